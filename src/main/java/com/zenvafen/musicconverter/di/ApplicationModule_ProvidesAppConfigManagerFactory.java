/*
 * Dagger factory for AppConfigManager. get asks the PrefUtil Provider for its instance and passes
 * it to the static providesAppConfigManager. That method returns the same PrefUtil through the
 * module method, and checkNotNullFromProvides throws if the result is null.
 */
package com.zenvafen.musicconverter.di;

import com.zenvafen.helper.config.AppConfigManager;
import com.zenvafen.musicconverter.util.PrefUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAppConfigManagerFactory implements Factory<AppConfigManager> {
  private final ApplicationModule module;

  private final Provider<PrefUtil> prefUtilProvider;

  public ApplicationModule_ProvidesAppConfigManagerFactory(ApplicationModule module, Provider<PrefUtil> prefUtilProvider) {
    this.module = module;
    this.prefUtilProvider = prefUtilProvider;
  }

  @Override
  public AppConfigManager get() {
    // The manager is whatever object the PrefUtil provider yields; no new object is made.
    return providesAppConfigManager(module, prefUtilProvider.get());
  }

  public static ApplicationModule_ProvidesAppConfigManagerFactory create(ApplicationModule module, Provider<PrefUtil> prefUtilProvider) {
    return new ApplicationModule_ProvidesAppConfigManagerFactory(module, prefUtilProvider);
  }

  public static AppConfigManager providesAppConfigManager(ApplicationModule instance, PrefUtil prefUtil) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppConfigManager(prefUtil));
  }
}
