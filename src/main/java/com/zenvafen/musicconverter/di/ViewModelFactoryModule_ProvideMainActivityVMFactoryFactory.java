/*
 * Exposes ViewModelFactoryModule.provideMainActivityVMFactory to Dagger as a Factory of
 * HomeActivityVMFactory. get() pulls a PremiumHelper and a SubscriptionReminderRepository from
 * their providers. It hands them, with the held module, to the static helper, which calls the
 * module and rejects null. This class keeps no instance, so the one shared instance implied by
 * @Singleton on the module method comes from how the component wraps this factory.
 */
package com.zenvafen.musicconverter.di;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.zenvafen.musicconverter.viewmodels.home.HomeActivityVMFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelFactoryModule_ProvideMainActivityVMFactoryFactory implements Factory<HomeActivityVMFactory> {
  private final ViewModelFactoryModule module;

  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<SubscriptionReminderRepository> subscriptionReminderRepositoryProvider;

  public ViewModelFactoryModule_ProvideMainActivityVMFactoryFactory(ViewModelFactoryModule module, Provider<PremiumHelper> premiumHelperProvider, Provider<SubscriptionReminderRepository> subscriptionReminderRepositoryProvider) {
    this.module = module;
    this.premiumHelperProvider = premiumHelperProvider;
    this.subscriptionReminderRepositoryProvider = subscriptionReminderRepositoryProvider;
  }

  @Override
  public HomeActivityVMFactory get() {
    // The helper is resolved before the reminder repository, and each get() repeats both lookups.
    return provideMainActivityVMFactory(module, premiumHelperProvider.get(), subscriptionReminderRepositoryProvider.get());
  }

  public static ViewModelFactoryModule_ProvideMainActivityVMFactoryFactory create(ViewModelFactoryModule module, Provider<PremiumHelper> premiumHelperProvider, Provider<SubscriptionReminderRepository> subscriptionReminderRepositoryProvider) {
    return new ViewModelFactoryModule_ProvideMainActivityVMFactoryFactory(module, premiumHelperProvider, subscriptionReminderRepositoryProvider);
  }

  public static HomeActivityVMFactory provideMainActivityVMFactory(ViewModelFactoryModule instance, PremiumHelper premiumHelper, SubscriptionReminderRepository subscriptionReminderRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainActivityVMFactory(premiumHelper, subscriptionReminderRepository));
  }
}
