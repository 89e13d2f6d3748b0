// Stand-in for the maker's premium panels library com.talkao.premium (not published): the limited-offer (free trial) panel.
package com.talkao.premium.offiwiz.limitedOffer;

import com.talkao.premium.offiwiz.PanelLauncher;

public class LimitedOfferPanelLauncher extends PanelLauncher<LimitedOfferPanelLauncher> {
    public LimitedOfferPanelLauncher primaryDescription(String description) {
        this.primaryDescription = description;
        return this;
    }

    @Override
    protected boolean isLimitedOffer() {
        return true;
    }
}
