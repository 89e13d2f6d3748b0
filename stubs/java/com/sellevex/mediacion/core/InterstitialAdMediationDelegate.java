// Stand-in for the maker's ad mediation library (not published): loads and shows a full-screen ad.
// No ad network is reachable here, so loading always fails and nothing is ever shown.
package com.sellevex.mediacion.core;

import android.app.Activity;

import java.util.List;

public class InterstitialAdMediationDelegate {
    private final List<String> adUnitIds;

    public InterstitialAdMediationDelegate(List<String> adUnitIds) {
        this.adUnitIds = adUnitIds;
    }

    public void loadAd(LoadingAdListener<InterstitialAdMediationDelegate> listener) {
        listener.onAdLoadFailed(this, LoadingAdListener.AdLoadError.NO_FILL);
    }

    /** Shows the loaded ad; false when none is loaded (always, here). */
    public boolean show(Activity activity, ShowedAdListener listener) {
        return false;
    }

    @Override
    public String toString() {
        return "InterstitialAdMediationDelegate(" + adUnitIds + ")";
    }
}
