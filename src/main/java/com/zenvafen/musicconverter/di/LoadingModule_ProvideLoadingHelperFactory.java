/*
 * Adapts the LoadingModule method that makes a LoadingHelper to Dagger's Factory interface. It
 * stores the module and four dependency providers. Each get() pulls the current values from those
 * providers, calls the module method and rejects a null result. It caches nothing itself; in
 * DaggerApplicationComponent it is wrapped in DoubleCheck, so get() there runs only once.
 */
package com.zenvafen.musicconverter.di;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.sellevex.premium.gms.RobustBillingClient;
import com.sellevex.premium.loading.LoadingHelper;
import com.zenvafen.billing.billingapi.BillingApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoadingModule_ProvideLoadingHelperFactory implements Factory<LoadingHelper> {
  private final LoadingModule module;

  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<RobustBillingClient> robustBillingClientProvider;

  private final Provider<BillingApiClient> billingApiClientProvider;

  private final Provider<SubscriptionReminderRepository> subscriptionReminderRepositoryProvider;

  /**
   * Only stores references. No provider is called until get(), so creating this factory builds no
   * objects.
   */
  public LoadingModule_ProvideLoadingHelperFactory(LoadingModule module,
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<RobustBillingClient> robustBillingClientProvider,
      Provider<BillingApiClient> billingApiClientProvider,
      Provider<SubscriptionReminderRepository> subscriptionReminderRepositoryProvider) {
    this.module = module;
    this.premiumHelperProvider = premiumHelperProvider;
    this.robustBillingClientProvider = robustBillingClientProvider;
    this.billingApiClientProvider = billingApiClientProvider;
    this.subscriptionReminderRepositoryProvider = subscriptionReminderRepositoryProvider;
  }

  /**
   * The providers are called left to right in parameter order, and the module method runs again on
   * every call unless the caller caches the result.
   */
  @Override
  public LoadingHelper get() {
    return provideLoadingHelper(module, premiumHelperProvider.get(), robustBillingClientProvider.get(), billingApiClientProvider.get(), subscriptionReminderRepositoryProvider.get());
  }

  /**
   * Static creator used by the component's initialize(); equivalent to calling the constructor.
   */
  public static LoadingModule_ProvideLoadingHelperFactory create(LoadingModule module,
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<RobustBillingClient> robustBillingClientProvider,
      Provider<BillingApiClient> billingApiClientProvider,
      Provider<SubscriptionReminderRepository> subscriptionReminderRepositoryProvider) {
    return new LoadingModule_ProvideLoadingHelperFactory(module, premiumHelperProvider, robustBillingClientProvider, billingApiClientProvider, subscriptionReminderRepositoryProvider);
  }

  /**
   * Lets callers that already hold the four dependencies invoke the module method without going
   * through providers.
   */
  public static LoadingHelper provideLoadingHelper(LoadingModule instance,
      PremiumHelper premiumHelper, RobustBillingClient robustBillingClient,
      BillingApiClient billingApiClient,
      SubscriptionReminderRepository subscriptionReminderRepository) {
    // Throws NullPointerException if the module method returns null, so a LoadingHelper obtained
    // from this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideLoadingHelper(premiumHelper, robustBillingClient, billingApiClient, subscriptionReminderRepository));
  }
}
