/*
 * Gives Dagger the PremiumDetails returned by PremiumModule.provideOtherPlansDetails, which takes
 * no inputs. checkNotNullFromProvides turns a null return into a NullPointerException.
 */
package com.zenvafen.musicconverter.di;

import com.sellevex.premium.visual.PremiumDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PremiumModule_ProvideOtherPlansDetailsFactory implements Factory<PremiumDetails> {
  private final PremiumModule module;

  public PremiumModule_ProvideOtherPlansDetailsFactory(PremiumModule module) {
    this.module = module;
  }

  @Override
  public PremiumDetails get() {
    // Repeats the module call on every get(); no instance is kept.
    return provideOtherPlansDetails(module);
  }

  public static PremiumModule_ProvideOtherPlansDetailsFactory create(PremiumModule module) {
    return new PremiumModule_ProvideOtherPlansDetailsFactory(module);
  }

  public static PremiumDetails provideOtherPlansDetails(PremiumModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtherPlansDetails());
  }
}
