// Stand-in for the maker's premium library com.sellevex.premium (not published): the Google Play billing client.
// Play billing is not reachable here: it finds no purchase and refuses every purchase as unavailable.
package com.sellevex.premium.gms;

import android.app.Activity;
import android.app.Application;

import com.sellevex.premium.model.Purchase;
import com.sellevex.premium.visual.DetailedConstants;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public class RobustBillingClient {
    /** Play billing's BILLING_UNAVAILABLE response code. */
    public static final int BILLING_UNAVAILABLE = 3;

    public RobustBillingClient(Application application, CoroutineScope scope, DetailedConstants detailedConstants) {
    }

    public List<Purchase> queryActivePurchases() {
        return Collections.emptyList();
    }

    /** Returns the billing response code of the purchase request. */
    public int launchPurchase(Activity activity, String productId) {
        return BILLING_UNAVAILABLE;
    }
}
