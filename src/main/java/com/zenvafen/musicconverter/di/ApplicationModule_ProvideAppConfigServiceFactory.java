/*
 * Dagger factory for AppConfigService. get passes the held ApplicationModule to the static
 * provideAppConfigService, which calls the module method and throws through
 * checkNotNullFromProvides if that returns null. The factory keeps no instance, so each get calls
 * the module again.
 */
package com.zenvafen.musicconverter.di;

import com.zenvafen.helper.config.AppConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppConfigServiceFactory implements Factory<AppConfigService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppConfigServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppConfigService get() {
    return provideAppConfigService(module);
  }

  public static ApplicationModule_ProvideAppConfigServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppConfigServiceFactory(module);
  }

  public static AppConfigService provideAppConfigService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigService());
  }
}
