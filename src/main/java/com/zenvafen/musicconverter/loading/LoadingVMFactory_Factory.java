/*
 * Builds LoadingVMFactory objects for Dagger. get() takes a PremiumHelper and a
 * ConfigRepositoryFirebase from the stored providers and passes them to newInstance, which calls
 * the constructor. create wraps two providers, while newInstance builds from values the caller
 * already has.
 */
package com.zenvafen.musicconverter.loading;

import com.sellevex.premium.PremiumHelper;
import com.zenvafen.musicconverter.data.ConfigRepositoryFirebase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingVMFactory_Factory implements Factory<LoadingVMFactory> {
  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<ConfigRepositoryFirebase> configRepositoryProvider;

  public LoadingVMFactory_Factory(Provider<PremiumHelper> premiumHelperProvider,
      Provider<ConfigRepositoryFirebase> configRepositoryProvider) {
    this.premiumHelperProvider = premiumHelperProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public LoadingVMFactory get() {
    // Both providers are asked again on every call, so each get() builds a new LoadingVMFactory,
    // whether or not the providers reuse their instances.
    return newInstance(premiumHelperProvider.get(), configRepositoryProvider.get());
  }

  public static LoadingVMFactory_Factory create(
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<ConfigRepositoryFirebase> configRepositoryProvider) {
    return new LoadingVMFactory_Factory(premiumHelperProvider, configRepositoryProvider);
  }

  public static LoadingVMFactory newInstance(PremiumHelper premiumHelper,
      ConfigRepositoryFirebase configRepository) {
    return new LoadingVMFactory(premiumHelper, configRepository);
  }
}
