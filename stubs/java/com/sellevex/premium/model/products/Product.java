// Stand-in for the maker's premium library com.sellevex.premium (not published): a subscription product.
package com.sellevex.premium.model.products;

public class Product {
    private final String productId;

    public Product(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
