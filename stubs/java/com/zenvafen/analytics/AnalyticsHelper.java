// Stand-in for the maker's analytics library (not published): records each event in the log.
package com.zenvafen.analytics;

import android.os.Bundle;
import android.util.Log;

public class AnalyticsHelper {
    private static final AnalyticsHelper INSTANCE = new AnalyticsHelper();

    public static AnalyticsHelper getInstance() {
        return INSTANCE;
    }

    public void logEvent(String key, Bundle params) {
        Log.i("AnalyticsHelper", key + " " + params);
    }
}
