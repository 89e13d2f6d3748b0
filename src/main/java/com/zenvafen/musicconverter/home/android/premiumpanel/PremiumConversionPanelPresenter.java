/*
 * Presenter that registers itself with its view on construction and, when onFinishLoadInventory is
 * called, asks the view to recompute its subscription display; start does nothing.
 */
package com.zenvafen.musicconverter.home.android.premiumpanel;

public class PremiumConversionPanelPresenter implements PremiumConversionPanelContract.Presenter {

    private PremiumConversionPanelContract.View premiumView;

    public PremiumConversionPanelPresenter(PremiumConversionPanelContract.View premiumView) {
        this.premiumView = premiumView;
        this.premiumView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void onFinishLoadInventory() {
        premiumView.updateSubscription();
    }
}
