// Stand-in for the maker's ad mediation library (not published): fills a container with a native
// ad. No ad network is reachable here, so every request fails and the container stays empty and hidden.
package com.sellevex.mediacion.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NativeAdMediationDelegate {
    private final ViewGroup container;
    private final List<String> adUnitIds;
    private boolean destroyed;

    public NativeAdMediationDelegate(ViewGroup container, List<String> adUnitIds) {
        this.container = container;
        this.adUnitIds = adUnitIds;
    }

    public void onCreate(Context context) {
        destroyed = false;
    }

    public void loadAd(LoadingAdListener<NativeAdDelegate> listener) {
        if (destroyed) return;
        container.removeAllViews();
        container.setVisibility(View.GONE);
        listener.onAdLoadFailed(new NativeAdDelegate(adUnitIds.isEmpty() ? "" : adUnitIds.get(0)),
                LoadingAdListener.AdLoadError.NO_FILL);
    }

    public void onDestroy() {
        destroyed = true;
    }
}
