/*
 * Supplies the ads for the home fragment: a dialog ad helper plus two native slots, a SMALL
 * history ad and a bottom BANNER. Both slots go through one private builder.
 */
package com.zenvafen.musicconverter.home

import android.view.ViewGroup
import com.sellevex.mediacion.core.NativeAdMediationDelegate
import com.zenvafen.musicconverter.R
import com.zenvafen.musicconverter.ads.AdsHelpers
import com.zenvafen.musicconverter.ads.NativeAdType
import com.zenvafen.musicconverter.ads.NativeAdsDialogsDelegate
import javax.inject.Inject

class HomeFragmentAdsDelegate @Inject constructor(
    private val adsHelpers: AdsHelpers
) {
    @Suppress("MemberVisibilityCanBePrivate")
    val dialogs = NativeAdsDialogsDelegate(
        adsHelpers,
        listOf(R.string.custom_dialog_ad_id),
        NativeAdType.SMALL
    )

    fun getNativeAd(layout: ViewGroup): NativeAdMediationDelegate {
        return createNativeAd(layout, listOf(R.string.history_native_ad_id), NativeAdType.SMALL)
    }

    fun getNativeBottomAd(layout: ViewGroup): NativeAdMediationDelegate {
        return createNativeAd(layout, listOf(R.string.bottom_native_banner_ad_id), NativeAdType.BANNER)
    }

    /**
     * Resolves each string resource id with the layout's context, so two ids yield two ad unit ids
     * in the same order. It then passes them and the ad type to AdsHelpers.
     */
    private fun createNativeAd(layout: ViewGroup, adUnits: List<Int>, adType: NativeAdType): NativeAdMediationDelegate {
        val adUnitIds = adUnits.map { layout.context.getString(it) }
        return adsHelpers.createNativeBannerAds(layout, adUnitIds, adType)
    }
}
