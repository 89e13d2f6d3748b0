/*
 * Pairs the premium panel's view and presenter: the presenter reacts to a finished inventory load,
 * and the view rebuilds its subscription prices.
 */
package com.zenvafen.musicconverter.home.android.premiumpanel;

import com.zenvafen.musicconverter.BasePresenter;
import com.zenvafen.musicconverter.BaseView;

public interface PremiumConversionPanelContract {

    interface Presenter extends BasePresenter {
        void onFinishLoadInventory();
    }

    interface View extends BaseView<PremiumConversionPanelContract.Presenter> {
        void updateSubscription();
    }
}
