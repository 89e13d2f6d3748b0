// Stand-in for the maker's ad mediation library (not published): wraps Google's consent SDK.
// No consent form exists here: the first gatherConsent records "consent not required" in
// SharedPreferences, after which ads may be requested, and start-up goes on.
package com.sellevex.mediacion.admob.consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.FormError;

public class GoogleMobileAdsConsentManager {
    private static final String KEY = "consent_not_required";
    private final SharedPreferences prefs;

    public GoogleMobileAdsConsentManager(Context context) {
        prefs = context.getSharedPreferences("ads_consent", Context.MODE_PRIVATE);
    }

    public boolean getCanRequestAds() {
        return prefs.getBoolean(KEY, false);
    }

    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        prefs.edit().putBoolean(KEY, true).apply();
        listener.consentGatheringComplete(null);
    }

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);

        void requestFormError(FormError error);
    }
}
