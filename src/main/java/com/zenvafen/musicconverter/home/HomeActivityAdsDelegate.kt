/*
 * Handles the home screen's ads: a dialog ad helper created up front, and an interstitial created
 * on the first onCreate. Calls should follow the activity lifecycle. Before onCreate,
 * prepareInterstitialAd does nothing and showAd returns false.
 */
package com.zenvafen.musicconverter.home

import android.app.Activity
import com.sellevex.mediacion.core.ShowedAdListener
import com.zenvafen.musicconverter.R
import com.zenvafen.musicconverter.ads.AdsHelpers
import com.zenvafen.musicconverter.ads.InterstitialsAdsDelegate
import com.zenvafen.musicconverter.ads.NativeAdType
import com.zenvafen.musicconverter.ads.NativeAdsDialogsDelegate
import javax.inject.Inject

class HomeActivityAdsDelegate @Inject constructor(
    adsHelpers: AdsHelpers
) {
    /**
     * Stays null until onCreate. Later onCreate calls reuse the same instance and only forward the
     * new activity.
     */
    private var interstitial: InterstitialsAdsDelegate? = null

    @Suppress("MemberVisibilityCanBePrivate")
    val dialogs = NativeAdsDialogsDelegate(
        adsHelpers,
        listOf(R.string.custom_dialog_ad_id),
        NativeAdType.SMALL
    )

    fun onCreate(activity: Activity){
        if (interstitial == null){
            val lstInterId = listOf(R.string.interstitial_id).map { activity.getString(it) }
            interstitial = InterstitialsAdsDelegate(lstInterId, 1, 10000L)
        }
        interstitial?.onCreate(activity)
    }

    fun onDestroy(){
        interstitial?.onDestroy()
    }

    fun prepareInterstitialAd() {
        // The elvis fallback returns Unit when onCreate has not run yet.
        return interstitial?.prepareInterstitialAd() ?: Unit
    }

    fun showAd(listener: ShowedAdListener): Boolean {
        return interstitial?.showAd(listener) ?: false
    }
}
