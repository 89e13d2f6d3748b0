/*
 * Keeps the last read or written Float in a field, so after the first get, reads skip
 * SharedPreferences and set writes only when the value changes.
 */
package com.sellevex.delegate.sharedpreferences.cache

import android.content.SharedPreferences
import com.sellevex.delegate.sharedpreferences.SharedPreferencesDelegateFloat

class SharedPreferencesCacheDelegateFloat(
    prefs: SharedPreferences,
    key: String,
    defValue: Float = 0.0f
) : SharedPreferencesDelegateFloat(prefs, key, defValue) {

    private var cache: Float? = null
    override fun get(): Float {
        return cache ?: super.get().also { cache = it }
    }

    override fun set(newValue: Float) {
        if (cache != newValue) {
            cache = newValue
            super.set(newValue)
        }
    }

}
