// Stand-in for the maker's premium library com.sellevex.premium (not published): the default product ids.
package com.sellevex.premium.visual;

public class DetailedConstantsImpl implements DetailedConstants {
    @Override
    public String getMonthlyProductId() {
        return "premium_monthly";
    }

    @Override
    public String getYearlyProductId() {
        return "premium_yearly";
    }
}
