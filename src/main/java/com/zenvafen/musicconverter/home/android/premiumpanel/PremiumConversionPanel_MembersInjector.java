/*
 * Fills the panel's two @Inject fields. injectMembers takes one instance from each Provider and
 * assigns it straight into the package-visible fields, which is why those fields cannot be
 * private. The static inject methods each set a single field and need no injector instance.
 */
package com.zenvafen.musicconverter.home.android.premiumpanel;

import com.sellevex.premium.PremiumHelper;
import com.zenvafen.musicconverter.home.HomeFragmentAdsDelegate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumConversionPanel_MembersInjector implements MembersInjector<PremiumConversionPanel> {
  private final Provider<PremiumHelper> mPremiumHelperProvider;

  private final Provider<HomeFragmentAdsDelegate> adsDelegateProvider;

  public PremiumConversionPanel_MembersInjector(Provider<PremiumHelper> mPremiumHelperProvider,
      Provider<HomeFragmentAdsDelegate> adsDelegateProvider) {
    this.mPremiumHelperProvider = mPremiumHelperProvider;
    this.adsDelegateProvider = adsDelegateProvider;
  }

  public static MembersInjector<PremiumConversionPanel> create(
      Provider<PremiumHelper> mPremiumHelperProvider,
      Provider<HomeFragmentAdsDelegate> adsDelegateProvider) {
    return new PremiumConversionPanel_MembersInjector(mPremiumHelperProvider, adsDelegateProvider);
  }

  /**
   * Each call asks the providers again, so whether the same helper and delegate come back depends
   * on how the providers are scoped.
   */
  @Override
  public void injectMembers(PremiumConversionPanel instance) {
    injectMPremiumHelper(instance, mPremiumHelperProvider.get());
    injectAdsDelegate(instance, adsDelegateProvider.get());
  }

  public static void injectMPremiumHelper(PremiumConversionPanel instance,
      PremiumHelper mPremiumHelper) {
    instance.mPremiumHelper = mPremiumHelper;
  }

  public static void injectAdsDelegate(PremiumConversionPanel instance,
      HomeFragmentAdsDelegate adsDelegate) {
    instance.adsDelegate = adsDelegate;
  }
}
