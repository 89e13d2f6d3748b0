/*
 * Builds the RobustBillingClient from the Application and the DetailedConstants. Both are taken
 * from providers at get() time and passed, with the held PremiumModule, to
 * providesRobustBillingClient. Its product is an input of the SubscriptionListener factory in this
 * package.
 */
package com.zenvafen.musicconverter.di;

import android.app.Application;
import com.sellevex.premium.gms.RobustBillingClient;
import com.sellevex.premium.visual.DetailedConstants;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PremiumModule_ProvidesRobustBillingClientFactory implements Factory<RobustBillingClient> {
  private final PremiumModule module;

  /**
   * Typed as Application rather than Context, unlike the other factories here, so the component
   * needs a binding for Application itself.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DetailedConstants> detailedConstantsProvider;

  public PremiumModule_ProvidesRobustBillingClientFactory(PremiumModule module, Provider<Application> applicationProvider, Provider<DetailedConstants> detailedConstantsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.detailedConstantsProvider = detailedConstantsProvider;
  }

  @Override
  public RobustBillingClient get() {
    return providesRobustBillingClient(module, applicationProvider.get(), detailedConstantsProvider.get());
  }

  public static PremiumModule_ProvidesRobustBillingClientFactory create(PremiumModule module, Provider<Application> applicationProvider, Provider<DetailedConstants> detailedConstantsProvider) {
    return new PremiumModule_ProvidesRobustBillingClientFactory(module, applicationProvider, detailedConstantsProvider);
  }

  public static RobustBillingClient providesRobustBillingClient(PremiumModule instance, Application application, DetailedConstants detailedConstants) {
    // No caching: each call reaches the module again, and a null result throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesRobustBillingClient(application, detailedConstants));
  }
}
