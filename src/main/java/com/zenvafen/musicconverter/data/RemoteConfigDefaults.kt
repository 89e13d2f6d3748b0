/*
 * Builds the default key-value map for remote configuration from an enum whose entries each pair a
 * key with a default value. toMap keeps each default as is, or replaces the marker value with the
 * text of a UTF-8 asset file.
 */
package com.zenvafen.musicconverter.data

import android.content.Context

import java.io.IOException

enum class RemoteConfigDefaults(val key: String, val defaultValue: Any) {
    EXTRA_SUBSCRIPTIONS_PLANES("extra_subscriptions_planes", "");


    companion object {
        private const val JSON = "json"
        /**
         * Reads the whole asset into one buffer sized by available(). On IOException it returns
         * json unchanged.
         */
        private fun loadJSONFromAsset(context: Context, file: String): String {
            var json = ""
            try {
                val `is` = context.assets.open(file)
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                json = String(buffer, Charsets.UTF_8)
            } catch (ex: IOException) {
                return json
            }

            return json
        }

        // Entries whose default is "json" take their value from the asset "<key>.json"
        fun toMap(context: Context): Map<String, Any> {
            return values().associate {
                it.key to when (it.defaultValue) {
                    JSON -> loadJSONFromAsset(context, "${it.key}.json")
                    else -> it.defaultValue
                }
            }
        }
    }
}
