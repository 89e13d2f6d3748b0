/*
 * Dagger module providing the ads consent manager and the AdsHelpers, each scoped as Singleton.
 */
package com.zenvafen.musicconverter.ads.di;

import android.content.Context;

import com.sellevex.mediacion.admob.consent.GoogleMobileAdsConsentManager;
import com.zenvafen.musicconverter.ads.AdsHelpers;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AdsModule {

    @Provides
    @Singleton
    public GoogleMobileAdsConsentManager provideAdsConsent(Context context) {
        return new GoogleMobileAdsConsentManager(context);
    }

    @Provides
    @Singleton
    public AdsHelpers provideAdsHelper() {
        return new AdsHelpers();
    }
}
