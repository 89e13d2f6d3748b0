/*
 * Builds the PremiumHelper from two injected inputs: the PremiumPanelExtraConfig, which
 * RepositoryModule's factory derives from the config repository, and the ProductsManager from
 * PremiumModule. get() resolves both providers, config first, and passes them with the held module
 * to providesPremiumHelper. The static helper rejects a null result.
 */
package com.zenvafen.musicconverter.di;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.model.products.ProductsManager;
import com.zenvafen.musicconverter.premium.PremiumPanelExtraConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PremiumModule_ProvidesPremiumHelperFactory implements Factory<PremiumHelper> {
  private final PremiumModule module;

  private final Provider<PremiumPanelExtraConfig> extraConfigProvider;

  private final Provider<ProductsManager> productsManagerProvider;

  public PremiumModule_ProvidesPremiumHelperFactory(PremiumModule module, Provider<PremiumPanelExtraConfig> extraConfigProvider, Provider<ProductsManager> productsManagerProvider) {
    this.module = module;
    this.extraConfigProvider = extraConfigProvider;
    this.productsManagerProvider = productsManagerProvider;
  }

  @Override
  public PremiumHelper get() {
    return providesPremiumHelper(module, extraConfigProvider.get(), productsManagerProvider.get());
  }

  public static PremiumModule_ProvidesPremiumHelperFactory create(PremiumModule module, Provider<PremiumPanelExtraConfig> extraConfigProvider, Provider<ProductsManager> productsManagerProvider) {
    return new PremiumModule_ProvidesPremiumHelperFactory(module, extraConfigProvider, productsManagerProvider);
  }

  public static PremiumHelper providesPremiumHelper(PremiumModule instance, PremiumPanelExtraConfig extraConfig, ProductsManager productsManager) {
    // Can be called directly with ready objects. Nothing is looked up or cached here, and a null
    // from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPremiumHelper(extraConfig, productsManager));
  }
}
