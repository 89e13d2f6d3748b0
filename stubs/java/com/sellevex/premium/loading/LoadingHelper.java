// Stand-in for the maker's premium library com.sellevex.premium (not published): the billing check run while the app loads.
package com.sellevex.premium.loading;

import android.app.Activity;

import com.sellevex.premium.subscription.FinishLoadingListener;

public interface LoadingHelper {
    void init(Activity activity, FinishLoadingListener listener);
}
