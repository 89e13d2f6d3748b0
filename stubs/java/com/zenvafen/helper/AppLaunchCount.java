// Stand-in for the maker's helper library com.zenvafen.helper (not published): launch counters kept
// in SharedPreferences "app_launch_count": launches, days with a launch (counted once a day), the
// first-init flag and the flag that allows the premium panel.
package com.zenvafen.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppLaunchCount {
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String LAUNCH_DAYS = "launch_days";
    private static final String LAST_DAY = "last_launch_day";
    private static final String FIRST_INIT = "first_init";
    private static final String CAN_SHOW_PANEL = "can_show_panel";
    private static AppLaunchCount instance;
    private final SharedPreferences prefs;

    private AppLaunchCount(Context context) {
        prefs = context.getSharedPreferences("app_launch_count", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new AppLaunchCount(context.getApplicationContext());
    }

    public static AppLaunchCount getInstance() {
        return instance;
    }

    public void increaseLaunchCount() {
        prefs.edit().putInt(LAUNCH_COUNT, getLaunchCount() + 1).apply();
    }

    public int getLaunchCount() {
        return prefs.getInt(LAUNCH_COUNT, 0);
    }

    /** True once a day: until increaseLaunchDay has run today. */
    public boolean canUpdateAdvertisement() {
        return !today().equals(prefs.getString(LAST_DAY, null));
    }

    public void increaseLaunchDay() {
        prefs.edit().putInt(LAUNCH_DAYS, getLaunchDaysCount() + 1).putString(LAST_DAY, today()).apply();
    }

    public int getLaunchDaysCount() {
        return prefs.getInt(LAUNCH_DAYS, 0);
    }

    public void resetLaunchDays() {
        prefs.edit().putInt(LAUNCH_DAYS, 0).apply();
    }

    public boolean isFirstInit() {
        return prefs.getBoolean(FIRST_INIT, true);
    }

    public void setIsFirstInitKey(boolean firstInit) {
        prefs.edit().putBoolean(FIRST_INIT, firstInit).apply();
    }

    public boolean canShowPanel() {
        return prefs.getBoolean(CAN_SHOW_PANEL, true);
    }

    public void setCanShowPanelKey(boolean canShowPanel) {
        prefs.edit().putBoolean(CAN_SHOW_PANEL, canShowPanel).apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
