/*
 * Builds HomeFragmentAdsDelegate instances for Dagger. get asks the stored provider for an
 * AdsHelpers on each call and passes it to newInstance, so sharing of AdsHelpers depends on that
 * provider's scope. create wraps a provider in a factory, and newInstance constructs directly from
 * an existing AdsHelpers.
 */
package com.zenvafen.musicconverter.home;

import com.zenvafen.musicconverter.ads.AdsHelpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFragmentAdsDelegate_Factory implements Factory<HomeFragmentAdsDelegate> {
  private final Provider<AdsHelpers> adsHelpersProvider;

  public HomeFragmentAdsDelegate_Factory(Provider<AdsHelpers> adsHelpersProvider) {
    this.adsHelpersProvider = adsHelpersProvider;
  }

  @Override
  public HomeFragmentAdsDelegate get() {
    return newInstance(adsHelpersProvider.get());
  }

  public static HomeFragmentAdsDelegate_Factory create(Provider<AdsHelpers> adsHelpersProvider) {
    return new HomeFragmentAdsDelegate_Factory(adsHelpersProvider);
  }

  public static HomeFragmentAdsDelegate newInstance(AdsHelpers adsHelpers) {
    return new HomeFragmentAdsDelegate(adsHelpers);
  }
}
