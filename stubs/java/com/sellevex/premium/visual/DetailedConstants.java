// Stand-in for the maker's premium library com.sellevex.premium (not published): the product ids of the plans.
package com.sellevex.premium.visual;

public interface DetailedConstants {
    String getMonthlyProductId();

    String getYearlyProductId();
}
