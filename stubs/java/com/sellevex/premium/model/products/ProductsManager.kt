// Stand-in for the maker's premium library com.sellevex.premium (not published): the plans on offer and the user's premium state.
package com.sellevex.premium.model.products

import com.sellevex.premium.model.products.db.ProductsDB
import com.sellevex.premium.subscription.SubscriptionListener
import com.sellevex.premium.visual.DetailedConstants

class ProductsManager(
    private val productsDB: ProductsDB,
    subscriptionListener: SubscriptionListener,
    private val detailedConstants: DetailedConstants,
    timeoutMillis: Long = 5000L
) {
    private val extraSubscriptions = mutableListOf<Product>()

    val monthly get() = Product(detailedConstants.monthlyProductId)

    val yearly get() = Product(detailedConstants.yearlyProductId)

    val subscriptions: List<Product> get() = listOf(monthly, yearly) + extraSubscriptions

    var isPremium: Boolean
        get() = productsDB.isPremium
        set(value) = productsDB.setPremium(value)

    fun addExtraSubscriptions(productIds: List<String>) {
        productIds.filter { id -> subscriptions.none { it.productId == id } }
            .forEach { extraSubscriptions.add(Product(it)) }
    }

    fun isSubscription(productId: String?) = subscriptions.any { it.productId == productId }
}
