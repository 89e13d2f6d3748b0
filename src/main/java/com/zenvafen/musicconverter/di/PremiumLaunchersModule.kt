/*
 * Provides two premium panel launchers as singletons, both branded with the same launcher icon,
 * app name string and analytics prefix.
 */
package com.zenvafen.musicconverter.di

import android.content.Context

import com.talkao.premium.offiwiz.limitedOffer.LimitedOfferPanelLauncher
import com.talkao.premium.offiwiz.otherPlans.OtherPlansPanelLauncher
import com.zenvafen.musicconverter.R

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class PremiumLaunchersModule {
    companion object {
        private const val APP_PREFIX_ANALYTICS = "spen"
    }

    @Provides
    @Singleton
    fun provideConversionPanelLauncherBuilder() = OtherPlansPanelLauncher()
        .appIcon(R.mipmap.ic_launcher)
        .appName(R.string.app_name)
        .appPrefix(APP_PREFIX_ANALYTICS)

    /**
     * Only the limited-offer launcher gets a primary description. Its text is resolved from the
     * context once, when the singleton is first built, so later resource changes do not reach it.
     */
    @Provides
    @Singleton
    fun provideLimitedOfferLauncherBuilder(context: Context) = LimitedOfferPanelLauncher()
        .appIcon(R.mipmap.ic_launcher)
        .appName(R.string.app_name)
        .appPrefix(APP_PREFIX_ANALYTICS)
        .primaryDescription(
            context.getString(
                R.string.lib_premium_offiwiz_limited_offer_panel_free_trial
            )
        )

}
