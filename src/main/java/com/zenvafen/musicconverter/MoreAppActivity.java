package com.zenvafen.musicconverter;

import android.app.Activity;
import android.content.Intent;

import com.zenvafen.musicconverter.moreconversion.MoreConversionActivity;

/**
 * The maker's other apps, opened from Home and Settings. It lists the same companion apps as
 * the more-conversions screen; each opens the app if installed, or its store page.
 */
public class MoreAppActivity extends MoreConversionActivity {

    public static void startMoreAppActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MoreAppActivity.class));
    }
}
