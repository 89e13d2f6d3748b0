/*
 * Builds HomeActivityAdsDelegate instances for Dagger. get asks the stored provider for an
 * AdsHelpers on each call and hands it to newInstance, so the delegate's AdsHelpers follows
 * whatever scope that provider applies. create wraps a provider in a factory, and newInstance
 * builds directly from an AdsHelpers already at hand.
 */
package com.zenvafen.musicconverter.home;

import com.zenvafen.musicconverter.ads.AdsHelpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeActivityAdsDelegate_Factory implements Factory<HomeActivityAdsDelegate> {
  private final Provider<AdsHelpers> adsHelpersProvider;

  public HomeActivityAdsDelegate_Factory(Provider<AdsHelpers> adsHelpersProvider) {
    this.adsHelpersProvider = adsHelpersProvider;
  }

  @Override
  public HomeActivityAdsDelegate get() {
    return newInstance(adsHelpersProvider.get());
  }

  public static HomeActivityAdsDelegate_Factory create(Provider<AdsHelpers> adsHelpersProvider) {
    return new HomeActivityAdsDelegate_Factory(adsHelpersProvider);
  }

  public static HomeActivityAdsDelegate newInstance(AdsHelpers adsHelpers) {
    return new HomeActivityAdsDelegate(adsHelpers);
  }
}
