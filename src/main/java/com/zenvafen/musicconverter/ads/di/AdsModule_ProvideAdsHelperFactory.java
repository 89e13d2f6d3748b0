/*
 * Dagger factory that hands out the AdsHelpers built by AdsModule. Both get and the static
 * provideAdsHelper call module.provideAdsHelper, and checkNotNullFromProvides throws if that
 * method returns null.
 */
package com.zenvafen.musicconverter.ads.di;

import com.zenvafen.musicconverter.ads.AdsHelpers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdsModule_ProvideAdsHelperFactory implements Factory<AdsHelpers> {
  private final AdsModule module;

  public AdsModule_ProvideAdsHelperFactory(AdsModule module) {
    this.module = module;
  }

  @Override
  public AdsHelpers get() {
    // This factory keeps no instance, so each get call runs provideAdsHelper again.
    return provideAdsHelper(module);
  }

  public static AdsModule_ProvideAdsHelperFactory create(AdsModule module) {
    return new AdsModule_ProvideAdsHelperFactory(module);
  }

  public static AdsHelpers provideAdsHelper(AdsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdsHelper());
  }
}
