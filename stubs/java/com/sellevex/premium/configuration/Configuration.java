// Stand-in for the maker's premium library com.sellevex.premium (not published): settings of the subscription helper (defaults only).
package com.sellevex.premium.configuration;

public class Configuration {
}
