/*
 * Adds an in-memory copy to the Boolean delegate, so only the first get reads preferences; later
 * changes to the same key made elsewhere are not seen.
 */
package com.sellevex.delegate.sharedpreferences.cache

import android.content.SharedPreferences
import com.sellevex.delegate.sharedpreferences.SharedPreferencesDelegateBoolean

class SharedPreferencesCacheDelegateBoolean(
    prefs: SharedPreferences,
    key: String,
    defValue: Boolean = false
) : SharedPreferencesDelegateBoolean(prefs, key, defValue) {

    private var cache: Boolean? = null
    override fun get(): Boolean {
        return cache ?: super.get().also { cache = it }
    }

    override fun set(newValue: Boolean) {
        // A null cache differs from any Boolean, so the first set always writes; repeating the
        // cached value skips the write.
        if (cache != newValue) {
            cache = newValue
            super.set(newValue)
        }
    }

}
