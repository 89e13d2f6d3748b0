package com.zenvafen.musicconverter.ads

import android.view.ViewGroup
import com.sellevex.mediacion.core.NativeAdMediationDelegate
import com.zenvafen.dialogs.CustomDialog

/**
 * Gives CustomDialogs the native ad for their ad container. The ad units are string resources,
 * resolved through the container's context.
 */
class NativeAdsDialogsDelegate(
    private val adsHelpers: AdsHelpers,
    private val adUnits: List<Int>,
    private val type: NativeAdType
) : CustomDialog.ProvideNativeAdDelegateListener {

    override fun provideNativeAdDelegate(container: ViewGroup): NativeAdMediationDelegate {
        val adUnitIds = adUnits.map { container.context.getString(it) }
        return adsHelpers.createNativeBannerAds(container, adUnitIds, type)
    }
}
