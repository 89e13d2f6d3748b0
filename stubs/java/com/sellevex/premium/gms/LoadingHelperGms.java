// Stand-in for the maker's premium library com.sellevex.premium (not published): the start-up check of the user's subscriptions.
package com.sellevex.premium.gms;

import android.app.Activity;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.sellevex.premium.loading.LoadingHelper;
import com.sellevex.premium.subscription.FinishLoadingListener;
import com.zenvafen.billing.billingapi.BillingApiClient;

import io.reactivex.Single;

public class LoadingHelperGms implements LoadingHelper {
    private final RobustBillingClient billingClient;

    public LoadingHelperGms(PremiumHelper premiumHelper, RobustBillingClient billingClient,
                            BillingApiClient billingApiClient, SubscriptionReminderRepository reminderRepository) {
        this.billingClient = billingClient;
    }

    /** Billing finds no active subscription here, so the check ends at once and nothing changes. */
    @Override
    public void init(Activity activity, FinishLoadingListener listener) {
        listener.initBilling(Single.fromCallable(billingClient::queryActivePurchases)
                .subscribe(purchases -> listener.finishBilling(), e -> listener.error()));
    }
}
