/*
 * Derives the PremiumPanelExtraConfig from the ConfigRepositoryFirebase. get() resolves the
 * repository from its provider and passes it, with the held RepositoryModule, to
 * providesPremiumPanelExtraConfig. The config then becomes the first input of the PremiumHelper
 * factory, so the repository must be resolvable before any PremiumHelper can be built.
 */
package com.zenvafen.musicconverter.di;

import com.zenvafen.musicconverter.data.ConfigRepositoryFirebase;
import com.zenvafen.musicconverter.premium.PremiumPanelExtraConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesPremiumPanelExtraConfigFactory implements Factory<PremiumPanelExtraConfig> {
  private final RepositoryModule module;

  private final Provider<ConfigRepositoryFirebase> configRepositoryProvider;

  public RepositoryModule_ProvidesPremiumPanelExtraConfigFactory(RepositoryModule module, Provider<ConfigRepositoryFirebase> configRepositoryProvider) {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public PremiumPanelExtraConfig get() {
    return providesPremiumPanelExtraConfig(module, configRepositoryProvider.get());
  }

  public static RepositoryModule_ProvidesPremiumPanelExtraConfigFactory create(RepositoryModule module, Provider<ConfigRepositoryFirebase> configRepositoryProvider) {
    return new RepositoryModule_ProvidesPremiumPanelExtraConfigFactory(module, configRepositoryProvider);
  }

  public static PremiumPanelExtraConfig providesPremiumPanelExtraConfig(RepositoryModule instance, ConfigRepositoryFirebase configRepository) {
    // A null config throws a NullPointerException; nothing is cached here.
    return Preconditions.checkNotNullFromProvides(instance.providesPremiumPanelExtraConfig(configRepository));
  }
}
