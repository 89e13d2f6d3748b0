/*
 * Supplies a CloudConvertService to Dagger by delegating to the ApplicationModule it was built
 * with. get() calls the module's provider method on each request, and the static proxy calls the
 * same method without the null check.
 */
package com.zenvafen.musicconverter.di;

import com.zenvafen.musicconverter.service.CloudConvertService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCloudConvertServiceFactory implements Factory<CloudConvertService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCloudConvertServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CloudConvertService get() {
    // A null from the module raises a NullPointerException carrying this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideCloudConvertService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudConvertService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideCloudConvertServiceFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideCloudConvertService()}. */
  public static CloudConvertService proxyProvideCloudConvertService(ApplicationModule instance) {
    return instance.provideCloudConvertService();
  }
}
