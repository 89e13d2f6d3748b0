package com.zenvafen.musicconverter.ads

import android.view.ViewGroup
import com.sellevex.mediacion.core.NativeAdMediationDelegate

/**
 * Builds the mediation delegates that fill the app's ad containers. The type names the template
 * the ad is drawn with; callers then call onCreate, loadAd and onDestroy on the delegate.
 */
class AdsHelpers {

    @Suppress("UNUSED_PARAMETER")
    fun createNativeBannerAds(layout: ViewGroup, adUnitIds: List<String>, type: NativeAdType): NativeAdMediationDelegate {
        return NativeAdMediationDelegate(layout, adUnitIds)
    }
}
