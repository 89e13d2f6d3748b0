/*
 * Wires the premium subscription stack for Dagger. A RobustBillingClient feeds
 * SubscriptionHelperGMS, which serves as the SubscriptionListener. That listener and a products
 * database feed ProductsManager, which builds PremiumHelperImpl together with the panel extra
 * config. PanelVMFactory then combines the helper, the listener and three detail lists. Every
 * provider is a singleton, so each object is built once and shared.
 */
package com.zenvafen.musicconverter.di

import android.app.Application
import android.content.Context

import com.sellevex.premium.PremiumHelper
import com.sellevex.premium.configuration.Configuration
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository
import com.sellevex.premium.gms.RobustBillingClient
import com.sellevex.premium.gms.SubscriptionHelperGMS
import com.sellevex.premium.model.products.ProductsManager
import com.sellevex.premium.model.products.db.ProductsDB
import com.sellevex.premium.subscription.SubscriptionListener
import com.sellevex.premium.visual.DetailedConstants
import com.sellevex.premium.visual.DetailedConstantsImpl
import com.sellevex.premium.visual.PremiumDetailBinding
import com.sellevex.premium.visual.PremiumDetails
import com.talkao.premium.offiwiz.PanelVMFactory
import com.zenvafen.musicconverter.R
import com.zenvafen.musicconverter.premium.PremiumHelperImpl
import com.zenvafen.musicconverter.premium.PremiumPanelExtraConfig

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Module
class PremiumModule {

    companion object {
        private const val PRODUCTS_DB_NAME = "premium-products.db"
    }

    /**
     * One PremiumDetails instance holds three text-and-icon rows. The three named providers below
     * all return this same object, so the panels show identical rows and any change here affects
     * all three.
     */
    private val details = listOf(
        PremiumDetailBinding(
            R.string.lib_premium_offiwiz_premium_panel_details_1,
            R.drawable.lib_premium_offiwiz_ic_premium_panel_free_trial_convert
        ),
        PremiumDetailBinding(
            R.string.lib_premium_offiwiz_premium_panel_details_4,
            R.drawable.lib_premium_offiwiz_ic_premium_panel_free_trial_premium
        ),
        PremiumDetailBinding(
            R.string.lib_premium_offiwiz_premium_panel_details_5,
            R.drawable.lib_premium_offiwiz_ic_premium_panel_free_trial_ads
        )
    ).let { PremiumDetails(it) }


    @Provides
    @Singleton
    fun providesProductsManager(
        context: Context,
        subscriptionListener: SubscriptionListener,
        detailedConstants: DetailedConstants
    ): ProductsManager {
        // Opens the products store under a fixed file name, then hands it to ProductsManager with
        // a 1000 ms (one second) timeout.
        val productsDb = ProductsDB.create(context, PRODUCTS_DB_NAME)
        // The fourth parameter keeps its default
        return ProductsManager(productsDb, subscriptionListener, detailedConstants, timeoutMillis = 1000L)
    }

    /**
     * PremiumHelperImpl gets its own IO-dispatcher scope, separate from the scope given to
     * RobustBillingClient.
     */
    @Provides
    @Singleton
    fun providesPremiumHelper(
        extraConfig: PremiumPanelExtraConfig,
        productsManager: ProductsManager,
    ): PremiumHelper =
        PremiumHelperImpl(extraConfig, productsManager, CoroutineScope(Dispatchers.IO))

    /**
     * One DetailedConstantsImpl is shared by the products manager, the billing client and the
     * subscription listener.
     */
    @Provides
    @Singleton
    fun providesDetailedConstants(): DetailedConstants =
        DetailedConstantsImpl()

    @Provides
    @Named("LIMITED_OFFER_DETAILS")
    @Singleton
    fun provideLimitedOfferDetails() = details

    @Provides
    @Named("OTHER_PLANS_DETAILS")
    @Singleton
    fun provideOtherPlansDetails() = details

    @Provides
    @Named("LIMIT_REACHED_DETAILS")
    @Singleton
    fun provideLimitReachedDetails() = details

    /**
     * Named qualifiers pick each details argument, but all three resolve to the same details
     * object.
     */
    @Provides
    @Singleton
    fun provideConversationPanelVMFactory(
        premiumHelper: PremiumHelper,
        subscriptionListener: SubscriptionListener,
        @Named("LIMITED_OFFER_DETAILS") limitedOfferDetails: PremiumDetails,
        @Named("OTHER_PLANS_DETAILS") otherPlansDetails: PremiumDetails,
        @Named("LIMIT_REACHED_DETAILS") limitReachedDetails: PremiumDetails
    ) = PanelVMFactory(
        premiumHelper,
        subscriptionListener,
        limitedOfferDetails,
        otherPlansDetails,
        limitReachedDetails
    )

    @Provides
    @Singleton
    fun providesSubscriptionsReminder(context: Context) =
        SubscriptionReminderRepository(context)


    /**
     * The billing client runs its work in a CoroutineScope on Dispatchers.IO created here.
     */
    @Provides
    @Singleton
    fun providesRobustBillingClient(
        application: Application,
        detailedConstants: DetailedConstants
    ) =
        RobustBillingClient(
            application,
            CoroutineScope(Dispatchers.IO),
            detailedConstants
        )

    /**
     * SubscriptionHelperGMS is exposed as the SubscriptionListener, so ProductsManager and the
     * panel factory both receive this same instance. Configuration is built with its defaults.
     */
    @Provides
    @Singleton
    fun providesSubscriptionListener(
        robustBillingClient: RobustBillingClient,
        detailedConstants: DetailedConstants
    ): SubscriptionListener =
        SubscriptionHelperGMS(robustBillingClient, detailedConstants, Configuration())
}
