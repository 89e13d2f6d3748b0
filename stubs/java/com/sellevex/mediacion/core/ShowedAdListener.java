// Stand-in for the maker's ad mediation library (not published): told when a shown ad closes.
package com.sellevex.mediacion.core;

public interface ShowedAdListener {
    void onAdShowed();
}
