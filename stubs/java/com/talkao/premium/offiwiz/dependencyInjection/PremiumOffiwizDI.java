// Stand-in for the maker's premium panels library com.talkao.premium (not published): the panels' dependencies, handed over by
// the Application (a Provider).
package com.talkao.premium.offiwiz.dependencyInjection;

import com.sellevex.premium.visual.DetailedConstants;
import com.sellevex.premium.visual.PremiumDetails;
import com.talkao.premium.offiwiz.PanelVMFactory;

public class PremiumOffiwizDI {
    private final PanelVMFactory panelVMFactory;

    public PremiumOffiwizDI(PanelVMFactory panelVMFactory, DetailedConstants detailedConstants,
                            PremiumDetails limitedOfferDetails, PremiumDetails otherPlansDetails,
                            PremiumDetails limitReachedDetails) {
        this.panelVMFactory = panelVMFactory;
    }

    public PanelVMFactory getPanelVMFactory() {
        return panelVMFactory;
    }

    public interface Provider {
        PremiumOffiwizDI getPremiumOffiwizDI();
    }
}
