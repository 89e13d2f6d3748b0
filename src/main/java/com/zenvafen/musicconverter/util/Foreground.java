/*
 * Counts the app's activities that have been resumed but not yet paused, so isForeground answers
 * whether any is in front. init registers a fresh instance with the application, and the lifecycle
 * callbacks then drive the counter. Only resume and pause act; the other callbacks are empty.
 */
package com.zenvafen.musicconverter.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether an activity of the app is in front (between onResume and onPause).
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private int resumed;

    public static Foreground init(Application application) {
        Foreground foreground = new Foreground();
        application.registerActivityLifecycleCallbacks(foreground);
        return foreground;
    }

    public boolean isForeground() {
        return resumed > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The guard keeps the count from going below zero when a pause arrives with no matching
        // resume, for example for an activity resumed before init registered this object.
        if (resumed > 0) resumed--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
