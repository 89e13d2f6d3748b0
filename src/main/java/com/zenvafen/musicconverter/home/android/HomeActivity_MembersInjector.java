/*
 * Fills eight injectable fields of a HomeActivity with dependencies through Dagger's
 * MembersInjector contract. The constructor, or the static create factory, stores one Provider per
 * dependency without resolving any of them. injectMembers then asks each Provider for a value and
 * hands it to the matching static setter, which writes straight into the activity field. The
 * setters can also be called on their own to set a single field without going through the
 * Providers.
 */
package com.zenvafen.musicconverter.home.android;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.subscription.SubscriptionListener;
import com.talkao.premium.offiwiz.otherPlans.OtherPlansPanelLauncher;
import com.zenvafen.musicconverter.config.AppConfigServiceRxWrapper;
import com.zenvafen.musicconverter.home.HomeActivityAdsDelegate;
import com.zenvafen.musicconverter.util.FileUtil;
import com.zenvafen.musicconverter.util.PrefUtil;
import com.zenvafen.musicconverter.viewmodels.home.HomeActivityVMFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Providers are held rather than their values, so each injectMembers call fetches from them
   * again. Whether that yields a new object or a shared one depends on the Provider's binding, not
   * on this class.
   */
  private final Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider;

  private final Provider<PrefUtil> prefUtilProvider;

  private final Provider<PremiumHelper> mPremiumHelperProvider;

  private final Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider;

  private final Provider<FileUtil> mFileUtilProvider;

  private final Provider<HomeActivityVMFactory> homeActivityVMFactoryProvider;

  private final Provider<HomeActivityAdsDelegate> adsDelegateProvider;

  private final Provider<SubscriptionListener> subscriptionListenerProvider;

  /**
   * Only stores the eight Providers and calls get() on none of them, so no dependency is built
   * until injectMembers runs. The parameter types are all distinct, so misordered arguments fail
   * to compile rather than cross-wire fields.
   */
  public HomeActivity_MembersInjector(
      Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider,
      Provider<PrefUtil> prefUtilProvider, Provider<PremiumHelper> mPremiumHelperProvider,
      Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider,
      Provider<FileUtil> mFileUtilProvider,
      Provider<HomeActivityVMFactory> homeActivityVMFactoryProvider,
      Provider<HomeActivityAdsDelegate> adsDelegateProvider,
      Provider<SubscriptionListener> subscriptionListenerProvider) {
    this.appConfigServiceRxWrapperProvider = appConfigServiceRxWrapperProvider;
    this.prefUtilProvider = prefUtilProvider;
    this.mPremiumHelperProvider = mPremiumHelperProvider;
    this.otherPlansPanelLauncherProvider = otherPlansPanelLauncherProvider;
    this.mFileUtilProvider = mFileUtilProvider;
    this.homeActivityVMFactoryProvider = homeActivityVMFactoryProvider;
    this.adsDelegateProvider = adsDelegateProvider;
    this.subscriptionListenerProvider = subscriptionListenerProvider;
  }

  /**
   * Returns the interface type and passes the arguments through in the same order to the
   * constructor. This parameter list and the constructor's must be changed together when a
   * dependency is added or removed.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider,
      Provider<PrefUtil> prefUtilProvider, Provider<PremiumHelper> mPremiumHelperProvider,
      Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider,
      Provider<FileUtil> mFileUtilProvider,
      Provider<HomeActivityVMFactory> homeActivityVMFactoryProvider,
      Provider<HomeActivityAdsDelegate> adsDelegateProvider,
      Provider<SubscriptionListener> subscriptionListenerProvider) {
    return new HomeActivity_MembersInjector(appConfigServiceRxWrapperProvider, prefUtilProvider, mPremiumHelperProvider, otherPlansPanelLauncherProvider, mFileUtilProvider, homeActivityVMFactoryProvider, adsDelegateProvider, subscriptionListenerProvider);
  }

  /**
   * Calls get() on each Provider once per call and assigns in a fixed order, ending with
   * subscriptionListener. If one get() throws, the fields set before it keep their new values and
   * the later ones are left as they were. A null instance throws NullPointerException at the first
   * setter, after the first Provider has already been resolved. Calling this twice re-fetches
   * every dependency and overwrites the fields.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    injectAppConfigServiceRxWrapper(instance, appConfigServiceRxWrapperProvider.get());
    injectPrefUtil(instance, prefUtilProvider.get());
    injectMPremiumHelper(instance, mPremiumHelperProvider.get());
    injectOtherPlansPanelLauncher(instance, otherPlansPanelLauncherProvider.get());
    injectMFileUtil(instance, mFileUtilProvider.get());
    injectHomeActivityVMFactory(instance, homeActivityVMFactoryProvider.get());
    injectAdsDelegate(instance, adsDelegateProvider.get());
    injectSubscriptionListener(instance, subscriptionListenerProvider.get());
  }

  /**
   * Each setter assigns the field directly, so these HomeActivity fields cannot be private. No
   * null check is made, so a null argument is stored as is.
   */
  public static void injectAppConfigServiceRxWrapper(HomeActivity instance,
      AppConfigServiceRxWrapper appConfigServiceRxWrapper) {
    instance.appConfigServiceRxWrapper = appConfigServiceRxWrapper;
  }

  public static void injectPrefUtil(HomeActivity instance, PrefUtil prefUtil) {
    instance.prefUtil = prefUtil;
  }

  public static void injectMPremiumHelper(HomeActivity instance, PremiumHelper mPremiumHelper) {
    instance.mPremiumHelper = mPremiumHelper;
  }

  public static void injectOtherPlansPanelLauncher(HomeActivity instance,
      OtherPlansPanelLauncher otherPlansPanelLauncher) {
    instance.otherPlansPanelLauncher = otherPlansPanelLauncher;
  }

  public static void injectMFileUtil(HomeActivity instance, FileUtil mFileUtil) {
    instance.mFileUtil = mFileUtil;
  }

  public static void injectHomeActivityVMFactory(HomeActivity instance,
      HomeActivityVMFactory homeActivityVMFactory) {
    instance.homeActivityVMFactory = homeActivityVMFactory;
  }

  public static void injectAdsDelegate(HomeActivity instance,
      HomeActivityAdsDelegate adsDelegate) {
    instance.adsDelegate = adsDelegate;
  }

  public static void injectSubscriptionListener(HomeActivity instance,
      SubscriptionListener subscriptionListener) {
    instance.subscriptionListener = subscriptionListener;
  }
}
