// Stand-in for the maker's premium panels library com.talkao.premium (not published): what the panels need: the premium state,
// the purchase flow and the rows of each panel.
package com.talkao.premium.offiwiz;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.subscription.SubscriptionListener;
import com.sellevex.premium.visual.PremiumDetails;

public class PanelVMFactory {
    private final PremiumHelper premiumHelper;
    private final SubscriptionListener subscriptionListener;
    private final PremiumDetails limitedOfferDetails;
    private final PremiumDetails otherPlansDetails;

    public PanelVMFactory(PremiumHelper premiumHelper, SubscriptionListener subscriptionListener,
                          PremiumDetails limitedOfferDetails, PremiumDetails otherPlansDetails,
                          PremiumDetails limitReachedDetails) {
        this.premiumHelper = premiumHelper;
        this.subscriptionListener = subscriptionListener;
        this.limitedOfferDetails = limitedOfferDetails;
        this.otherPlansDetails = otherPlansDetails;
    }

    public PremiumHelper getPremiumHelper() {
        return premiumHelper;
    }

    public SubscriptionListener getSubscriptionListener() {
        return subscriptionListener;
    }

    public PremiumDetails getLimitedOfferDetails() {
        return limitedOfferDetails;
    }

    public PremiumDetails getOtherPlansDetails() {
        return otherPlansDetails;
    }
}
