/*
 * Wraps PremiumLaunchersModule.provideConversionPanelLauncherBuilder as a Dagger Factory of
 * OtherPlansPanelLauncher. The module method takes no inputs, so only the module instance is held.
 */
package com.zenvafen.musicconverter.di;

import com.talkao.premium.offiwiz.otherPlans.OtherPlansPanelLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PremiumLaunchersModule_ProvideConversionPanelLauncherBuilderFactory implements Factory<OtherPlansPanelLauncher> {
  private final PremiumLaunchersModule module;

  public PremiumLaunchersModule_ProvideConversionPanelLauncherBuilderFactory(PremiumLaunchersModule module) {
    this.module = module;
  }

  @Override
  public OtherPlansPanelLauncher get() {
    return provideConversionPanelLauncherBuilder(module);
  }

  public static PremiumLaunchersModule_ProvideConversionPanelLauncherBuilderFactory create(PremiumLaunchersModule module) {
    return new PremiumLaunchersModule_ProvideConversionPanelLauncherBuilderFactory(module);
  }

  public static OtherPlansPanelLauncher provideConversionPanelLauncherBuilder(PremiumLaunchersModule instance) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // rather than letting null be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideConversionPanelLauncherBuilder());
  }
}
