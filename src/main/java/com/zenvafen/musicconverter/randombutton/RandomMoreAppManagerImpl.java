/*
 * Keeps a list of RandomMoreApp entries and, keyed by package name, an InfoAppState whose state
 * and timestamp change as apps are installed or removed. Every check uses Helper.isAppInstalled
 * with the stored Context. pickAppsThatAreNotInstalled first restamps all entries if any package
 * still marked NONINSTALLED is now installed, then runs updateAppStates, and returns a new empty
 * list. updateAppStates moves NONINSTALLED entries to UNINSTALLED after DAYS_TRANSITION days. Once
 * no NONINSTALLED entry is younger than that, it turns every UNINSTALLED entry back into
 * NONINSTALLED and restamps all.
 */
package com.zenvafen.musicconverter.randombutton;

import android.content.Context;

import com.zenvafen.helper.Helper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RandomMoreAppManagerImpl implements RandomMoreAppManager {

    /**
     * Whole days, as counted by checkGapDate, that a NONINSTALLED entry waits before becoming
     * UNINSTALLED.
     */
    private static final int DAYS_TRANSITION = 3;
    
    private List<RandomMoreApp> randomMoreApps;
    private HashMap<String, InfoAppState> intelligentMoreApps;

    private Context context;

    public RandomMoreAppManagerImpl(Context context) {
        this.context = context;
        this.randomMoreApps = new ArrayList<>();
        this.intelligentMoreApps = new HashMap<>();
    }

    private void insertRandomApp(int iconResId, String appName, String packageName) {
        this.randomMoreApps.add(RandomMoreApp.create(iconResId, appName, packageName));
        insertIntelligentApp(packageName);
    }

    /**
     * A repeated package name replaces its entry and so restarts its timestamp, while
     * insertRandomApp still adds a second list item.
     */
    private void insertIntelligentApp(String packageName) { 
        if(Helper.isAppInstalled(context, packageName)) {
            intelligentMoreApps.put(packageName, InfoAppState.create(InfoAppState.typeStates.INSTALLED));
        } else {
            intelligentMoreApps.put(packageName, InfoAppState.create(InfoAppState.typeStates.NONINSTALLED));
        }
    }

    @Override
    public List<RandomMoreApp> pickAppsThatAreNotInstalled(int number) {

        // Must run before updateAppStates, which marks newly installed packages INSTALLED;
        // afterwards this check would find none still NONINSTALLED.
        checkIfAppDisplayedUpHasBeingInstalledToResetDates();

        updateAppStates();


        return new ArrayList<>();
    }

    private void updateAppStates() {
        // Stays true unless some NONINSTALLED entry is younger than DAYS_TRANSITION, so an empty
        // map leads straight to resetStates.
        boolean resetStatesRequired = true;
        for (String packageName : intelligentMoreApps.keySet()) {
            if(Helper.isAppInstalled(context, packageName)) {
                intelligentMoreApps.get(packageName).setAppState(InfoAppState.typeStates.INSTALLED);
            } else if(intelligentMoreApps.get(packageName).getAppState().equals(InfoAppState.typeStates.INSTALLED)) {
                intelligentMoreApps.get(packageName).setAppState(InfoAppState.typeStates.UNINSTALLED);
            } else if(intelligentMoreApps.get(packageName).getAppState().equals(InfoAppState.typeStates.NONINSTALLED)) {
                intelligentMoreApps.get(packageName).setAppState(InfoAppState.typeStates.NONINSTALLED);
                if(checkGapDate(Calendar.getInstance(), intelligentMoreApps.get(packageName).getDateAddedTo()) >= DAYS_TRANSITION) {
                    intelligentMoreApps.get(packageName).setAppState(InfoAppState.typeStates.UNINSTALLED);
                    // Restamps every entry mid-loop, so a NONINSTALLED entry visited later reads a
                    // gap of 0 and blocks resetStates. For two 4-day-old entries visited A then B,
                    // A ends UNINSTALLED and B stays NONINSTALLED, and which is which depends on
                    // HashMap order.
                    resetDates();
                } else {
                    resetStatesRequired = false;
                }
            }
        }

        if(resetStatesRequired) {
            resetStates();
        }
    }

    private void checkIfAppDisplayedUpHasBeingInstalledToResetDates() {
        for (String packageName : intelligentMoreApps.keySet()) {
            if(Helper.isAppInstalled(context, packageName)) {
                if (intelligentMoreApps.get(packageName).getAppState().equals(InfoAppState.typeStates.NONINSTALLED)) {
                    resetDates();
                    // One resetDates restamps all entries, so the scan stops at the first match.
                    break;
                }
            }
        }
    }

    private void resetDates() {
        for (InfoAppState infoAppState : intelligentMoreApps.values()) {
            infoAppState.setDateAddedTo(Calendar.getInstance());
        }
    }

    /**
     * Returns whole days from date to now, truncated toward zero. For example, 259,200,000 ms
     * gives 3, and a date in the future gives zero or less.
     */
    private int checkGapDate(Calendar now, Calendar date) {
        Date mDate1 = date.getTime();
        Date mDate2 = now.getTime();

        long time1 = mDate1.getTime();
        long time2 = mDate2.getTime();

        long diff = time2 - time1;
        
        return (int)(diff / (1000L * 60 * 60 * 24));
    }

    private void resetStates() {
        for (InfoAppState infoAppState : intelligentMoreApps.values()) {
            if(infoAppState.getAppState().equals(InfoAppState.typeStates.UNINSTALLED)) {
                infoAppState.setAppState(InfoAppState.typeStates.NONINSTALLED);
            }
        }
        resetDates();
    }


}
