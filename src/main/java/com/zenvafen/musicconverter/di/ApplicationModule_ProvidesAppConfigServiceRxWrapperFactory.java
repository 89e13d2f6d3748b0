/*
 * Dagger factory for AppConfigServiceRxWrapper, which needs an AppConfigService and an
 * AppConfigManager. get asks each Provider once, service first, then passes both with the module
 * to the static providesAppConfigServiceRxWrapper. That method calls the module method, which
 * builds a new wrapper, and checkNotNullFromProvides throws on a null result.
 */
package com.zenvafen.musicconverter.di;

import com.zenvafen.helper.config.AppConfigManager;
import com.zenvafen.helper.config.AppConfigService;
import com.zenvafen.musicconverter.config.AppConfigServiceRxWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAppConfigServiceRxWrapperFactory implements Factory<AppConfigServiceRxWrapper> {
  private final ApplicationModule module;

  private final Provider<AppConfigService> appConfigServiceProvider;

  /**
   * Source of the manager whose isAppConfigReady and setAppConfig the wrapper uses.
   */
  private final Provider<AppConfigManager> appConfigManagerProvider;

  public ApplicationModule_ProvidesAppConfigServiceRxWrapperFactory(ApplicationModule module, Provider<AppConfigService> appConfigServiceProvider, Provider<AppConfigManager> appConfigManagerProvider) {
    this.module = module;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public AppConfigServiceRxWrapper get() {
    // Both providers are asked on every get, so each call returns a new wrapper over whatever
    // objects the two providers hand back.
    return providesAppConfigServiceRxWrapper(module, appConfigServiceProvider.get(), appConfigManagerProvider.get());
  }

  public static ApplicationModule_ProvidesAppConfigServiceRxWrapperFactory create(ApplicationModule module, Provider<AppConfigService> appConfigServiceProvider, Provider<AppConfigManager> appConfigManagerProvider) {
    return new ApplicationModule_ProvidesAppConfigServiceRxWrapperFactory(module, appConfigServiceProvider, appConfigManagerProvider);
  }

  public static AppConfigServiceRxWrapper providesAppConfigServiceRxWrapper(ApplicationModule instance, AppConfigService appConfigService, AppConfigManager appConfigManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppConfigServiceRxWrapper(appConfigService, appConfigManager));
  }
}
