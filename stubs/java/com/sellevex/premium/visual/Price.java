// Stand-in for the maker's premium library com.sellevex.premium (not published): a product's price.
package com.sellevex.premium.visual;

public class Price {
    private final String regular;

    public Price(String regular) {
        this.regular = regular;
    }

    public String getRegular() {
        return regular;
    }
}
