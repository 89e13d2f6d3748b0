/*
 * Dagger MembersInjector that fills the injected fields of FolderSingleActivity. It holds one
 * Provider per field and, in injectMembers, takes a value from each provider and writes it into
 * the activity through the static inject methods. Whether get returns a fresh or a shared object
 * is up to each provider. The fields are assigned directly from this class in the same package, so
 * they must not be private.
 */
package com.zenvafen.musicconverter.folder.single.android;

import com.sellevex.premium.PremiumHelper;
import com.talkao.premium.offiwiz.otherPlans.OtherPlansPanelLauncher;
import com.zenvafen.musicconverter.config.AppConfigServiceRxWrapper;
import com.zenvafen.musicconverter.folder.single.FolderSingleAdsDelegate;
import com.zenvafen.musicconverter.util.FileUtil;
import com.zenvafen.musicconverter.util.PrefUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger calls injectMembers on an activity it did not construct, so the fields are set after the
 * activity exists rather than through a constructor.
 */
public final class FolderSingleActivity_MembersInjector implements MembersInjector<FolderSingleActivity> {
  /**
   * One provider per injected field, in the same order as the constructor parameters and the
   * assignments in injectMembers.
   */
  private final Provider<FileUtil> mFileUtilProvider;

  private final Provider<PrefUtil> prefUtilProvider;

  private final Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider;

  private final Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider;

  private final Provider<PremiumHelper> mPremiumHelperProvider;

  private final Provider<FolderSingleAdsDelegate> adsDelegateProvider;

  /**
   * Only stores the providers. No value is fetched until injectMembers runs.
   */
  public FolderSingleActivity_MembersInjector(Provider<FileUtil> mFileUtilProvider,
      Provider<PrefUtil> prefUtilProvider,
      Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider,
      Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider,
      Provider<PremiumHelper> mPremiumHelperProvider,
      Provider<FolderSingleAdsDelegate> adsDelegateProvider) {
    this.mFileUtilProvider = mFileUtilProvider;
    this.prefUtilProvider = prefUtilProvider;
    this.appConfigServiceRxWrapperProvider = appConfigServiceRxWrapperProvider;
    this.otherPlansPanelLauncherProvider = otherPlansPanelLauncherProvider;
    this.mPremiumHelperProvider = mPremiumHelperProvider;
    this.adsDelegateProvider = adsDelegateProvider;
  }

  /**
   * Static factory with the same parameters as the constructor.
   */
  public static MembersInjector<FolderSingleActivity> create(Provider<FileUtil> mFileUtilProvider,
      Provider<PrefUtil> prefUtilProvider,
      Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider,
      Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider,
      Provider<PremiumHelper> mPremiumHelperProvider,
      Provider<FolderSingleAdsDelegate> adsDelegateProvider) {
    return new FolderSingleActivity_MembersInjector(mFileUtilProvider, prefUtilProvider, appConfigServiceRxWrapperProvider, otherPlansPanelLauncherProvider, mPremiumHelperProvider, adsDelegateProvider);
  }

  @Override
  public void injectMembers(FolderSingleActivity instance) {
    // Each provider's get is called at injection time, and the fields are set in this order: file
    // util, prefs, app config wrapper, plans launcher, premium helper, ads delegate.
    injectMFileUtil(instance, mFileUtilProvider.get());
    injectPrefUtil(instance, prefUtilProvider.get());
    injectAppConfigServiceRxWrapper(instance, appConfigServiceRxWrapperProvider.get());
    injectOtherPlansPanelLauncher(instance, otherPlansPanelLauncherProvider.get());
    injectMPremiumHelper(instance, mPremiumHelperProvider.get());
    injectAdsDelegate(instance, adsDelegateProvider.get());
  }

  /**
   * Each static setter assigns one field, so a single field can be set without building the
   * injector.
   */
  public static void injectMFileUtil(FolderSingleActivity instance, FileUtil mFileUtil) {
    instance.mFileUtil = mFileUtil;
  }

  public static void injectPrefUtil(FolderSingleActivity instance, PrefUtil prefUtil) {
    instance.prefUtil = prefUtil;
  }

  public static void injectAppConfigServiceRxWrapper(FolderSingleActivity instance,
      AppConfigServiceRxWrapper appConfigServiceRxWrapper) {
    instance.appConfigServiceRxWrapper = appConfigServiceRxWrapper;
  }

  public static void injectOtherPlansPanelLauncher(FolderSingleActivity instance,
      OtherPlansPanelLauncher otherPlansPanelLauncher) {
    instance.otherPlansPanelLauncher = otherPlansPanelLauncher;
  }

  public static void injectMPremiumHelper(FolderSingleActivity instance,
      PremiumHelper mPremiumHelper) {
    instance.mPremiumHelper = mPremiumHelper;
  }

  public static void injectAdsDelegate(FolderSingleActivity instance,
      FolderSingleAdsDelegate adsDelegate) {
    instance.adsDelegate = adsDelegate;
  }
}
