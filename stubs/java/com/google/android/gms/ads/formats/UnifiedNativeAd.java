// Stand-in for Google Mobile Ads (play-services-ads, not served here): a loaded native ad.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
