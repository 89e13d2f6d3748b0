/*
 * Holds a list of RandomMoreApp entries together with a flag for whether the go-premium option is
 * enabled; the flag can change after construction, while the list cannot be replaced.
 */
package com.zenvafen.musicconverter.data.models;

import com.zenvafen.musicconverter.randombutton.RandomMoreApp;

import java.util.List;

public class ZenvaFenAndPremiumItem {

    /**
     * Stored as the caller's reference, not a copy, so later changes to that list show through
     * getRandomMoreApp.
     */
    private List<RandomMoreApp> randomMoreApps;
    private boolean enableGoPremium;

    public ZenvaFenAndPremiumItem(List<RandomMoreApp> randomMoreApps, boolean enableGoPremium) {
        this.randomMoreApps = randomMoreApps;
        this.enableGoPremium = enableGoPremium;
    }

    public boolean isEnableGoPremium() {
        return enableGoPremium;
    }

    public void setEnableGoPremium(boolean enableGoPremium) {
        this.enableGoPremium = enableGoPremium;
    }

    public List<RandomMoreApp> getRandomMoreApp() {
        return randomMoreApps;
    }
}
