// Stand-in for the maker's premium library com.sellevex.premium (not published): the purchase flow of subscriptions.
package com.sellevex.premium.subscription;

import android.app.Activity;
import android.content.Intent;

import com.sellevex.premium.model.Purchase;
import com.sellevex.premium.visual.PremiumOptionBinding;

import java.util.List;

import io.reactivex.Observable;

public interface SubscriptionListener {
    void start(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Starts buying a product; the outcome arrives on the stream of initPurchaseFlow. */
    void openPurchase(String productId);

    /** Fills the bindings with the products' prices, then completes. */
    Observable<PremiumOptionBinding> loadProducts(List<String> productIds, List<PremiumOptionBinding> bindings);

    /** The purchases made from now on; fails with PurchaseError when billing refuses one. */
    Observable<Purchase> initPurchaseFlow(int requestCode);
}
