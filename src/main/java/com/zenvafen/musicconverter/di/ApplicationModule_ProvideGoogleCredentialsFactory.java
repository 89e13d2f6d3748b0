/*
 * Dagger factory for GoogleCredentials. Both get and the static provideGoogleCredentials call
 * module.provideGoogleCredentials, which makes a new object per call, and a null result makes
 * checkNotNullFromProvides throw.
 */
package com.zenvafen.musicconverter.di;

import com.zenvafen.billing.googleaccountapi.GoogleCredentials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGoogleCredentialsFactory implements Factory<GoogleCredentials> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGoogleCredentialsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public GoogleCredentials get() {
    return provideGoogleCredentials(module);
  }

  public static ApplicationModule_ProvideGoogleCredentialsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideGoogleCredentialsFactory(module);
  }

  public static GoogleCredentials provideGoogleCredentials(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleCredentials());
  }
}
