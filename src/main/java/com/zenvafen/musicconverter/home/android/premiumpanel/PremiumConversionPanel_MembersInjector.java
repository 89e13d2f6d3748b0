package com.zenvafen.musicconverter.home.android.premiumpanel;

import com.sellevex.premium.PremiumHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumConversionPanel_MembersInjector implements MembersInjector<PremiumConversionPanel> {
  private final Provider<PremiumHelper> mPremiumHelperProvider;

  public PremiumConversionPanel_MembersInjector(Provider<PremiumHelper> mPremiumHelperProvider) {
    this.mPremiumHelperProvider = mPremiumHelperProvider;
  }

  public static MembersInjector<PremiumConversionPanel> create(
      Provider<PremiumHelper> mPremiumHelperProvider) {
    return new PremiumConversionPanel_MembersInjector(mPremiumHelperProvider);
  }

  @Override
  public void injectMembers(PremiumConversionPanel instance) {
    // get() runs on every injection, so whether panels share one PremiumHelper depends on the
    // binding's scope.
    injectMPremiumHelper(instance, mPremiumHelperProvider.get());
  }

  public static void injectMPremiumHelper(PremiumConversionPanel instance,
      PremiumHelper mPremiumHelper) {
    // Writes the package-visible field directly, so the field must not become private.
    instance.mPremiumHelper = mPremiumHelper;
  }
}
