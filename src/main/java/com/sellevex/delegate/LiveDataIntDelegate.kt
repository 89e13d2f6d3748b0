/*
 * Wraps a MutableLiveData<Int> as read-only LiveData and steps it by one between min and max,
 * posting each change; the change listener feeds outside values into the same LiveData.
 */
package com.sellevex.delegate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sellevex.listeners.IntChangeListener

/**
 * A LiveData Observable, and value with some defined limits
 *
 * @see SharedPreferencesCacheDelegateInt
 * @see SharedPreferencesDelegateInt
 */
class LiveDataIntDelegate(private val _value: MutableLiveData<Int>, var max: Int = 0, var min: Int = 0) {

    val value: LiveData<Int> = _value

    val changeListener = object : IntChangeListener {
        override fun onNewValue(newValue: Int) {
            // Posts only when the value differs, so observers see no notification for an unchanged
            // value.
            if (value.value != newValue) _value.postValue(newValue)
        }
    }

    fun getActualValueStatic() = value.value ?: 0

    @JvmOverloads
    fun clickNext(infinite: Boolean = false) {
        val actualValue = getActualValueStatic()
        // With max 3 and min 0, a value of 3 stays unless infinite is true, which posts 0; a null
        // value counts as 0.
        if (actualValue < max) _value.postValue(actualValue + 1)
        else if (infinite) _value.postValue(min)
    }

    @JvmOverloads
    fun clickPrevious(infinite: Boolean = false) {
        val actualValue = getActualValueStatic()
        if (actualValue > min) _value.postValue(actualValue - 1)
        else if (infinite) _value.postValue(max)
    }


}
