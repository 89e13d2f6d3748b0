/*
 * Provides shared singletons for JSON parsing, app settings and the Firebase-backed config
 * repository, which also serves as the premium panel extra config.
 */
package com.zenvafen.musicconverter.di

import android.content.Context

import com.google.gson.Gson
import com.zenvafen.musicconverter.data.AppSettings
import com.zenvafen.musicconverter.data.ConfigRepositoryFirebase
import com.zenvafen.musicconverter.premium.PremiumPanelExtraConfig

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun providesGson(): Gson = Gson()

    @Provides
    @Singleton
    fun providesAppSettings(context: Context) = AppSettings(context)


    /**
     * The repository reads remote config through the remoteConfig property of the AppSettings
     * singleton.
     */
    @Provides
    @Singleton
    fun providesConfigRepository(context: Context, gson: Gson, appSettings: AppSettings) =
        ConfigRepositoryFirebase(context, gson, appSettings.remoteConfig)

    /**
     * Returns the same ConfigRepositoryFirebase instance, so both types share one object and its
     * state.
     */
    @Provides
    @Singleton
    fun providesPremiumPanelExtraConfig(configRepository: ConfigRepositoryFirebase):PremiumPanelExtraConfig = configRepository
}
