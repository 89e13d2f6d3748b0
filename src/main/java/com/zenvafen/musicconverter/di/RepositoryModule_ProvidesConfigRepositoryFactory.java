/*
 * Builds the ConfigRepositoryFirebase from three provider-supplied inputs: a Context, the Gson
 * from RepositoryModule's Gson factory, and the AppSettings from its settings factory. get()
 * resolves them in that order and passes them, with the held module, to providesConfigRepository.
 * The repository then feeds the PremiumPanelExtraConfig factory.
 */
package com.zenvafen.musicconverter.di;

import android.content.Context;
import com.google.gson.Gson;
import com.zenvafen.musicconverter.data.AppSettings;
import com.zenvafen.musicconverter.data.ConfigRepositoryFirebase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesConfigRepositoryFactory implements Factory<ConfigRepositoryFirebase> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public RepositoryModule_ProvidesConfigRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<AppSettings> appSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public ConfigRepositoryFirebase get() {
    // All three inputs are fetched on each call, so this class keeps no state between calls.
    return providesConfigRepository(module, contextProvider.get(), gsonProvider.get(), appSettingsProvider.get());
  }

  public static RepositoryModule_ProvidesConfigRepositoryFactory create(RepositoryModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<AppSettings> appSettingsProvider) {
    return new RepositoryModule_ProvidesConfigRepositoryFactory(module, contextProvider, gsonProvider, appSettingsProvider);
  }

  public static ConfigRepositoryFirebase providesConfigRepository(RepositoryModule instance, Context context, Gson gson, AppSettings appSettings) {
    // A null repository makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigRepository(context, gson, appSettings));
  }
}
