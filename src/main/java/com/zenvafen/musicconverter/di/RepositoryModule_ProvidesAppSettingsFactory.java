/*
 * Provides AppSettings by passing a Context from contextProvider to
 * RepositoryModule.providesAppSettings. The result feeds the config repository factory, which
 * needs AppSettings alongside a Context and a Gson.
 */
package com.zenvafen.musicconverter.di;

import android.content.Context;
import com.zenvafen.musicconverter.data.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesAppSettingsFactory implements Factory<AppSettings> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesAppSettingsFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSettings get() {
    return providesAppSettings(module, contextProvider.get());
  }

  public static RepositoryModule_ProvidesAppSettingsFactory create(RepositoryModule module, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidesAppSettingsFactory(module, contextProvider);
  }

  public static AppSettings providesAppSettings(RepositoryModule instance, Context context) {
    // The module is called on every get(); a null return throws a NullPointerException rather than
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesAppSettings(context));
  }
}
