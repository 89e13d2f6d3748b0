package com.zenvafen.musicconverter.data

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * App-wide settings: the remote config, set up with the RemoteConfigDefaults values.
 */
class AppSettings(context: Context) {
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
        setDefaultsAsync(RemoteConfigDefaults.toMap(context))
    }
}
