// Stand-in for Google Mobile Ads (play-services-ads, not served here): the SDK entry point; no ad
// network is reachable, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
