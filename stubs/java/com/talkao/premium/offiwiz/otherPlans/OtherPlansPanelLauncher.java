// Stand-in for the maker's premium panels library com.talkao.premium (not published): the "other plans" panel.
package com.talkao.premium.offiwiz.otherPlans;

import com.talkao.premium.offiwiz.PanelLauncher;

public class OtherPlansPanelLauncher extends PanelLauncher<OtherPlansPanelLauncher> {
    @Override
    protected boolean isLimitedOffer() {
        return false;
    }
}
