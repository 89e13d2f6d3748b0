/*
 * Application subclass that, when the process starts, sets up the shared pieces the rest of the
 * app reaches through it: the three database managers, the billing object, the dependency
 * component, time data, foreground tracking, analytics and rating prompts. It stores itself in a
 * static field so getInstance works from anywhere once onCreate has run. The dependency component
 * is built after billing because ApplicationModule receives mBilling, and getPremiumOffiwizDI
 * forwards to that component.
 */
package com.zenvafen.musicconverter;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talkao.premium.offiwiz.dependencyInjection.PremiumOffiwizDI;
import com.zenvafen.helper.AppRating;
import com.zenvafen.musicconverter.data.ConvertedFileDatabaseManager;
import com.zenvafen.musicconverter.data.FolderDatabaseManager;
import com.zenvafen.musicconverter.data.JoinConvertedFileToFolderDatabaseManager;
import com.zenvafen.musicconverter.di.ApplicationComponent;
import com.zenvafen.musicconverter.di.ApplicationModule;
import com.zenvafen.musicconverter.di.DaggerApplicationComponent;
import com.zenvafen.musicconverter.di.PremiumModule;
import com.zenvafen.musicconverter.randombutton.RandomMoreAppManager;
import com.zenvafen.musicconverter.randombutton.RandomMoreAppManagerImpl;
import com.zenvafen.musicconverter.util.Foreground;

import net.danlew.android.joda.JodaTimeAndroid;

import org.solovyev.android.checkout.Billing;

public class App extends MultiDexApplication implements PremiumOffiwizDI.Provider {

    private RandomMoreAppManager randomMoreAppManager;
    private ApplicationComponent mApplicationComponent;

    /**
     * Set in onCreate, so getInstance returns null until the platform has created the application.
     */
    private static App singleton;
    private Billing mBilling;

    public Billing getBilling() {
        return mBilling;
    }

    public static App getInstance(){
        return singleton;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        ConvertedFileDatabaseManager.init(this);
        FolderDatabaseManager.init(this);
        JoinConvertedFileToFolderDatabaseManager.init(this);

        // The billing library asks this configuration for the app's public key, which is read from
        // a string resource.
        mBilling = new Billing(this, new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                return getString(R.string.app_base_64_key);
            }
        });

        // Built only after mBilling exists, so the module gets a non-null billing instance;
        // getApplicationComponent and getPremiumOffiwizDI depend on this step having run.
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this, mBilling))
                .premiumModule(new PremiumModule())
                .build();

        JodaTimeAndroid.init(this);
        Foreground.init(this);

        AnalyticsTrackers.initialize(this);

        AppRating.init(this, 2, 2);

        initRandomMoreAppManager();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files must be installed before any class in them loads, which is why this
        // happens here, ahead of onCreate.
        MultiDex.install(this);
    }

    /**
     * Sends one screen-view hit named screenName through the app tracker, so
     * AnalyticsTrackers.initialize in onCreate must have run first.
     */
    public void trackScreenView(String screenName) {
        Tracker t = getGoogleAnalyticsTracker();

        // Set screen name.
        t.setScreenName(screenName);

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    synchronized public Tracker getGoogleAnalyticsTracker() {
        return AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);
    }

    private void initRandomMoreAppManager(){
        randomMoreAppManager = new RandomMoreAppManagerImpl(this);
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    @Override
    public PremiumOffiwizDI getPremiumOffiwizDI() {
        return mApplicationComponent.getPremiumOffiwizDI();
    }
}
