/*
 * Dagger injector that fills seven fields of a LoadingActivity from providers. create builds it
 * from those providers. injectMembers asks each provider for a value and passes it to the static
 * setter for that field. The static setters can also be called on their own to set a single field.
 */
package com.zenvafen.musicconverter;

import com.sellevex.mediacion.admob.consent.GoogleMobileAdsConsentManager;
import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.sellevex.premium.loading.LoadingHelper;
import com.zenvafen.billing.billingapi.BillingApiClient;
import com.zenvafen.musicconverter.config.AppConfigServiceRxWrapper;
import com.zenvafen.musicconverter.loading.LoadingVMFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The fields it writes must not be private on LoadingActivity, because the setters assign them
 * directly from this class in the same package.
 */
public final class LoadingActivity_MembersInjector implements MembersInjector<LoadingActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call gets whatever its provider
   * returns at that moment, either a new or a shared object depending on how it is bound.
   */
  private final Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider;

  private final Provider<BillingApiClient> mBillingApiClientProvider;

  private final Provider<GoogleMobileAdsConsentManager> adsConsentManagerProvider;

  private final Provider<SubscriptionReminderRepository> mSubscriptionReminderRepositoryProvider;

  private final Provider<LoadingVMFactory> vmFactoryProvider;

  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<LoadingHelper> loadingHelperProvider;

  /**
   * Arguments come in the same order as the fields and are stored unchanged.
   */
  public LoadingActivity_MembersInjector(Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider, Provider<BillingApiClient> mBillingApiClientProvider, Provider<GoogleMobileAdsConsentManager> adsConsentManagerProvider, Provider<SubscriptionReminderRepository> mSubscriptionReminderRepositoryProvider, Provider<LoadingVMFactory> vmFactoryProvider, Provider<PremiumHelper> premiumHelperProvider, Provider<LoadingHelper> loadingHelperProvider) {
    this.appConfigServiceRxWrapperProvider = appConfigServiceRxWrapperProvider;
    this.mBillingApiClientProvider = mBillingApiClientProvider;
    this.adsConsentManagerProvider = adsConsentManagerProvider;
    this.mSubscriptionReminderRepositoryProvider = mSubscriptionReminderRepositoryProvider;
    this.vmFactoryProvider = vmFactoryProvider;
    this.premiumHelperProvider = premiumHelperProvider;
    this.loadingHelperProvider = loadingHelperProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor, which it calls
   * directly.
   */
  public static MembersInjector<LoadingActivity> create(Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider, Provider<BillingApiClient> mBillingApiClientProvider, Provider<GoogleMobileAdsConsentManager> adsConsentManagerProvider, Provider<SubscriptionReminderRepository> mSubscriptionReminderRepositoryProvider, Provider<LoadingVMFactory> vmFactoryProvider, Provider<PremiumHelper> premiumHelperProvider, Provider<LoadingHelper> loadingHelperProvider) {
    return new LoadingActivity_MembersInjector(appConfigServiceRxWrapperProvider, mBillingApiClientProvider, adsConsentManagerProvider, mSubscriptionReminderRepositoryProvider, vmFactoryProvider, premiumHelperProvider, loadingHelperProvider);
  }

  /**
   * get() is called once per provider per injection, in field order. If a provider throws,
   * injection stops and the later fields stay unset.
   */
  @Override
  public void injectMembers(LoadingActivity instance) {
    // None of the setters depends on another, so the order only matters when a provider fails
    // partway through.
    injectAppConfigServiceRxWrapper(instance, appConfigServiceRxWrapperProvider.get());
    injectMBillingApiClient(instance, mBillingApiClientProvider.get());
    injectAdsConsentManager(instance, adsConsentManagerProvider.get());
    injectMSubscriptionReminderRepository(instance, mSubscriptionReminderRepositoryProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
    injectPremiumHelper(instance, premiumHelperProvider.get());
    injectLoadingHelper(instance, loadingHelperProvider.get());
  }

  /**
   * A plain field assignment with no null check, so a null from the provider is stored as it is.
   */
  public static void injectAppConfigServiceRxWrapper(LoadingActivity instance, AppConfigServiceRxWrapper appConfigServiceRxWrapper) {
    instance.appConfigServiceRxWrapper = appConfigServiceRxWrapper;
  }

  /**
   * Same pattern as the other setters: one field, assigned directly.
   */
  public static void injectMBillingApiClient(LoadingActivity instance, BillingApiClient mBillingApiClient) {
    instance.mBillingApiClient = mBillingApiClient;
  }

  public static void injectAdsConsentManager(LoadingActivity instance, GoogleMobileAdsConsentManager adsConsentManager) {
    instance.adsConsentManager = adsConsentManager;
  }

  public static void injectMSubscriptionReminderRepository(LoadingActivity instance, SubscriptionReminderRepository mSubscriptionReminderRepository) {
    instance.mSubscriptionReminderRepository = mSubscriptionReminderRepository;
  }

  /**
   * The view model factory is injected like the other fields, before any code in the activity can
   * use it.
   */
  public static void injectVmFactory(LoadingActivity instance, LoadingVMFactory vmFactory) {
    instance.vmFactory = vmFactory;
  }

  public static void injectPremiumHelper(LoadingActivity instance, PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }

  public static void injectLoadingHelper(LoadingActivity instance, LoadingHelper loadingHelper) {
    instance.loadingHelper = loadingHelper;
  }
}
