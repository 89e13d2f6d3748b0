/*
 * Tells Dagger how to build the HomeActivityVMFactory. The @Provides method takes the
 * PremiumHelper and the SubscriptionReminderRepository from the graph, and @Singleton makes the
 * component reuse one instance within its scope.
 */
package com.zenvafen.musicconverter.di;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.zenvafen.musicconverter.viewmodels.home.HomeActivityVMFactory;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ViewModelFactoryModule {

    @Provides
    @Singleton
    public HomeActivityVMFactory provideMainActivityVMFactory(PremiumHelper premiumHelper,
                                                              SubscriptionReminderRepository subscriptionReminderRepository) {
        return new HomeActivityVMFactory(premiumHelper, subscriptionReminderRepository);
    }
}
