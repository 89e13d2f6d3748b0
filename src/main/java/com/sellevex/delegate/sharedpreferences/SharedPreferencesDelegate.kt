package com.sellevex.delegate.sharedpreferences

import kotlin.reflect.KProperty

/**
 * A value kept in SharedPreferences: get() reads it, set() writes it; usable with `by`.
 */
interface SharedPreferencesDelegate<T> {
    fun get(): T

    fun set(newValue: T)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)
}
