/*
 * Dagger factory for FileUtil. Both get and the static provideFileUtil call
 * module.provideFileUtil, which builds a new FileUtil each time, and checkNotNullFromProvides
 * throws if the result is null.
 */
package com.zenvafen.musicconverter.di;

import com.zenvafen.musicconverter.util.FileUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFileUtilFactory implements Factory<FileUtil> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFileUtilFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FileUtil get() {
    return provideFileUtil(module);
  }

  public static ApplicationModule_ProvideFileUtilFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideFileUtilFactory(module);
  }

  public static FileUtil provideFileUtil(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileUtil());
  }
}
