package com.sellevex.delegate.sharedpreferences

import android.content.SharedPreferences

/**
 * A persistent property delegate using SharedPreferences for a Float value.
 */
open class SharedPreferencesDelegateFloat(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defValue: Float = 0.0f
) : SharedPreferencesDelegate<Float> {

    override fun get(): Float {
        // Returns defValue when the key is absent; a key stored as another type throws
        // ClassCastException.
        return prefs.getFloat(key, defValue)
    }

    override fun set(newValue: Float) {
        prefs.edit().putFloat(key, newValue).apply()
    }
}
