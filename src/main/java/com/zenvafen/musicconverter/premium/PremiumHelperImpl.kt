package com.zenvafen.musicconverter.premium

import com.sellevex.premium.PremiumHelper
import com.sellevex.premium.PremiumLauncher
import com.sellevex.premium.model.Purchase
import com.sellevex.premium.model.products.Product
import com.sellevex.premium.model.products.ProductsManager
import kotlinx.coroutines.CoroutineScope

/**
 * The app's PremiumHelper: premium state and plans live in the ProductsManager. Only a purchase of
 * one of the plans, returned by billing, makes the user premium.
 */
class PremiumHelperImpl(
    extraConfig: PremiumPanelExtraConfig,
    private val productsManager: ProductsManager,
    scope: CoroutineScope
) : PremiumHelper {

    override fun isUserPremium() = productsManager.isPremium

    override fun setUserPremium(premium: Boolean) {
        productsManager.isPremium = premium
    }

    override fun processPurchase(purchase: Purchase) {
        if (productsManager.isSubscription(purchase.productId)) productsManager.isPremium = true
    }

    override fun getSubscriptionMonthly(): Product = productsManager.monthly

    override fun getSubscriptionYearly(): Product = productsManager.yearly

    override fun getSubscriptions(): List<Product> = productsManager.subscriptions

    override fun addExtraSubscriptions(productIds: List<String>) = productsManager.addExtraSubscriptions(productIds)

    override fun openPremiumActivity(launcher: PremiumLauncher) = launcher.launch()
}
