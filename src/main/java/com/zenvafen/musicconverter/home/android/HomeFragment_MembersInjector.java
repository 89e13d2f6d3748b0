/*
 * Fills five injectable fields of a HomeFragment from Dagger Providers, following the same pattern
 * as the activity injector. It adds a LimitedOfferPanelLauncher and a fragment-specific ads
 * delegate, and leaves out the file, preference, view-model and subscription dependencies.
 * Providers are stored at construction and resolved only inside injectMembers. Each resolved value
 * is written through a static setter that assigns the fragment field directly.
 */
package com.zenvafen.musicconverter.home.android;

import com.sellevex.premium.PremiumHelper;
import com.talkao.premium.offiwiz.limitedOffer.LimitedOfferPanelLauncher;
import com.talkao.premium.offiwiz.otherPlans.OtherPlansPanelLauncher;
import com.zenvafen.musicconverter.config.AppConfigServiceRxWrapper;
import com.zenvafen.musicconverter.home.HomeFragmentAdsDelegate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider;

  private final Provider<PremiumHelper> mPremiumHelperProvider;

  private final Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider;

  private final Provider<LimitedOfferPanelLauncher> limitedOfferPanelLauncherProvider;

  private final Provider<HomeFragmentAdsDelegate> adsDelegateProvider;

  /**
   * Only stores the Providers and resolves nothing here, so constructing this object builds none
   * of the dependencies.
   */
  public HomeFragment_MembersInjector(
      Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider,
      Provider<PremiumHelper> mPremiumHelperProvider,
      Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider,
      Provider<LimitedOfferPanelLauncher> limitedOfferPanelLauncherProvider,
      Provider<HomeFragmentAdsDelegate> adsDelegateProvider) {
    this.appConfigServiceRxWrapperProvider = appConfigServiceRxWrapperProvider;
    this.mPremiumHelperProvider = mPremiumHelperProvider;
    this.otherPlansPanelLauncherProvider = otherPlansPanelLauncherProvider;
    this.limitedOfferPanelLauncherProvider = limitedOfferPanelLauncherProvider;
    this.adsDelegateProvider = adsDelegateProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor, so both must be kept in step
   * when a dependency changes.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider,
      Provider<PremiumHelper> mPremiumHelperProvider,
      Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider,
      Provider<LimitedOfferPanelLauncher> limitedOfferPanelLauncherProvider,
      Provider<HomeFragmentAdsDelegate> adsDelegateProvider) {
    return new HomeFragment_MembersInjector(appConfigServiceRxWrapperProvider, mPremiumHelperProvider, otherPlansPanelLauncherProvider, limitedOfferPanelLauncherProvider, adsDelegateProvider);
  }

  /**
   * Resolves each Provider once per call, in a fixed order. If one get() throws, the fields set
   * before it keep their new values and the rest keep their old ones. A second call fetches every
   * dependency again and overwrites the fields.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    injectAppConfigServiceRxWrapper(instance, appConfigServiceRxWrapperProvider.get());
    injectMPremiumHelper(instance, mPremiumHelperProvider.get());
    injectOtherPlansPanelLauncher(instance, otherPlansPanelLauncherProvider.get());
    injectLimitedOfferPanelLauncher(instance, limitedOfferPanelLauncherProvider.get());
    injectAdsDelegate(instance, adsDelegateProvider.get());
  }

  public static void injectAppConfigServiceRxWrapper(HomeFragment instance,
      AppConfigServiceRxWrapper appConfigServiceRxWrapper) {
    instance.appConfigServiceRxWrapper = appConfigServiceRxWrapper;
  }

  public static void injectMPremiumHelper(HomeFragment instance, PremiumHelper mPremiumHelper) {
    instance.mPremiumHelper = mPremiumHelper;
  }

  public static void injectOtherPlansPanelLauncher(HomeFragment instance,
      OtherPlansPanelLauncher otherPlansPanelLauncher) {
    instance.otherPlansPanelLauncher = otherPlansPanelLauncher;
  }

  /**
   * Assigns the field directly, like the other setters, so limitedOfferPanelLauncher on
   * HomeFragment must not be private. No null check is made.
   */
  public static void injectLimitedOfferPanelLauncher(HomeFragment instance,
      LimitedOfferPanelLauncher limitedOfferPanelLauncher) {
    instance.limitedOfferPanelLauncher = limitedOfferPanelLauncher;
  }

  public static void injectAdsDelegate(HomeFragment instance,
      HomeFragmentAdsDelegate adsDelegate) {
    instance.adsDelegate = adsDelegate;
  }
}
