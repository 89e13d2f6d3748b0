/*
 * Keeps one process-wide instance, which must be set with initialize before getInstance is called.
 * It hands out one Tracker per Target, created from the ga_tracking_id string on the first request
 * and reused after that.
 */
package com.zenvafen.musicconverter;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds the app's Google Analytics trackers, one per target, made on first use.
 */
public final class AnalyticsTrackers {

    public enum Target {
        APP
    }

    /**
     * Replaced on every initialize call, and trackers made by an earlier instance are not carried
     * over.
     */
    private static AnalyticsTrackers sInstance;

    private final Map<Target, Tracker> mTrackers = new EnumMap<>(Target.class);
    private final Context mContext;

    private AnalyticsTrackers(Context context) {
        // Stores the application context, so keeping it in a static does not hold on to an
        // activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized void initialize(Context context) {
        sInstance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return sInstance;
    }

    /**
     * Synchronized so that two threads asking for the same target get the same tracker.
     */
    public synchronized Tracker get(Target target) {
        Tracker tracker = mTrackers.get(target);
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(mContext).newTracker(mContext.getString(R.string.ga_tracking_id));
            mTrackers.put(target, tracker);
        }
        return tracker;
    }
}
