/*
 * Keeps at most one loaded interstitial for the attached activity. onCreate attaches the activity
 * and starts the first load. Failed loads are retried through a main-thread Handler, and showAd
 * hands the ad out once, then clears it so that the next prepareInterstitialAd can load another.
 * onDestroy detaches the activity and removes pending retries.
 */
package com.zenvafen.musicconverter.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.sellevex.mediacion.core.InterstitialAdMediationDelegate
import com.sellevex.mediacion.core.LoadingAdListener
import com.sellevex.mediacion.core.ShowedAdListener
import timber.log.Timber

/**
 * Loads an interstitial in advance and shows it on demand. A failed load is retried up to
 * maxRetries times, retryDelayMillis apart, while an activity is attached.
 */
class InterstitialsAdsDelegate(
    private val adUnitIds: List<String>,
    private val maxRetries: Int,
    private val retryDelayMillis: Long
) {
    private val handler = Handler(Looper.getMainLooper())
    private var activity: Activity? = null
    private var mediation: InterstitialAdMediationDelegate? = null
    private var loadedAd: InterstitialAdMediationDelegate? = null

    fun onCreate(activity: Activity) {
        this.activity = activity
        // The mediation object is created only once. Later onCreate calls just swap in the new
        // activity and start no load.
        if (mediation == null) {
            mediation = InterstitialAdMediationDelegate(adUnitIds)
            prepareInterstitialAd()
        }
    }

    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        activity = null
        loadedAd = null
    }

    fun prepareInterstitialAd() {
        // Starts again from attempt 0, so each call gets the full set of retries. Example:
        // maxRetries 2 allows up to three loads.
        load(0)
    }

    private fun load(attempt: Int) {
        val ad = mediation ?: return
        // Skips loading when no activity is attached or when an ad is already waiting to be shown.
        if (activity == null || loadedAd != null) return
        ad.loadAd(object : LoadingAdListener<InterstitialAdMediationDelegate> {
            override fun onAdLoaded(ad: InterstitialAdMediationDelegate) {
                loadedAd = ad
            }

            override fun onAdLoadFailed(ad: InterstitialAdMediationDelegate, error: LoadingAdListener.AdLoadError) {
                Timber.e("Interstitial not loaded (%s): %s", error, ad)
                // Stops once attempt reaches maxRetries. The retry runs on the main looper, and
                // onDestroy removes any retry still pending.
                if (attempt < maxRetries) handler.postDelayed({ load(attempt + 1) }, retryDelayMillis)
            }
        })
    }

    /** Shows the loaded interstitial; false when none is ready. */
    fun showAd(listener: ShowedAdListener): Boolean {
        val ad = loadedAd ?: return false
        val current = activity ?: return false
        // Cleared before show, so the same ad is never handed out twice even if show fails.
        loadedAd = null
        return ad.show(current, listener)
    }
}
