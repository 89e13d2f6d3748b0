// Stand-in for the maker's helper library (not published): a titled card of about-list rows.
package com.zenvafen.helper.materialabout.model;

import com.zenvafen.helper.materialabout.items.MaterialAboutItem;

import java.util.ArrayList;

public class MaterialAboutCard {
    private CharSequence title;
    private int titleColor;
    private final ArrayList<MaterialAboutItem> items = new ArrayList<>();

    public CharSequence getTitle() { return title; }

    public int getTitleColor() { return titleColor; }

    public ArrayList<MaterialAboutItem> getItems() { return items; }

    public static class Builder {
        private final MaterialAboutCard card = new MaterialAboutCard();

        public Builder title(CharSequence title) { card.title = title; return this; }

        public Builder titleColor(int color) { card.titleColor = color; return this; }

        public Builder addItem(MaterialAboutItem item) { card.items.add(item); return this; }

        public MaterialAboutCard build() { return card; }
    }
}
