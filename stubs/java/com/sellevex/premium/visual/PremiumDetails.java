// Stand-in for the maker's premium library com.sellevex.premium (not published): the rows of a premium panel.
package com.sellevex.premium.visual;

import java.util.List;

public class PremiumDetails {
    private final List<PremiumDetailBinding> details;

    public PremiumDetails(List<PremiumDetailBinding> details) {
        this.details = details;
    }

    public List<PremiumDetailBinding> getDetails() {
        return details;
    }
}
