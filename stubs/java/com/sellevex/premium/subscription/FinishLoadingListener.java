// Stand-in for the maker's premium library com.sellevex.premium (not published): told how the loading billing check ends.
package com.sellevex.premium.subscription;

import io.reactivex.disposables.Disposable;

public interface FinishLoadingListener {
    boolean tryBillingBackground();

    void initBilling(Disposable disposable);

    void error();

    void finishBilling();
}
