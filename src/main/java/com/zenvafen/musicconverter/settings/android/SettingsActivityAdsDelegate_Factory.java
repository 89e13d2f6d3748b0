/*
 * Dagger factory for SettingsActivityAdsDelegate: get takes a fresh AdsHelpers from the provider
 * and passes it to the constructor, caching nothing. create and newInstance are static entry
 * points for the provider path and the direct path.
 */
package com.zenvafen.musicconverter.settings.android;

import com.zenvafen.musicconverter.ads.AdsHelpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsActivityAdsDelegate_Factory implements Factory<SettingsActivityAdsDelegate> {
  private final Provider<AdsHelpers> adsHelpersProvider;

  public SettingsActivityAdsDelegate_Factory(Provider<AdsHelpers> adsHelpersProvider) {
    this.adsHelpersProvider = adsHelpersProvider;
  }

  @Override
  public SettingsActivityAdsDelegate get() {
    return newInstance(adsHelpersProvider.get());
  }

  public static SettingsActivityAdsDelegate_Factory create(Provider<AdsHelpers> adsHelpersProvider) {
    return new SettingsActivityAdsDelegate_Factory(adsHelpersProvider);
  }

  public static SettingsActivityAdsDelegate newInstance(AdsHelpers adsHelpers) {
    return new SettingsActivityAdsDelegate(adsHelpers);
  }
}
