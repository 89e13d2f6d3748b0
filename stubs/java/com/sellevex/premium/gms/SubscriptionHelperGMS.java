// Stand-in for the maker's premium library com.sellevex.premium (not published): the subscription flow over Play billing.
package com.sellevex.premium.gms;

import android.app.Activity;
import android.content.Intent;

import com.sellevex.premium.configuration.Configuration;
import com.sellevex.premium.model.Purchase;
import com.sellevex.premium.subscription.PurchaseError;
import com.sellevex.premium.subscription.SubscriptionListener;
import com.sellevex.premium.visual.DetailedConstants;
import com.sellevex.premium.visual.PremiumOptionBinding;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SubscriptionHelperGMS implements SubscriptionListener {
    private final RobustBillingClient billingClient;
    private PublishSubject<Purchase> purchases = PublishSubject.create();
    private Activity activity;

    public SubscriptionHelperGMS(RobustBillingClient billingClient, DetailedConstants detailedConstants,
                                 Configuration configuration) {
        this.billingClient = billingClient;
    }

    @Override
    public void start(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void openPurchase(String productId) {
        int response = billingClient.launchPurchase(activity, productId);
        purchases.onError(new PurchaseError(response, new IllegalStateException("Billing unavailable for " + productId)));
    }

    @Override
    public Observable<PremiumOptionBinding> loadProducts(List<String> productIds, List<PremiumOptionBinding> bindings) {
        return Observable.error(new PurchaseError(RobustBillingClient.BILLING_UNAVAILABLE,
                new IllegalStateException("Billing unavailable: no product details")));
    }

    @Override
    public Observable<Purchase> initPurchaseFlow(int requestCode) {
        purchases = PublishSubject.create();
        return purchases;
    }
}
