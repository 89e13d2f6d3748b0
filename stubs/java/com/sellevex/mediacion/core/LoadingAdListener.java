// Stand-in for the maker's ad mediation library (not published): the result of loading an ad.
package com.sellevex.mediacion.core;

public interface LoadingAdListener<T> {

    void onAdLoaded(T ad);

    void onAdLoadFailed(T ad, AdLoadError error);

    enum AdLoadError { NO_FILL }
}
