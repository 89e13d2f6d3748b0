/*
 * Supplies a LimitedOfferPanelLauncher to Dagger. get() fetches a Context from contextProvider and
 * hands it, with the held PremiumLaunchersModule, to the module's
 * provideLimitedOfferLauncherBuilder.
 */
package com.zenvafen.musicconverter.di;

import android.content.Context;
import com.talkao.premium.offiwiz.limitedOffer.LimitedOfferPanelLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PremiumLaunchersModule_ProvideLimitedOfferLauncherBuilderFactory implements Factory<LimitedOfferPanelLauncher> {
  private final PremiumLaunchersModule module;

  private final Provider<Context> contextProvider;

  public PremiumLaunchersModule_ProvideLimitedOfferLauncherBuilderFactory(PremiumLaunchersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LimitedOfferPanelLauncher get() {
    // The Context is fetched again on each call and nothing is cached here, so each get() repeats
    // the module call.
    return provideLimitedOfferLauncherBuilder(module, contextProvider.get());
  }

  public static PremiumLaunchersModule_ProvideLimitedOfferLauncherBuilderFactory create(PremiumLaunchersModule module, Provider<Context> contextProvider) {
    return new PremiumLaunchersModule_ProvideLimitedOfferLauncherBuilderFactory(module, contextProvider);
  }

  /**
   * Works without a factory instance when the caller already has the module and a Context; throws
   * a NullPointerException if the module method returns null.
   */
  public static LimitedOfferPanelLauncher provideLimitedOfferLauncherBuilder(PremiumLaunchersModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLimitedOfferLauncherBuilder(context));
  }
}
