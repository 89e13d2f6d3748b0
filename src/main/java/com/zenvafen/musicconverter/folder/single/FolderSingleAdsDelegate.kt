/*
 * Supplies the ads for the single-folder screen: a dialog ad helper built with each instance, plus
 * a bottom banner slot and a small native slot. Both slots turn string resource ids into ad unit
 * ids through the given layout's context before handing them to AdsHelpers.
 */
package com.zenvafen.musicconverter.folder.single

import android.view.ViewGroup
import com.sellevex.mediacion.core.NativeAdMediationDelegate
import com.zenvafen.musicconverter.R
import com.zenvafen.musicconverter.ads.AdsHelpers
import com.zenvafen.musicconverter.ads.NativeAdType
import com.zenvafen.musicconverter.ads.NativeAdsDialogsDelegate
import javax.inject.Inject

class FolderSingleAdsDelegate @Inject constructor(
    private val adsHelpers: AdsHelpers
) {
    @Suppress("MemberVisibilityCanBePrivate")
    val dialogs = NativeAdsDialogsDelegate(
        adsHelpers,
        listOf(R.string.custom_dialog_ad_id),
        NativeAdType.SMALL
    )

    /**
     * The ids are resolved against layout.context, so the layout must have a context that holds
     * these strings. This slot uses the BANNER type, where getNativeAd uses SMALL.
     */
    fun getNativeAdBottom(layout: ViewGroup): NativeAdMediationDelegate {
        val adUnitIds = listOf(R.string.bottom_native_banner_ad_id).map { layout.context.getString(it) }
        return adsHelpers.createNativeBannerAds(layout, adUnitIds, NativeAdType.BANNER)
    }

    fun getNativeAd(layout: ViewGroup): NativeAdMediationDelegate {
        val adUnitIds = listOf(R.string.folder_native_ad_id).map { layout.context.getString(it) }
        return adsHelpers.createNativeBannerAds(layout, adUnitIds, NativeAdType.SMALL)
    }
}
