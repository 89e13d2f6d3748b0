/*
 * Checks the SharedPreferences-backed delegates. The plain ones return the default until set and
 * write through, so a new delegate on the same key reads the stored value. The cache delegates
 * keep their own copy and ignore outside changes to the preference. Both tests share one
 * preferences file named delegates.
 */
package com.sellevex.delegate.sharedpreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellevex.delegate.sharedpreferences.cache.SharedPreferencesCacheDelegateBoolean;
import com.sellevex.delegate.sharedpreferences.cache.SharedPreferencesCacheDelegateInt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesDelegateTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("delegates", Context.MODE_PRIVATE);

    @Test
    public void storesAndReadsBackEachType() {
        SharedPreferencesDelegateInt count = new SharedPreferencesDelegateInt(prefs, "count", 3);
        SharedPreferencesDelegateString name = new SharedPreferencesDelegateString(prefs, "name", "none");
        SharedPreferencesDelegateBoolean on = new SharedPreferencesDelegateBoolean(prefs, "on", false);
        SharedPreferencesDelegateFloat level = new SharedPreferencesDelegateFloat(prefs, "level", 0.5f);
        assertEquals(3, (int) count.get());
        assertEquals("none", name.get());
        count.set(7);
        name.set("song");
        on.set(true);
        level.set(2.5f);
        // Reads the raw preference, which shows that set wrote through rather than only keeping
        // the value in memory.
        assertEquals(7, prefs.getInt("count", 0));
        // A fresh delegate with default 3 returns 7, so get reads the stored value before falling
        // back to the default.
        assertEquals(7, (int) new SharedPreferencesDelegateInt(prefs, "count", 3).get());
        assertEquals("song", new SharedPreferencesDelegateString(prefs, "name", "none").get());
        assertTrue(new SharedPreferencesDelegateBoolean(prefs, "on", false).get());
        assertEquals(2.5f, new SharedPreferencesDelegateFloat(prefs, "level", 0f).get(), 0f);
    }

    @Test
    public void cacheKeepsItsValueAndWritesEvenTheDefaultOnce() {
        SharedPreferencesCacheDelegateInt cached = new SharedPreferencesCacheDelegateInt(prefs, "cached", 0);
        cached.set(5);
        // Changes the stored value behind the cache's back. get still returns 5, so the cache does
        // not reread the preference.
        prefs.edit().putInt("cached", 9).apply();
        assertEquals(5, (int) cached.get());
        cached.set(9);
        assertEquals(9, prefs.getInt("cached", 0));

        SharedPreferencesCacheDelegateBoolean flag = new SharedPreferencesCacheDelegateBoolean(prefs, "flag", false);
        // Creating the delegate writes nothing, yet set(false), equal to the default, still stores
        // the key.
        assertFalse(prefs.contains("flag"));
        flag.set(false);
        assertTrue(prefs.contains("flag"));
    }
}
