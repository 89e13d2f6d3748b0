package com.zenvafen.analytics

import android.os.Bundle

/**
 * Class which define a analytics event
 */
class AnalyticsEvent : Event {
    /**
     * Key of the event
     */
    override val key: String

    /**
     * params to send with event
     */
    override val params: Bundle

    /**
     * Base constructor
     */
    private constructor(key: String, params: Bundle) {
        this.key = key
        this.params = params
    }

    /**
     * Builder which collects params and logs the event
     */
    class Logger(private val key: String) {
        private val bundle = Bundle()

        /**
         * Int and Boolean values are stored as strings, like every other param.
         */
        fun addParam(paramName: String, paramValue: Int): Logger {
            return addParam(paramName, paramValue.toString())
        }

        fun addParam(paramName: String, paramValue: String): Logger {
            // A repeated paramName overwrites the earlier value.
            bundle.putString(paramName, paramValue)
            return this
        }

        fun addParam(paramName: String, paramValue: Boolean): Logger {
            return addParam(paramName, paramValue.toString())
        }

        fun log() {
            // The Bundle is not copied, so each log call sends every param added so far.
            AnalyticsEvent(key, bundle).log()
        }
    }
}
