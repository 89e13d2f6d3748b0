/*
 * Holds an app to show: an icon value, a display name and a package name. They are set once
 * through create, because the constructor is private and there are no setters.
 */
package com.zenvafen.musicconverter.randombutton;

import android.util.Log;

public class RandomMoreApp {

    public static RandomMoreApp create(int icon, String appName, String packageName) {
        return new RandomMoreApp(icon, appName, packageName);
    }

    private int icon;
    private String appName;
    private String packageName;

    private RandomMoreApp(int icon, String appName, String packageName) {
        this.icon = icon;
        // Logs the icon value under the tag icon on each creation.
        Log.d("icon", "" + icon);
        this.appName = appName;
        this.packageName = packageName;
    }

    public int getIcon() {
        return icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
