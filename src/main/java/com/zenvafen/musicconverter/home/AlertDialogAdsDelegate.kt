/*
 * Provides the MEDIUM native ad placed inside a dialog. It reads the ad unit id from string
 * resources through the host layout's context.
 */
package com.zenvafen.musicconverter.home

import android.view.ViewGroup
import com.sellevex.mediacion.core.NativeAdMediationDelegate
import com.zenvafen.musicconverter.R
import com.zenvafen.musicconverter.ads.AdsHelpers
import com.zenvafen.musicconverter.ads.NativeAdType
import javax.inject.Inject

class AlertDialogAdsDelegate @Inject constructor(
    private val adsHelpers: AdsHelpers
){

    /**
     * The list holds a single resource id, so mediation receives one ad unit.
     */
    fun getNativeAdForDialog(layout: ViewGroup): NativeAdMediationDelegate {
        val adUnitIds = listOf(R.string.panel_conversion_ad_id).map { layout.context.getString(it) }
        return adsHelpers.createNativeBannerAds(layout, adUnitIds, NativeAdType.MEDIUM)
    }
}
