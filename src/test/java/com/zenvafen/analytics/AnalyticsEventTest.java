/*
 * Logs one event through AnalyticsEvent.Logger and reads Robolectric's captured log for the
 * AnalyticsHelper tag. format is added twice and only the last value, wav, is kept, so mp3 must
 * not appear. The message starts with the event name and holds each param as name=value.
 */
package com.zenvafen.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventTest {

    @Test
    public void loggedEventReachesAnalyticsHelperWithItsParams() {
        new AnalyticsEvent.Logger("conversion").addParam("format", "mp3").addParam("count", 2)
                .addParam("premium", false).addParam("format", "wav").log();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AnalyticsHelper");
        assertEquals(1, logs.size());
        String msg = logs.get(0).msg;
        assertTrue(msg, msg.startsWith("conversion ") && msg.contains("format=wav") && msg.contains("count=2")
                && msg.contains("premium=false") && !msg.contains("mp3"));
    }
}
