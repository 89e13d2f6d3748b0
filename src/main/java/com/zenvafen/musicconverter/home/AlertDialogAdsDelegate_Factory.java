/*
 * A Dagger factory that builds AlertDialogAdsDelegate from a Provider of AdsHelpers. Dagger's
 * graph can either hold a factory instance or call the static newInstance directly.
 */
package com.zenvafen.musicconverter.home;

import com.zenvafen.musicconverter.ads.AdsHelpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertDialogAdsDelegate_Factory implements Factory<AlertDialogAdsDelegate> {
  private final Provider<AdsHelpers> adsHelpersProvider;

  public AlertDialogAdsDelegate_Factory(Provider<AdsHelpers> adsHelpersProvider) {
    this.adsHelpersProvider = adsHelpersProvider;
  }

  @Override
  public AlertDialogAdsDelegate get() {
    // This factory caches nothing, so each get() pulls a fresh AdsHelpers from the provider and
    // builds a new delegate.
    return newInstance(adsHelpersProvider.get());
  }

  public static AlertDialogAdsDelegate_Factory create(
      Provider<AdsHelpers> adsHelpersProvider) {
    return new AlertDialogAdsDelegate_Factory(adsHelpersProvider);
  }

  public static AlertDialogAdsDelegate newInstance(AdsHelpers adsHelpers) {
    return new AlertDialogAdsDelegate(adsHelpers);
  }
}
