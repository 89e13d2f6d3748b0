/*
 * Checks that the remote-config defaults map built from the application holds exactly one key with
 * the default shown here.
 */
package com.zenvafen.musicconverter.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigDefaultsTest {

    @Test
    public void toMapGivesEachKeyItsDefault() {
        // Map equality fails if toMap adds any other key or a different value.
        assertEquals(Map.of("extra_subscriptions_planes", ""),
                RemoteConfigDefaults.Companion.toMap(RuntimeEnvironment.getApplication()));
    }
}
