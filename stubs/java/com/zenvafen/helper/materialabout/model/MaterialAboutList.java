// Stand-in for the maker's helper library (not published): the cards a MaterialAboutFragment shows, in order.
package com.zenvafen.helper.materialabout.model;

import java.util.ArrayList;
import java.util.Arrays;

public class MaterialAboutList {
    private final ArrayList<MaterialAboutCard> cards;

    public MaterialAboutList(MaterialAboutCard... cards) {
        this.cards = new ArrayList<>(Arrays.asList(cards));
    }

    public ArrayList<MaterialAboutCard> getCards() { return cards; }
}
