/*
 * Dagger module giving app-wide objects built from the Application passed to its constructor.
 * PrefUtil is bound both as itself and as AppConfigManager, so injections of either type resolve
 * to one object. Every provider except provideCloudConvertService is @Singleton, so the component
 * builds each of those once; CloudConvertService is unscoped, and a new one is made per request.
 * providePremiumOffiwizDI gathers the panel view-model factory, the constants and three @Named
 * PremiumDetails into one holder.
 */
package com.zenvafen.musicconverter.di;

import android.app.Application;
import android.content.Context;

import com.sellevex.premium.visual.DetailedConstants;
import com.sellevex.premium.visual.PremiumDetails;
import com.talkao.premium.offiwiz.PanelVMFactory;
import com.talkao.premium.offiwiz.dependencyInjection.PremiumOffiwizDI;
import com.zenvafen.billing.billingapi.BillingApiClient;
import com.zenvafen.billing.googleaccountapi.GoogleCredentials;
import com.zenvafen.helper.config.AppConfigManager;
import com.zenvafen.helper.config.AppConfigService;
import com.zenvafen.musicconverter.config.AppConfigServiceRxWrapper;
import com.zenvafen.musicconverter.service.CloudConvertService;
import com.zenvafen.musicconverter.util.FileUtil;
import com.zenvafen.musicconverter.util.PrefUtil;

import org.solovyev.android.checkout.Billing;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * App-wide bindings: context, preferences, app config download, billing API and the premium
 * panels' dependencies.
 */
@Module
public class ApplicationModule {

    private final Application application;
    private final Billing billing;

    public ApplicationModule(Application application, Billing billing) {
        this.application = application;
        this.billing = billing;
    }

    @Provides
    @Singleton
    public AppConfigService provideAppConfigService() {
        // One AppConfigService for the app; AppConfigServiceRxWrapper calls its downloadConfig.
        return new AppConfigService();
    }

    @Provides
    @Singleton
    public Context provideContext() {
        // The Application itself serves as Context, so anything injected with Context gets an
        // application-wide context.
        return application;
    }

    @Provides
    @Singleton
    public PrefUtil providesPrefUtil(Context context) {
        return new PrefUtil(context);
    }

    @Provides
    @Singleton
    public AppConfigManager providesAppConfigManager(PrefUtil prefUtil) {
        // Returns the PrefUtil singleton, typed as AppConfigManager, which PrefUtil must implement
        // for this to compile; no new object is made.
        return prefUtil;
    }

    @Provides
    @Singleton
    public AppConfigServiceRxWrapper providesAppConfigServiceRxWrapper(AppConfigService appConfigService,
                                                                       AppConfigManager appConfigManager) {
        // Both arguments resolve to singletons, so the wrapper checks and sets the same stored
        // config every time.
        return new AppConfigServiceRxWrapper(appConfigService, appConfigManager);
    }

    @Provides
    @Singleton
    public GoogleCredentials provideGoogleCredentials() {
        return new GoogleCredentials();
    }

    @Provides
    @Singleton
    public BillingApiClient provideBillingApiClient(GoogleCredentials googleCredentials) {
        // Built on the singleton GoogleCredentials from provideGoogleCredentials.
        return new BillingApiClient(googleCredentials);
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        // Same object as provideContext, exposed under the Application type.
        return application;
    }

    @Provides
    @Singleton
    public FileUtil provideFileUtil() {
        return new FileUtil();
    }

    @Provides
    @Singleton
    public PremiumOffiwizDI providePremiumOffiwizDI(PanelVMFactory panelVMFactory,
                                                    DetailedConstants detailedConstants,
                                                    @Named("LIMITED_OFFER_DETAILS") PremiumDetails limitedOfferDetails,
                                                    @Named("OTHER_PLANS_DETAILS") PremiumDetails otherPlansDetails,
                                                    @Named("LIMIT_REACHED_DETAILS") PremiumDetails limitReachedDetails) {
        // The three PremiumDetails are told apart only by their @Named qualifiers. They are passed
        // in constructor order: limited offer, other plans, limit reached.
        return new PremiumOffiwizDI(panelVMFactory, detailedConstants, limitedOfferDetails, otherPlansDetails,
                limitReachedDetails);
    }

    @Provides
    public CloudConvertService provideCloudConvertService() {
        return new CloudConvertService(application);
    }
}
