/*
 * Stores one String under a fixed key, with defValue returned when the key is absent.
 */
package com.sellevex.delegate.sharedpreferences

import android.content.SharedPreferences

/**
 * A persistent property delegate using SharedPreferences for a String value.
 */
open class SharedPreferencesDelegateString(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defValue: String = ""
) : SharedPreferencesDelegate<String> {

    override fun get(): String {
        // The elvis turns a null from getString into defValue, so get() never returns null.
        return prefs.getString(key, defValue) ?: defValue
    }

    override fun set(newValue: String) {
        prefs.edit().putString(key, newValue).apply()
    }
}
