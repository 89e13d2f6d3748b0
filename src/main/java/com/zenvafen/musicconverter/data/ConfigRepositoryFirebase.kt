package com.zenvafen.musicconverter.data

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * Config values read from the remote config. extraSubscriptionPlanes is the JSON list of extra
 * product ids under "extra_subscriptions_planes"; empty or malformed gives null.
 */
class ConfigRepositoryFirebase(
    context: Context,
    private val gson: Gson,
    private val remoteConfig: FirebaseRemoteConfig
) : ConfigRepository {

    /** The remote config stand-in holds its values from the start: there is nothing to wait for. */
    @Suppress("RedundantSuspendModifier")
    suspend fun awaitInit() {
    }

    override val extraSubscriptionPlanes: List<String>?
        get() = remoteConfig.getString(RemoteConfigDefaults.EXTRA_SUBSCRIPTIONS_PLANES.key)
            .takeIf { it.isNotBlank() }
            ?.let { runCatching { gson.fromJson(it, Array<String>::class.java)?.toList() }.getOrNull() }

    override val cloudKeyV2: String
        get() = remoteConfig.getString(CLOUD_KEY_V2)

    companion object {
        private const val CLOUD_KEY_V2 = "cloud_key_v2"
    }
}
