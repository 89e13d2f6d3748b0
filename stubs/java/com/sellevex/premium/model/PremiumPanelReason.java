// Stand-in for the maker's premium library com.sellevex.premium (not published): why a premium panel is opened.
package com.sellevex.premium.model;

public enum PremiumPanelReason {
    FIRST, OTHER, CROWN, SETTINGS
}
