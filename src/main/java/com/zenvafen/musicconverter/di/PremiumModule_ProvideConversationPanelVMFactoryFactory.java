/*
 * Produces the PanelVMFactory for the premium panels. It gathers five dependencies from providers
 * and passes them to PremiumModule.provideConversationPanelVMFactory. Three of those providers
 * share the type PremiumDetails and are told apart only by position. The order limitedOffer,
 * conversationPanel, limitReached must therefore match in create(), the constructor, get() and the
 * static helper. Nothing is cached, so every get() asks each provider again.
 */
package com.zenvafen.musicconverter.di;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.subscription.SubscriptionListener;
import com.sellevex.premium.visual.PremiumDetails;
import com.talkao.premium.offiwiz.PanelVMFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PremiumModule_ProvideConversationPanelVMFactoryFactory implements Factory<PanelVMFactory> {
  private final PremiumModule module;

  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<SubscriptionListener> subscriptionListenerProvider;

  /**
   * First of three PremiumDetails providers. Swapping it with either of the next two would still
   * compile but would pass the wrong details to the module.
   */
  private final Provider<PremiumDetails> limitedOfferDetailsProvider;

  private final Provider<PremiumDetails> conversationPanelDetailsProvider;

  private final Provider<PremiumDetails> limitReachedDetailsProvider;

  public PremiumModule_ProvideConversationPanelVMFactoryFactory(PremiumModule module, Provider<PremiumHelper> premiumHelperProvider, Provider<SubscriptionListener> subscriptionListenerProvider, Provider<PremiumDetails> limitedOfferDetailsProvider, Provider<PremiumDetails> conversationPanelDetailsProvider, Provider<PremiumDetails> limitReachedDetailsProvider) {
    this.module = module;
    this.premiumHelperProvider = premiumHelperProvider;
    this.subscriptionListenerProvider = subscriptionListenerProvider;
    this.limitedOfferDetailsProvider = limitedOfferDetailsProvider;
    this.conversationPanelDetailsProvider = conversationPanelDetailsProvider;
    this.limitReachedDetailsProvider = limitReachedDetailsProvider;
  }

  @Override
  public PanelVMFactory get() {
    // Java evaluates arguments left to right, so the providers are called in field order:
    // premiumHelper, subscriptionListener, then the three details providers.
    return provideConversationPanelVMFactory(module, premiumHelperProvider.get(), subscriptionListenerProvider.get(), limitedOfferDetailsProvider.get(), conversationPanelDetailsProvider.get(), limitReachedDetailsProvider.get());
  }

  public static PremiumModule_ProvideConversationPanelVMFactoryFactory create(PremiumModule module, Provider<PremiumHelper> premiumHelperProvider, Provider<SubscriptionListener> subscriptionListenerProvider, Provider<PremiumDetails> limitedOfferDetailsProvider, Provider<PremiumDetails> conversationPanelDetailsProvider, Provider<PremiumDetails> limitReachedDetailsProvider) {
    return new PremiumModule_ProvideConversationPanelVMFactoryFactory(module, premiumHelperProvider, subscriptionListenerProvider, limitedOfferDetailsProvider, conversationPanelDetailsProvider, limitReachedDetailsProvider);
  }

  public static PanelVMFactory provideConversationPanelVMFactory(PremiumModule instance, PremiumHelper premiumHelper, SubscriptionListener subscriptionListener, PremiumDetails limitedOfferDetails, PremiumDetails conversationPanelDetails, PremiumDetails limitReachedDetails) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConversationPanelVMFactory(premiumHelper, subscriptionListener, limitedOfferDetails, conversationPanelDetails, limitReachedDetails));
  }
}
