/*
 * Dagger factory for PremiumOffiwizDI, which ApplicationModule builds from five dependencies. The
 * factory holds the module and one Provider per dependency. get pulls each Provider once, in
 * constructor order, and hands the values to the static providePremiumOffiwizDI. That method calls
 * the module method and turns a null result into an exception through checkNotNullFromProvides.
 * create is the static entry point and takes the same arguments as the constructor.
 */
package com.zenvafen.musicconverter.di;

import com.sellevex.premium.visual.DetailedConstants;
import com.sellevex.premium.visual.PremiumDetails;
import com.talkao.premium.offiwiz.PanelVMFactory;
import com.talkao.premium.offiwiz.dependencyInjection.PremiumOffiwizDI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePremiumOffiwizDIFactory implements Factory<PremiumOffiwizDI> {
  private final ApplicationModule module;

  private final Provider<PanelVMFactory> panelVMFactoryProvider;

  private final Provider<DetailedConstants> detailedConstantsProvider;

  /**
   * The three PremiumDetails providers share one type, so only their position tells them apart.
   * The positions match the limited offer, other plans and limit reached parameters of the module
   * method.
   */
  private final Provider<PremiumDetails> limitedOfferDetailsProvider;

  private final Provider<PremiumDetails> otherPlansDetailsProvider;

  private final Provider<PremiumDetails> limitReachedDetailsProvider;

  public ApplicationModule_ProvidePremiumOffiwizDIFactory(ApplicationModule module, Provider<PanelVMFactory> panelVMFactoryProvider, Provider<DetailedConstants> detailedConstantsProvider, Provider<PremiumDetails> limitedOfferDetailsProvider, Provider<PremiumDetails> otherPlansDetailsProvider, Provider<PremiumDetails> limitReachedDetailsProvider) {
    this.module = module;
    this.panelVMFactoryProvider = panelVMFactoryProvider;
    this.detailedConstantsProvider = detailedConstantsProvider;
    this.limitedOfferDetailsProvider = limitedOfferDetailsProvider;
    this.otherPlansDetailsProvider = otherPlansDetailsProvider;
    this.limitReachedDetailsProvider = limitReachedDetailsProvider;
  }

  @Override
  public PremiumOffiwizDI get() {
    // The argument order must stay aligned with the module method: swapping two PremiumDetails
    // still compiles but hands the panels the wrong details.
    return providePremiumOffiwizDI(module, panelVMFactoryProvider.get(), detailedConstantsProvider.get(), limitedOfferDetailsProvider.get(), otherPlansDetailsProvider.get(), limitReachedDetailsProvider.get());
  }

  public static ApplicationModule_ProvidePremiumOffiwizDIFactory create(ApplicationModule module, Provider<PanelVMFactory> panelVMFactoryProvider, Provider<DetailedConstants> detailedConstantsProvider, Provider<PremiumDetails> limitedOfferDetailsProvider, Provider<PremiumDetails> otherPlansDetailsProvider, Provider<PremiumDetails> limitReachedDetailsProvider) {
    return new ApplicationModule_ProvidePremiumOffiwizDIFactory(module, panelVMFactoryProvider, detailedConstantsProvider, limitedOfferDetailsProvider, otherPlansDetailsProvider, limitReachedDetailsProvider);
  }

  public static PremiumOffiwizDI providePremiumOffiwizDI(ApplicationModule instance, PanelVMFactory panelVMFactory, DetailedConstants detailedConstants, PremiumDetails limitedOfferDetails, PremiumDetails otherPlansDetails, PremiumDetails limitReachedDetails) {
    return Preconditions.checkNotNullFromProvides(instance.providePremiumOffiwizDI(panelVMFactory, detailedConstants, limitedOfferDetails, otherPlansDetails, limitReachedDetails));
  }
}
