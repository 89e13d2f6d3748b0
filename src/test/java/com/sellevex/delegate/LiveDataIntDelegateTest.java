/*
 * Steps a LiveDataIntDelegate between 0 and 2, starting at 1. Next and previous stop at the ends
 * and wrap only when passed true, and the change listener sets any value, even 7, which lies
 * outside that range.
 */
package com.sellevex.delegate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveDataIntDelegateTest {

    /**
     * Runs the action, then drains the main looper so posted LiveData updates are applied before
     * the value is read.
     */
    private static int after(LiveDataIntDelegate delegate, Runnable action) {
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        return delegate.getValue().getValue();
    }

    @Test
    public void stepsWithinItsLimitsAndWrapsOnlyWhenInfinite() {
        LiveDataIntDelegate delegate = new LiveDataIntDelegate(new MutableLiveData<>(1), 2, 0);
        assertEquals(2, after(delegate, delegate::clickNext));
        assertEquals(2, after(delegate, delegate::clickNext));
        assertEquals(0, after(delegate, () -> delegate.clickNext(true)));
        assertEquals(0, after(delegate, delegate::clickPrevious));
        assertEquals(2, after(delegate, () -> delegate.clickPrevious(true)));
        assertEquals(7, after(delegate, () -> delegate.getChangeListener().onNewValue(7)));
    }
}
