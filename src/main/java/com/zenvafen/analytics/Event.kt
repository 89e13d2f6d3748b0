package com.zenvafen.analytics

import android.os.Bundle

/**
 * Base interface which define a analytics event
 */
interface Event {

    /**
     * Key of the event
     */
    val key: String

    /**
     * params to send with event
     */
    val params: Bundle

    /**
     * Log the current event
     */
    fun log() {
        // By default, each event is handed to AnalyticsHelper.getInstance() with its key and
        // params.
        AnalyticsHelper.getInstance().logEvent(key, params)
    }
}
