// Stand-in for the maker's premium library com.sellevex.premium (not published): a purchase returned by billing.
package com.sellevex.premium.model;

public class Purchase {
    private final String productId;

    public Purchase(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
