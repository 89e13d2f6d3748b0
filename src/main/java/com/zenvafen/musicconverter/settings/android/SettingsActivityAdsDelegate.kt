/*
 * Builds the settings screen's small native banner ad inside a given layout, reading the ad unit
 * id from string resources through the layout's context and handing creation to the injected
 * AdsHelpers.
 */
package com.zenvafen.musicconverter.settings.android

import android.view.ViewGroup
import com.sellevex.mediacion.core.NativeAdMediationDelegate
import com.zenvafen.musicconverter.R
import com.zenvafen.musicconverter.ads.AdsHelpers
import com.zenvafen.musicconverter.ads.NativeAdType
import javax.inject.Inject

class SettingsActivityAdsDelegate @Inject constructor(
    private val adsHelpers: AdsHelpers
) {

    fun getNativeAd(layout: ViewGroup): NativeAdMediationDelegate {
        val nativeAdKeys = listOf(R.string.setting_native_ad_id).map { layout.context.getString(it) }
        return adsHelpers.createNativeBannerAds(layout, nativeAdKeys, NativeAdType.SMALL)
    }

}
