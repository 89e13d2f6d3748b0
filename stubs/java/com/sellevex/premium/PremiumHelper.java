// Stand-in for the maker's premium library com.sellevex.premium (not published): the user's premium state and plans.
package com.sellevex.premium;

import com.sellevex.premium.model.Purchase;
import com.sellevex.premium.model.products.Product;

import java.util.List;

public interface PremiumHelper {
    boolean isUserPremium();

    void setUserPremium(boolean premium);

    /** Takes a purchase that billing returned. */
    void processPurchase(Purchase purchase);

    Product getSubscriptionMonthly();

    Product getSubscriptionYearly();

    /** Monthly, yearly and the extra plans, in that order. */
    List<Product> getSubscriptions();

    void addExtraSubscriptions(List<String> productIds);

    void openPremiumActivity(PremiumLauncher launcher);
}
