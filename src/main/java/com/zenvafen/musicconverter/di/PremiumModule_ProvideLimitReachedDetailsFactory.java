/*
 * Exposes PremiumModule.provideLimitReachedDetails to Dagger as a Factory of PremiumDetails. The
 * method takes no inputs, so get() just forwards to the static helper, which calls the module each
 * time and throws on a null result.
 */
package com.zenvafen.musicconverter.di;

import com.sellevex.premium.visual.PremiumDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PremiumModule_ProvideLimitReachedDetailsFactory implements Factory<PremiumDetails> {
  private final PremiumModule module;

  public PremiumModule_ProvideLimitReachedDetailsFactory(PremiumModule module) {
    this.module = module;
  }

  @Override
  public PremiumDetails get() {
    return provideLimitReachedDetails(module);
  }

  public static PremiumModule_ProvideLimitReachedDetailsFactory create(PremiumModule module) {
    return new PremiumModule_ProvideLimitReachedDetailsFactory(module);
  }

  public static PremiumDetails provideLimitReachedDetails(PremiumModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLimitReachedDetails());
  }
}
