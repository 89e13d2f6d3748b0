/*
 * Exposes the subscription reminder calls of SubscriptionReminderRepository to the home screen as
 * plain synchronous methods. The getters fetch the SKU to remind about before or after expiration.
 * The matching Showed methods record that the reminder for a given SKU was shown. Each call blocks
 * the calling thread until the repository's reactive result arrives.
 */
package com.zenvafen.musicconverter.viewmodels.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;

import timber.log.Timber;

public class HomeActivityViewModel extends ViewModel {

    private final PremiumHelper mPremiumHelper;
    private final SubscriptionReminderRepository mSubscriptionReminderRepository;

    private final MutableLiveData<Boolean> canShowPurchaseSuccess;
    private final MutableLiveData<Boolean> canShowPurchaseNotAvailable;


    public HomeActivityViewModel(
            PremiumHelper premiumHelper,
            SubscriptionReminderRepository subscriptionReminderRepository
    ) {
        mPremiumHelper = premiumHelper;
        mSubscriptionReminderRepository = subscriptionReminderRepository;
        canShowPurchaseSuccess = new MutableLiveData<>();
        canShowPurchaseNotAvailable = new MutableLiveData<>();
    }

    public void subscriptionPostExpirationShowed(String sku) {
        // Blocks until the write completes; unlike the getters, an error here is not caught and
        // reaches the caller.
        mSubscriptionReminderRepository.setSubscriptionReminderShowed(sku).blockingAwait();
    }

    public String getSubscriptionReminderPostExpiration() {
        String subscriptionForRemind = null;
        try {
            // Any RuntimeException from the lookup is logged and the method returns null, so
            // callers must treat null as no reminder.
            subscriptionForRemind = mSubscriptionReminderRepository.getSubscriptionForRemind().blockingGet();
        } catch (RuntimeException e) {
            Timber.e(e, "Error al obtener la suscripción que acaba de expirar");
        }
        return subscriptionForRemind;
    }

    public void subscriptionPreExpirationShowed(String sku) {
        mSubscriptionReminderRepository.setShowedExpirationReminder(sku).blockingAwait();
    }

    public String getSubscriptionReminderPreExpiration() {
        String reminder = null;
        try {
            // Same null-on-error rule as the post-expiration lookup.
            reminder = mSubscriptionReminderRepository.getScheduledExpirationReminderForToday().blockingGet();
        } catch (RuntimeException e) {
            Timber.e(e, "Error al obtener la suscripción que está a punto de expirar");
        }
        return reminder;
    }
}
