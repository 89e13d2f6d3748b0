package com.sellevex.delegate.sharedpreferences.cache

import android.content.SharedPreferences
import com.sellevex.delegate.sharedpreferences.SharedPreferencesDelegateInt

/**
 * Caches the Int in memory after the first read or write, so repeated gets avoid SharedPreferences
 * and unchanged sets cause no write.
 */
class SharedPreferencesCacheDelegateInt(
    prefs: SharedPreferences,
    key: String,
    defValue: Int = 0
) : SharedPreferencesDelegateInt(prefs, key, defValue) {

    private var cache: Int? = null
    override fun get(): Int {
        return cache ?: super.get().also { cache = it }
    }

    override fun set(newValue: Int) {
        // Before any get or set the cache is null, so the first set always reaches preferences.
        if (cache == null || cache != newValue) {
            cache = newValue
            super.set(newValue)
        }
    }

}
