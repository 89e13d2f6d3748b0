/*
 * Dagger members injector that writes SettingsActivity's three @Inject fields. The constructor,
 * reached directly or through create, keeps one Provider per field. injectMembers asks each
 * provider once per call, in the order premium helper, subscription listener, ads delegate. It
 * hands each value to the matching static inject method, which assigns the package-visible field
 * directly. SettingsActivity.onCreate reads mPremiumHelper right after its component inject call,
 * so these writes must be done by then.
 */
package com.zenvafen.musicconverter.settings.android;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.subscription.SubscriptionListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<PremiumHelper> mPremiumHelperProvider;

  private final Provider<SubscriptionListener> subscriptionListenerProvider;

  private final Provider<SettingsActivityAdsDelegate> adsDelegateProvider;

  public SettingsActivity_MembersInjector(Provider<PremiumHelper> mPremiumHelperProvider,
      Provider<SubscriptionListener> subscriptionListenerProvider,
      Provider<SettingsActivityAdsDelegate> adsDelegateProvider) {
    this.mPremiumHelperProvider = mPremiumHelperProvider;
    this.subscriptionListenerProvider = subscriptionListenerProvider;
    this.adsDelegateProvider = adsDelegateProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<PremiumHelper> mPremiumHelperProvider,
      Provider<SubscriptionListener> subscriptionListenerProvider,
      Provider<SettingsActivityAdsDelegate> adsDelegateProvider) {
    return new SettingsActivity_MembersInjector(mPremiumHelperProvider, subscriptionListenerProvider, adsDelegateProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Every call fetches new values, so calling injectMembers twice may replace each field,
    // depending on each provider's scoping.
    injectMPremiumHelper(instance, mPremiumHelperProvider.get());
    injectSubscriptionListener(instance, subscriptionListenerProvider.get());
    injectAdsDelegate(instance, adsDelegateProvider.get());
  }

  /**
   * The static setters let a single field be set without a provider.
   */
  public static void injectMPremiumHelper(SettingsActivity instance, PremiumHelper mPremiumHelper) {
    instance.mPremiumHelper = mPremiumHelper;
  }

  public static void injectSubscriptionListener(SettingsActivity instance,
      SubscriptionListener subscriptionListener) {
    instance.subscriptionListener = subscriptionListener;
  }

  public static void injectAdsDelegate(SettingsActivity instance,
      SettingsActivityAdsDelegate adsDelegate) {
    instance.adsDelegate = adsDelegate;
  }
}
