// Stand-in for the maker's premium library com.sellevex.premium (not published): a purchase that billing refused.
package com.sellevex.premium.subscription;

public class PurchaseError extends Exception {
    private final int response;
    private final Throwable error;

    public PurchaseError(int response, Throwable error) {
        super("Billing response " + response, error);
        this.response = response;
        this.error = error;
    }

    public int getResponse() {
        return response;
    }

    public Throwable getError() {
        return error;
    }
}
