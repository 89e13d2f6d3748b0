// Stand-in for the maker's ad mediation library (not published): one ad network's native ad request.
package com.sellevex.mediacion.core;

public class NativeAdDelegate {
    private final String adUnitId;

    public NativeAdDelegate(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String toString() {
        return "NativeAdDelegate(" + adUnitId + ")";
    }
}
