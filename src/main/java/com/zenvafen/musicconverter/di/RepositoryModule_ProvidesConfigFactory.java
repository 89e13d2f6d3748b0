/*
 * Builds a ConfigRepository on demand by taking a Context, a Gson and an AppSettings from their
 * providers and passing them to the module's providesConfigRepository. get() asks all three
 * providers in that order and hands the values to the static providesConfig, which callers can
 * also use directly with values they already hold. A null result from the module method is
 * rejected by Preconditions with a NullPointerException instead of being returned.
 */
package com.zenvafen.musicconverter.di;

import android.content.Context;

import com.google.gson.Gson;
import com.zenvafen.musicconverter.data.AppSettings;
import com.zenvafen.musicconverter.data.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesConfigFactory implements Factory<ConfigRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public RepositoryModule_ProvidesConfigFactory(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public ConfigRepository get() {
    // Each call asks every provider again, so whether repeated calls share a Context, Gson or
    // AppSettings depends on how those providers are scoped.
    return providesConfig(module, contextProvider.get(), gsonProvider.get(), appSettingsProvider.get());
  }

  public static RepositoryModule_ProvidesConfigFactory create(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<AppSettings> appSettingsProvider) {
    // Only stores the arguments; no provider is asked for a value until get runs.
    return new RepositoryModule_ProvidesConfigFactory(module, contextProvider, gsonProvider, appSettingsProvider);
  }

  public static ConfigRepository providesConfig(RepositoryModule instance, Context context,
      Gson gson, AppSettings appSettings) {
    return Preconditions.checkNotNullFromProvides(instance.providesConfigRepository(context, gson, appSettings));
  }
}
