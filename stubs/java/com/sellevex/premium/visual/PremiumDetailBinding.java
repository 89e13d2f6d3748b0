// Stand-in for the maker's premium library com.sellevex.premium (not published): one row of a premium panel: a text and an icon.
package com.sellevex.premium.visual;

public class PremiumDetailBinding {
    private final int description;
    private final int icon;

    public PremiumDetailBinding(int description, int icon) {
        this.description = description;
        this.icon = icon;
    }

    public int getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }
}
