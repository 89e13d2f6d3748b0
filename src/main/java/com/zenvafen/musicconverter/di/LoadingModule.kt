/*
 * Dagger module that exposes one shared LoadingHelperGms under the LoadingHelper type.
 */
package com.zenvafen.musicconverter.di

import com.sellevex.premium.PremiumHelper
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository
import com.sellevex.premium.gms.LoadingHelperGms
import com.sellevex.premium.gms.RobustBillingClient
import com.sellevex.premium.loading.LoadingHelper
import com.zenvafen.billing.billingapi.BillingApiClient

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class LoadingModule {
    /**
     * The premium helper, billing client and reminder repository are singletons from
     * PremiumModule, so the loading helper shares those instances with every other consumer.
     */
    @Provides
    @Singleton
    fun provideLoadingHelper(
        premiumHelper: PremiumHelper,
        robustBillingClient: RobustBillingClient,
        billingApiClient: BillingApiClient,
        subscriptionReminderRepository: SubscriptionReminderRepository
    ): LoadingHelper =
        LoadingHelperGms(premiumHelper, robustBillingClient, billingApiClient, subscriptionReminderRepository)

}
