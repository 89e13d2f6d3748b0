/*
 * Gives Dagger the Gson returned by RepositoryModule.providesGson, which takes no inputs. The
 * config repository factory consumes it, and a null return throws a NullPointerException.
 */
package com.zenvafen.musicconverter.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidesGsonFactory implements Factory<Gson> {
  private final RepositoryModule module;

  public RepositoryModule_ProvidesGsonFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providesGson(module);
  }

  public static RepositoryModule_ProvidesGsonFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvidesGsonFactory(module);
  }

  public static Gson providesGson(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesGson());
  }
}
