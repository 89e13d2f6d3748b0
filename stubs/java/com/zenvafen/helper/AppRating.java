// Stand-in for the maker's helper library com.zenvafen.helper (not published): the rate-the-app
// counters, kept in SharedPreferences "apprater" (launch count, first launch date, "don't show again").
package com.zenvafen.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class AppRating {
    private static final String PREFS = "apprater";
    private static AppRating instance;
    private final SharedPreferences prefs;

    private AppRating(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init(Context context, int daysUntilPrompt, int launchesUntilPrompt) {
        instance = new AppRating(context.getApplicationContext());
        SharedPreferences.Editor editor = instance.prefs.edit()
                .putLong("launch_count", instance.prefs.getLong("launch_count", 0) + 1);
        if (!instance.prefs.contains("date_firstlaunch")) editor.putLong("date_firstlaunch", System.currentTimeMillis());
        editor.apply();
    }

    public static AppRating getInstance() {
        return instance;
    }

    public boolean isRateMyAppDisabled() {
        return prefs.getBoolean("dontshowagain", false);
    }

    public void disableShowAppRate() {
        prefs.edit().putBoolean("dontshowagain", true).apply();
    }
}
