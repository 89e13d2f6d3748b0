/*
 * Sets the three @Inject fields of a SettingsFragment from Dagger providers. The providers are
 * stored at construction. injectMembers then gets one value from each, in the order helper,
 * launcher, file util. It assigns each value through a static per-field method. The fields are
 * package-private, which is why these direct assignments work from this package.
 */
package com.zenvafen.musicconverter.settings.android;

import com.sellevex.premium.PremiumHelper;
import com.talkao.premium.offiwiz.otherPlans.OtherPlansPanelLauncher;
import com.zenvafen.musicconverter.util.FileUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<PremiumHelper> mPremiumHelperProvider;

  private final Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider;

  private final Provider<FileUtil> mFileUtilProvider;

  public SettingsFragment_MembersInjector(Provider<PremiumHelper> mPremiumHelperProvider,
      Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider,
      Provider<FileUtil> mFileUtilProvider) {
    this.mPremiumHelperProvider = mPremiumHelperProvider;
    this.otherPlansPanelLauncherProvider = otherPlansPanelLauncherProvider;
    this.mFileUtilProvider = mFileUtilProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<PremiumHelper> mPremiumHelperProvider,
      Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider,
      Provider<FileUtil> mFileUtilProvider) {
    return new SettingsFragment_MembersInjector(
        mPremiumHelperProvider, otherPlansPanelLauncherProvider, mFileUtilProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectMPremiumHelper(instance, mPremiumHelperProvider.get());
    injectOtherPlansPanelLauncher(instance, otherPlansPanelLauncherProvider.get());
    injectMFileUtil(instance, mFileUtilProvider.get());
  }

  public static void injectMPremiumHelper(
      SettingsFragment instance, PremiumHelper mPremiumHelper) {
    instance.mPremiumHelper = mPremiumHelper;
  }

  public static void injectOtherPlansPanelLauncher(
      SettingsFragment instance, OtherPlansPanelLauncher otherPlansPanelLauncher) {
    instance.otherPlansPanelLauncher = otherPlansPanelLauncher;
  }

  public static void injectMFileUtil(SettingsFragment instance, FileUtil mFileUtil) {
    instance.mFileUtil = mFileUtil;
  }
}
