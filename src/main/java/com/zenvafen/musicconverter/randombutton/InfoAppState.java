/*
 * Pairs one app's install state with a timestamp that construction sets to the current time. Both
 * can be replaced through setters, and create simply calls the public constructor.
 */
package com.zenvafen.musicconverter.randombutton;

import android.util.Log;

import java.util.Calendar;

public class InfoAppState {

    public static InfoAppState create(InfoAppState.typeStates type) {
        return new InfoAppState(type);
    }

    public enum typeStates {
        INSTALLED,
        NONINSTALLED,
        UNINSTALLED;
    }

    private Calendar dateAddedTo;
    private typeStates appState;


    public InfoAppState(InfoAppState.typeStates state) {
        this.appState = state;
        // Records the construction moment in the default time zone and locale.
        this.dateAddedTo = Calendar.getInstance();
        Log.d("fecha", dateAddedTo.toString());
    }

    public InfoAppState.typeStates getAppState() {
        return appState;
    }

    public void setAppState(InfoAppState.typeStates appState) {
        this.appState = appState;
    }

    public Calendar getDateAddedTo() {
        return dateAddedTo;
    }

    /**
     * The given Calendar is stored as is, so later changes by the caller show here.
     */
    public void setDateAddedTo(Calendar dateAddedTo) {
        this.dateAddedTo = dateAddedTo;
    }
}
