/*
 * A Dagger members injector that writes PremiumHelper, PrefUtil and AlertDialogAdsDelegate into
 * the package-visible @Inject fields of an existing AlertDialogApps. It cannot use constructor
 * injection because Android creates the fragment itself. AlertDialogApps triggers it through the
 * application component's inject call, which has to run before the fragment reads mPremiumHelper
 * or prefUtil. The static inject methods assign one field each, so a single dependency can be set
 * without going through providers.
 */
package com.zenvafen.musicconverter.home;

import com.sellevex.premium.PremiumHelper;
import com.zenvafen.musicconverter.util.PrefUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertDialogApps_MembersInjector implements MembersInjector<AlertDialogApps> {
  private final Provider<PremiumHelper> mPremiumHelperProvider;

  private final Provider<PrefUtil> prefUtilProvider;

  private final Provider<AlertDialogAdsDelegate> adsDelegateProvider;

  public AlertDialogApps_MembersInjector(Provider<PremiumHelper> mPremiumHelperProvider,
      Provider<PrefUtil> prefUtilProvider, Provider<AlertDialogAdsDelegate> adsDelegateProvider) {
    this.mPremiumHelperProvider = mPremiumHelperProvider;
    this.prefUtilProvider = prefUtilProvider;
    this.adsDelegateProvider = adsDelegateProvider;
  }

  public static MembersInjector<AlertDialogApps> create(
      Provider<PremiumHelper> mPremiumHelperProvider, Provider<PrefUtil> prefUtilProvider,
      Provider<AlertDialogAdsDelegate> adsDelegateProvider) {
    return new AlertDialogApps_MembersInjector(mPremiumHelperProvider, prefUtilProvider, adsDelegateProvider);
  }

  @Override
  public void injectMembers(AlertDialogApps instance) {
    // Each injectMembers call asks every provider for a value again, so unscoped bindings give
    // each fragment its own instances.
    injectMPremiumHelper(instance, mPremiumHelperProvider.get());
    injectPrefUtil(instance, prefUtilProvider.get());
    injectAdsDelegate(instance, adsDelegateProvider.get());
  }

  public static void injectMPremiumHelper(AlertDialogApps instance,
      PremiumHelper mPremiumHelper) {
    // These direct assignments only work because the target fields are package-private and this
    // class sits in the same package.
    instance.mPremiumHelper = mPremiumHelper;
  }

  public static void injectPrefUtil(AlertDialogApps instance, PrefUtil prefUtil) {
    instance.prefUtil = prefUtil;
  }

  public static void injectAdsDelegate(AlertDialogApps instance,
      AlertDialogAdsDelegate adsDelegate) {
    instance.adsDelegate = adsDelegate;
  }
}
