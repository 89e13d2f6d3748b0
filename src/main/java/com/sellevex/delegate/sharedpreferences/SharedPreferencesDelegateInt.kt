package com.sellevex.delegate.sharedpreferences

import android.content.SharedPreferences

/**
 * A persistent property delegate using SharedPreferences for an Integer value.
 */
open class SharedPreferencesDelegateInt(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defValue: Int = 0
) : SharedPreferencesDelegate<Int> {

    override fun get(): Int {
        return prefs.getInt(key, defValue)
    }

    override fun set(newValue: Int) {
        // apply() updates the in-memory map at once and writes to disk in the background.
        prefs.edit().putInt(key, newValue).apply()
    }
}
