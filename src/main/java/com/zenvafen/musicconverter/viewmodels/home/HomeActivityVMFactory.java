/*
 * Builds HomeActivityViewModel instances for ViewModelProvider, handing each one the PremiumHelper
 * and SubscriptionReminderRepository given to the constructor.
 */
package com.zenvafen.musicconverter.viewmodels.home;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;

public class HomeActivityVMFactory implements ViewModelProvider.Factory {

    /**
     * Both dependencies are passed unchanged to every view model this factory creates.
     */
    private PremiumHelper mPremiumHelper;
    private SubscriptionReminderRepository mSubscriptionReminderRepository;

    public HomeActivityVMFactory(
            PremiumHelper premiumHelper,
            SubscriptionReminderRepository subscriptionReminderRepository
    ) {
        mPremiumHelper = premiumHelper;
        mSubscriptionReminderRepository = subscriptionReminderRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Matches when the requested class is HomeActivityViewModel or one of its supertypes, such
        // as ViewModel; any other class ends in the exception below.
        if (modelClass.isAssignableFrom(HomeActivityViewModel.class)) {
            //noinspection unchecked
            return (T) new HomeActivityViewModel(
                    mPremiumHelper,
                    mSubscriptionReminderRepository
            );
        }
        throw new UnsupportedOperationException(
                "ViewModel '" + modelClass.getName() + "' is not supported in this factory"
        );
    }
}
