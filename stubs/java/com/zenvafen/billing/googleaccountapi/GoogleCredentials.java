// Stand-in for the maker's billing library com.zenvafen.billing (not published): the credentials of
// the server-side subscription check (none here).
package com.zenvafen.billing.googleaccountapi;

public class GoogleCredentials {
}
