/*
 * Creates the SubscriptionListener by passing a RobustBillingClient and the DetailedConstants to
 * PremiumModule.providesSubscriptionListener. The listener then feeds both the ProductsManager
 * factory and the PanelVMFactory factory in this package. It therefore sits between the billing
 * client and the premium panels in the dependency graph.
 */
package com.zenvafen.musicconverter.di;

import com.sellevex.premium.gms.RobustBillingClient;
import com.sellevex.premium.subscription.SubscriptionListener;
import com.sellevex.premium.visual.DetailedConstants;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PremiumModule_ProvidesSubscriptionListenerFactory implements Factory<SubscriptionListener> {
  private final PremiumModule module;

  private final Provider<RobustBillingClient> robustBillingClientProvider;

  private final Provider<DetailedConstants> detailedConstantsProvider;

  public PremiumModule_ProvidesSubscriptionListenerFactory(PremiumModule module, Provider<RobustBillingClient> robustBillingClientProvider, Provider<DetailedConstants> detailedConstantsProvider) {
    this.module = module;
    this.robustBillingClientProvider = robustBillingClientProvider;
    this.detailedConstantsProvider = detailedConstantsProvider;
  }

  @Override
  public SubscriptionListener get() {
    // The billing client is resolved before the constants, because Java evaluates arguments left
    // to right.
    return providesSubscriptionListener(module, robustBillingClientProvider.get(), detailedConstantsProvider.get());
  }

  public static PremiumModule_ProvidesSubscriptionListenerFactory create(PremiumModule module, Provider<RobustBillingClient> robustBillingClientProvider, Provider<DetailedConstants> detailedConstantsProvider) {
    return new PremiumModule_ProvidesSubscriptionListenerFactory(module, robustBillingClientProvider, detailedConstantsProvider);
  }

  public static SubscriptionListener providesSubscriptionListener(PremiumModule instance, RobustBillingClient robustBillingClient, DetailedConstants detailedConstants) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesSubscriptionListener(robustBillingClient, detailedConstants));
  }
}
