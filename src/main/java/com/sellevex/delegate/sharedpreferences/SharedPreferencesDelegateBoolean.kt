/*
 * Reads one Boolean from SharedPreferences under a fixed key, falling back to defValue when
 * absent; writes use apply(), which updates memory at once and disk asynchronously.
 */
package com.sellevex.delegate.sharedpreferences

import android.content.SharedPreferences

/**
 * A persistent property delegate using SharedPreferences for a Boolean value.
 */
open class SharedPreferencesDelegateBoolean(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defValue: Boolean = false
) : SharedPreferencesDelegate<Boolean> {

    override fun get(): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    override fun set(newValue: Boolean) {
        prefs.edit().putBoolean(key, newValue).apply()
    }
}
