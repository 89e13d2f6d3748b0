/*
 * Builds and holds the object graph that the app's activities, fragments and dialogs draw on,
 * using Dagger. A caller goes through builder(), supplies an ApplicationModule and optionally the
 * other modules, and build() returns an ApplicationComponent whose constructor wires every binding
 * into a cached provider in dependency order. Nothing is created during wiring: each object is
 * built on the first get() of its provider and reused after that, so all screens injected by one
 * component share the same PremiumHelper, AdsHelpers, billing clients and the rest. The inject
 * methods fill a given screen's fields from those providers, while the ads delegates and the
 * LoadingVMFactory are built anew on every injection.
 */
package com.zenvafen.musicconverter.di;

import android.app.Application;
import android.content.Context;

import com.sellevex.mediacion.admob.consent.GoogleMobileAdsConsentManager;
import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.sellevex.premium.gms.RobustBillingClient;
import com.sellevex.premium.loading.LoadingHelper;
import com.sellevex.premium.model.products.ProductsManager;
import com.sellevex.premium.subscription.SubscriptionListener;
import com.sellevex.premium.visual.DetailedConstants;
import com.sellevex.premium.visual.PremiumDetails;
import com.google.gson.Gson;
import com.talkao.premium.offiwiz.PanelVMFactory;
import com.talkao.premium.offiwiz.dependencyInjection.PremiumOffiwizDI;
import com.talkao.premium.offiwiz.limitedOffer.LimitedOfferPanelLauncher;
import com.talkao.premium.offiwiz.otherPlans.OtherPlansPanelLauncher;
import com.zenvafen.billing.billingapi.BillingApiClient;
import com.zenvafen.billing.googleaccountapi.GoogleCredentials;
import com.zenvafen.helper.config.AppConfigManager;
import com.zenvafen.helper.config.AppConfigService;
import com.zenvafen.musicconverter.LoadingActivity;
import com.zenvafen.musicconverter.LoadingActivity_MembersInjector;
import com.zenvafen.musicconverter.ads.AdsHelpers;
import com.zenvafen.musicconverter.ads.di.AdsModule;
import com.zenvafen.musicconverter.ads.di.AdsModule_ProvideAdsConsentFactory;
import com.zenvafen.musicconverter.ads.di.AdsModule_ProvideAdsHelperFactory;
import com.zenvafen.musicconverter.config.AppConfigServiceRxWrapper;
import com.zenvafen.musicconverter.data.AppSettings;
import com.zenvafen.musicconverter.data.ConfigRepositoryFirebase;
import com.zenvafen.musicconverter.folder.single.FolderSingleAdsDelegate;
import com.zenvafen.musicconverter.folder.single.android.FolderSingleActivity;
import com.zenvafen.musicconverter.folder.single.android.FolderSingleActivity_MembersInjector;
import com.zenvafen.musicconverter.home.AlertDialogAdsDelegate;
import com.zenvafen.musicconverter.home.AlertDialogApps;
import com.zenvafen.musicconverter.home.AlertDialogApps_MembersInjector;
import com.zenvafen.musicconverter.home.HomeActivityAdsDelegate;
import com.zenvafen.musicconverter.home.HomeFragmentAdsDelegate;
import com.zenvafen.musicconverter.home.android.HomeActivity;
import com.zenvafen.musicconverter.home.android.HomeActivity_MembersInjector;
import com.zenvafen.musicconverter.home.android.HomeFragment;
import com.zenvafen.musicconverter.home.android.HomeFragment_MembersInjector;
import com.zenvafen.musicconverter.home.android.premiumpanel.PremiumConversionPanel;
import com.zenvafen.musicconverter.home.android.premiumpanel.PremiumConversionPanel_MembersInjector;
import com.zenvafen.musicconverter.loading.LoadingVMFactory;
import com.zenvafen.musicconverter.premium.PremiumPanelExtraConfig;
import com.zenvafen.musicconverter.settings.android.SettingsActivity;
import com.zenvafen.musicconverter.settings.android.SettingsActivityAdsDelegate;
import com.zenvafen.musicconverter.settings.android.SettingsActivity_MembersInjector;
import com.zenvafen.musicconverter.settings.android.SettingsFragment;
import com.zenvafen.musicconverter.settings.android.SettingsFragment_MembersInjector;
import com.zenvafen.musicconverter.util.FileUtil;
import com.zenvafen.musicconverter.util.PrefUtil;
import com.zenvafen.musicconverter.viewmodels.home.HomeActivityVMFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point only: it has no state and cannot be instantiated, so all work starts from builder().
 */
public final class DaggerApplicationComponent {
    private DaggerApplicationComponent() {
    }

    /**
     * Each call returns a fresh Builder, so separate builds produce independent components, each
     * with its own cached instances.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects module instances before build(). A module left unset stays null here until build()
     * substitutes a default.
     */
    public static final class Builder {
        /**
         * The only module build() insists on; the other six are created with their no-argument
         * constructors when absent.
         */
        private ApplicationModule applicationModule;

        private PremiumLaunchersModule premiumLaunchersModule;

        private PremiumModule premiumModule;

        private ViewModelFactoryModule viewModelFactoryModule;

        private AdsModule adsModule;

        private LoadingModule loadingModule;

        private RepositoryModule repositoryModule;

        private Builder() {
        }

        /**
         * Null is rejected here with a NullPointerException from checkNotNull. Without this check
         * a null optional module would look the same as an unset one, and build() would quietly
         * replace it with a default. Setters return the builder so calls can be chained, and
         * calling one twice keeps the last module.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder premiumLaunchersModule(PremiumLaunchersModule premiumLaunchersModule) {
            this.premiumLaunchersModule = Preconditions.checkNotNull(premiumLaunchersModule);
            return this;
        }

        public Builder premiumModule(PremiumModule premiumModule) {
            this.premiumModule = Preconditions.checkNotNull(premiumModule);
            return this;
        }

        public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
            this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
            return this;
        }

        public Builder adsModule(AdsModule adsModule) {
            this.adsModule = Preconditions.checkNotNull(adsModule);
            return this;
        }

        public Builder loadingModule(LoadingModule loadingModule) {
            this.loadingModule = Preconditions.checkNotNull(loadingModule);
            return this;
        }

        public Builder repositoryModule(RepositoryModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        /**
         * Validates and completes the module set, then hands all seven modules to the component
         * implementation, which wires its providers at once. Example:
         * builder().applicationModule(m).build() yields a component that uses m plus fresh default
         * instances of the six other modules.
         */
        public ApplicationComponent build() {
            // Throws IllegalStateException when applicationModule(...) was never called, because
            // ApplicationModule has no default here and its factories supply Context, Application
            // and several services.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            // Default modules are created only for slots that are still null, so a module passed
            // in by the caller is kept.
            if (premiumLaunchersModule == null) {
                this.premiumLaunchersModule = new PremiumLaunchersModule();
            }
            if (premiumModule == null) {
                this.premiumModule = new PremiumModule();
            }
            if (viewModelFactoryModule == null) {
                this.viewModelFactoryModule = new ViewModelFactoryModule();
            }
            if (adsModule == null) {
                this.adsModule = new AdsModule();
            }
            if (loadingModule == null) {
                this.loadingModule = new LoadingModule();
            }
            if (repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            return new ApplicationComponentImpl(applicationModule, premiumLaunchersModule, premiumModule, viewModelFactoryModule, adsModule, loadingModule, repositoryModule);
        }
    }

    /**
     * Holds one cached provider per binding. Each field is assigned exactly once in initialize()
     * and is read by the inject helpers and the private factory methods below.
     */
    private static final class ApplicationComponentImpl implements ApplicationComponent {
        private final ApplicationComponentImpl applicationComponentImpl = this;

        /**
         * Every provider field below wraps a module factory in DoubleCheck. The first get() runs
         * the module method, and later get() calls return that same object for the life of this
         * component.
         */
        private Provider<AppConfigService> provideAppConfigServiceProvider;

        private Provider<Context> provideContextProvider;

        private Provider<PrefUtil> providesPrefUtilProvider;

        private Provider<AppConfigManager> providesAppConfigManagerProvider;

        private Provider<AppConfigServiceRxWrapper> providesAppConfigServiceRxWrapperProvider;

        private Provider<BillingApiClient> provideBillingApiClientProvider;

        private Provider<GoogleCredentials> provideGoogleCredentialsProvider;

        private Provider<GoogleMobileAdsConsentManager> provideAdsConsentProvider;

        private Provider<SubscriptionReminderRepository> providesSubscriptionsReminderProvider;

        private Provider<Gson> providesGsonProvider;

        private Provider<AppSettings> providesAppSettingsProvider;

        private Provider<ConfigRepositoryFirebase> providesConfigRepositoryProvider;

        private Provider<PremiumPanelExtraConfig> providesPremiumPanelExtraConfigProvider;

        /**
         * Supplies the Application itself, which the RobustBillingClient factory takes, as
         * distinct from the Context binding that most other factories use.
         */
        private Provider<Application> provideApplicationProvider;

        private Provider<DetailedConstants> providesDetailedConstantsProvider;

        private Provider<RobustBillingClient> providesRobustBillingClientProvider;

        private Provider<SubscriptionListener> providesSubscriptionListenerProvider;

        private Provider<ProductsManager> providesProductsManagerProvider;

        /**
         * The most widely used binding: every one of the eight inject helpers below requests it.
         */
        private Provider<PremiumHelper> providesPremiumHelperProvider;

        private Provider<LoadingHelper> provideLoadingHelperProvider;

        /**
         * Yields the OtherPlansPanelLauncher that is injected into HomeActivity,
         * FolderSingleActivity, HomeFragment and SettingsFragment.
         */
        private Provider<OtherPlansPanelLauncher> provideConversionPanelLauncherBuilderProvider;

        private Provider<FileUtil> provideFileUtilProvider;

        private Provider<HomeActivityVMFactory> provideMainActivityVMFactoryProvider;

        private Provider<AdsHelpers> provideAdsHelperProvider;

        private Provider<LimitedOfferPanelLauncher> provideLimitedOfferLauncherBuilderProvider;

        /**
         * Three separate providers of the same PremiumDetails type, each backed by its own
         * PremiumModule method, so the limited-offer, other-plans and limit-reached details are
         * cached independently.
         */
        private Provider<PremiumDetails> provideLimitedOfferDetailsProvider;

        private Provider<PremiumDetails> provideOtherPlansDetailsProvider;

        private Provider<PremiumDetails> provideLimitReachedDetailsProvider;

        private Provider<PanelVMFactory> provideConversationPanelVMFactoryProvider;

        private Provider<PremiumOffiwizDI> providePremiumOffiwizDIProvider;

        /**
         * Does all wiring in the constructor, so a component returned from build() is fully wired
         * before any inject call, yet no member of the graph has been instantiated.
         */
        private ApplicationComponentImpl(ApplicationModule applicationModuleParam,
                                         PremiumLaunchersModule premiumLaunchersModuleParam, PremiumModule premiumModuleParam,
                                         ViewModelFactoryModule viewModelFactoryModuleParam, AdsModule adsModuleParam,
                                         LoadingModule loadingModuleParam, RepositoryModule repositoryModuleParam) {

            initialize(applicationModuleParam, premiumLaunchersModuleParam, premiumModuleParam, viewModelFactoryModuleParam, adsModuleParam, loadingModuleParam, repositoryModuleParam);

        }

        /**
         * Not cached: each call builds a new LoadingVMFactory, though the PremiumHelper and
         * ConfigRepositoryFirebase it receives are the component-wide cached instances. Calling it
         * forces those providers' first get() if they have not run yet.
         */
        private LoadingVMFactory loadingVMFactory() {
            return new LoadingVMFactory(providesPremiumHelperProvider.get(), providesConfigRepositoryProvider.get());
        }

        /**
         * Like the other ads delegate methods below, this builds a fresh delegate on each call
         * around the single cached AdsHelpers, so each screen owns its delegate while all of them
         * share one helper.
         */
        private HomeActivityAdsDelegate homeActivityAdsDelegate() {
            return new HomeActivityAdsDelegate(provideAdsHelperProvider.get());
        }

        private FolderSingleAdsDelegate folderSingleAdsDelegate() {
            return new FolderSingleAdsDelegate(provideAdsHelperProvider.get());
        }

        private SettingsActivityAdsDelegate settingsActivityAdsDelegate() {
            return new SettingsActivityAdsDelegate(provideAdsHelperProvider.get());
        }

        private HomeFragmentAdsDelegate homeFragmentAdsDelegate() {
            return new HomeFragmentAdsDelegate(provideAdsHelperProvider.get());
        }

        private AlertDialogAdsDelegate alertDialogAdsDelegate() {
            return new AlertDialogAdsDelegate(provideAdsHelperProvider.get());
        }

        /**
         * Order matters: each factory captures the provider fields passed to it when it is
         * created, so a provider must be assigned before any factory that depends on it. Moving a
         * line above its dependency would hand the factory a null provider, which fails on the
         * first get(). Example: providesPrefUtilProvider is created after provideContextProvider,
         * and providesAppConfigManagerProvider after providesPrefUtilProvider.
         */
        private void initialize(final ApplicationModule applicationModuleParam,
                                final PremiumLaunchersModule premiumLaunchersModuleParam,
                                final PremiumModule premiumModuleParam,
                                final ViewModelFactoryModule viewModelFactoryModuleParam,
                                final AdsModule adsModuleParam,
                                final LoadingModule loadingModuleParam,
                                final RepositoryModule repositoryModuleParam) {
            // Bindings with no provider dependencies come from the module alone; this one feeds
            // the Rx wrapper below.
            this.provideAppConfigServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideAppConfigServiceFactory.create(applicationModuleParam));
            this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
            this.providesPrefUtilProvider = DoubleCheck.provider(ApplicationModule_ProvidesPrefUtilFactory.create(applicationModuleParam, provideContextProvider));
            this.providesAppConfigManagerProvider =
                    DoubleCheck.provider(
                            ApplicationModule_ProvidesAppConfigManagerFactory.create(
                                    applicationModuleParam, providesPrefUtilProvider));
            // Depends on both the config service and the config manager, so both are assigned
            // first; the manager in turn needs PrefUtil, and PrefUtil needs Context.
            this.providesAppConfigServiceRxWrapperProvider =
                    DoubleCheck.provider(
                            ApplicationModule_ProvidesAppConfigServiceRxWrapperFactory.create(
                                    applicationModuleParam,
                                    provideAppConfigServiceProvider,
                                    providesAppConfigManagerProvider));
            // Credentials are wired before the billing API client because that client's factory
            // takes this provider.
            this.provideGoogleCredentialsProvider = DoubleCheck.provider(ApplicationModule_ProvideGoogleCredentialsFactory.create(applicationModuleParam));
            this.provideBillingApiClientProvider = DoubleCheck.provider(ApplicationModule_ProvideBillingApiClientFactory.create(applicationModuleParam, provideGoogleCredentialsProvider));
            // Consent manager built from Context and injected only into LoadingActivity.
            this.provideAdsConsentProvider = DoubleCheck.provider(AdsModule_ProvideAdsConsentFactory.create(adsModuleParam, provideContextProvider));
            this.providesSubscriptionsReminderProvider =
                    DoubleCheck.provider(
                            PremiumModule_ProvidesSubscriptionsReminderFactory.create(
                                    premiumModuleParam, provideContextProvider));
            this.providesGsonProvider = DoubleCheck.provider(RepositoryModule_ProvidesGsonFactory.create(repositoryModuleParam));
            this.providesAppSettingsProvider = DoubleCheck.provider(RepositoryModule_ProvidesAppSettingsFactory.create(repositoryModuleParam, provideContextProvider));
            // Needs Context, Gson and AppSettings, all assigned just above;
            // PremiumPanelExtraConfig then builds on this repository.
            this.providesConfigRepositoryProvider =
                    DoubleCheck.provider(
                            RepositoryModule_ProvidesConfigRepositoryFactory.create(
                                    repositoryModuleParam, provideContextProvider, providesGsonProvider, providesAppSettingsProvider));
            this.providesPremiumPanelExtraConfigProvider =
                    DoubleCheck.provider(
                            RepositoryModule_ProvidesPremiumPanelExtraConfigFactory.create(
                                    repositoryModuleParam, providesConfigRepositoryProvider));
            // Application is wired here, just before the billing chain that needs it.
            this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
            this.providesDetailedConstantsProvider = DoubleCheck.provider(PremiumModule_ProvidesDetailedConstantsFactory.create(premiumModuleParam));
            // Start of the billing chain. RobustBillingClient (from Application and
            // DetailedConstants) feeds SubscriptionListener, which feeds ProductsManager, which
            // feeds PremiumHelper. Each step must stay after the ones it uses.
            this.providesRobustBillingClientProvider =
                    DoubleCheck.provider(
                            PremiumModule_ProvidesRobustBillingClientFactory.create(
                                    premiumModuleParam, provideApplicationProvider, providesDetailedConstantsProvider));
            this.providesSubscriptionListenerProvider =
                    DoubleCheck.provider(
                            PremiumModule_ProvidesSubscriptionListenerFactory.create(
                                    premiumModuleParam,
                                    providesRobustBillingClientProvider,
                                    providesDetailedConstantsProvider));
            this.providesProductsManagerProvider =
                    DoubleCheck.provider(
                            PremiumModule_ProvidesProductsManagerFactory.create(
                                    premiumModuleParam,
                                    provideContextProvider,
                                    providesSubscriptionListenerProvider,
                                    providesDetailedConstantsProvider));
            // PremiumHelper sits at the top of two chains. Its first get() builds
            // PremiumPanelExtraConfig from ConfigRepositoryFirebase (Context, Gson, AppSettings).
            // It also builds ProductsManager from Context, SubscriptionListener and
            // DetailedConstants, with SubscriptionListener pulling in RobustBillingClient. Each of
            // those is then cached, so a later get() on any of them returns the same object that
            // PremiumHelper was built with.
            this.providesPremiumHelperProvider =
                    DoubleCheck.provider(
                            PremiumModule_ProvidesPremiumHelperFactory.create(
                                    premiumModuleParam,
                                    providesPremiumPanelExtraConfigProvider,
                                    providesProductsManagerProvider));
            // Combines PremiumHelper, both billing clients and the reminder repository; its
            // factory calls all four providers on the first get().
            this.provideLoadingHelperProvider =
                    DoubleCheck.provider(
                            LoadingModule_ProvideLoadingHelperFactory.create(
                                    loadingModuleParam,
                                    providesPremiumHelperProvider,
                                    providesRobustBillingClientProvider,
                                    provideBillingApiClientProvider,
                                    providesSubscriptionsReminderProvider));
            this.provideConversionPanelLauncherBuilderProvider = DoubleCheck.provider(PremiumLaunchersModule_ProvideConversionPanelLauncherBuilderFactory.create(premiumLaunchersModuleParam));
            this.provideFileUtilProvider = DoubleCheck.provider(ApplicationModule_ProvideFileUtilFactory.create(applicationModuleParam));
            // Cached HomeActivityVMFactory for HomeActivity, built from the shared PremiumHelper
            // and reminder repository.
            this.provideMainActivityVMFactoryProvider =
                    DoubleCheck.provider(
                            ViewModelFactoryModule_ProvideMainActivityVMFactoryFactory.create(
                                    viewModelFactoryModuleParam,
                                    providesPremiumHelperProvider,
                                    providesSubscriptionsReminderProvider));
            // Takes nothing from the graph. The single AdsHelpers it caches is shared by every ads
            // delegate method above.
            this.provideAdsHelperProvider = DoubleCheck.provider(AdsModule_ProvideAdsHelperFactory.create(adsModuleParam));
            this.provideLimitedOfferLauncherBuilderProvider =
                    DoubleCheck.provider(
                            PremiumLaunchersModule_ProvideLimitedOfferLauncherBuilderFactory.create(
                                    premiumLaunchersModuleParam, provideContextProvider));
            this.provideLimitedOfferDetailsProvider = DoubleCheck.provider(PremiumModule_ProvideLimitedOfferDetailsFactory.create(premiumModuleParam));
            this.provideOtherPlansDetailsProvider = DoubleCheck.provider(PremiumModule_ProvideOtherPlansDetailsFactory.create(premiumModuleParam));
            this.provideLimitReachedDetailsProvider = DoubleCheck.provider(PremiumModule_ProvideLimitReachedDetailsFactory.create(premiumModuleParam));
            // Because all three details providers share the PremiumDetails type, only their
            // argument order (limited offer, other plans, limit reached) tells them apart in this
            // call.
            this.provideConversationPanelVMFactoryProvider =
                    DoubleCheck.provider(
                            PremiumModule_ProvideConversationPanelVMFactoryFactory.create(
                                    premiumModuleParam,
                                    providesPremiumHelperProvider,
                                    providesSubscriptionListenerProvider,
                                    provideLimitedOfferDetailsProvider,
                                    provideOtherPlansDetailsProvider,
                                    provideLimitReachedDetailsProvider));
            // Assigned last because it depends on the panel factory and the same three details
            // providers; exposed through getPremiumOffiwizDI().
            this.providePremiumOffiwizDIProvider =
                    DoubleCheck.provider(
                            ApplicationModule_ProvidePremiumOffiwizDIFactory.create(
                                    applicationModuleParam,
                                    provideConversationPanelVMFactoryProvider,
                                    providesDetailedConstantsProvider,
                                    provideLimitedOfferDetailsProvider,
                                    provideOtherPlansDetailsProvider,
                                    provideLimitReachedDetailsProvider));
        }

        /**
         * Each inject overload forwards to a private helper that sets the instance's fields.
         * Calling it again on the same instance sets them again, and the cached bindings yield the
         * same objects as before.
         */
        @Override
        public void inject(LoadingActivity activity) {
            injectLoadingActivity(activity);
        }

        @Override
        public void inject(HomeActivity activity) {
            injectHomeActivity(activity);
        }

        @Override
        public void inject(FolderSingleActivity activity) {
            injectFolderSingleActivity(activity);
        }

        @Override
        public void inject(SettingsActivity activity) {
            injectSettingsActivity(activity);
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        @Override
        public void inject(PremiumConversionPanel premiumsDialogFragmentParam) {
            injectPremiumConversionPanel(premiumsDialogFragmentParam);
        }

        @Override
        public void inject(AlertDialogApps fragmentParam) {
            injectAlertDialogApps(fragmentParam);
        }

        /**
         * Returns the cached instance, building it and its whole dependency chain on the first
         * call.
         */
        @Override
        public PremiumOffiwizDI getPremiumOffiwizDI() {
            return providePremiumOffiwizDIProvider.get();
        }

        /**
         * Sets seven members, starting with the Rx config wrapper. All of them are cached except
         * the LoadingVMFactory, which loadingVMFactory() builds anew. The same instance that was
         * passed in is returned.
         */
        private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
            LoadingActivity_MembersInjector.injectAppConfigServiceRxWrapper(instance, providesAppConfigServiceRxWrapperProvider.get());
            LoadingActivity_MembersInjector.injectMBillingApiClient(instance, provideBillingApiClientProvider.get());
            LoadingActivity_MembersInjector.injectAdsConsentManager(instance, provideAdsConsentProvider.get());
            LoadingActivity_MembersInjector.injectMSubscriptionReminderRepository(instance, providesSubscriptionsReminderProvider.get());
            LoadingActivity_MembersInjector.injectVmFactory(instance, loadingVMFactory());
            LoadingActivity_MembersInjector.injectPremiumHelper(instance, providesPremiumHelperProvider.get());
            LoadingActivity_MembersInjector.injectLoadingHelper(instance, provideLoadingHelperProvider.get());
            return instance;
        }

        /**
         * HomeActivity gets the same cached PremiumHelper, SubscriptionListener and FileUtil as
         * other screens, plus a fresh HomeActivityAdsDelegate.
         */
        private HomeActivity injectHomeActivity(HomeActivity instance) {
            HomeActivity_MembersInjector.injectAppConfigServiceRxWrapper(instance, providesAppConfigServiceRxWrapperProvider.get());
            HomeActivity_MembersInjector.injectPrefUtil(instance, providesPrefUtilProvider.get());
            HomeActivity_MembersInjector.injectMPremiumHelper(instance, providesPremiumHelperProvider.get());
            HomeActivity_MembersInjector.injectOtherPlansPanelLauncher(instance, provideConversionPanelLauncherBuilderProvider.get());
            HomeActivity_MembersInjector.injectMFileUtil(instance, provideFileUtilProvider.get());
            HomeActivity_MembersInjector.injectHomeActivityVMFactory(instance, provideMainActivityVMFactoryProvider.get());
            HomeActivity_MembersInjector.injectAdsDelegate(instance, homeActivityAdsDelegate());
            HomeActivity_MembersInjector.injectSubscriptionListener(instance, providesSubscriptionListenerProvider.get());
            return instance;
        }

        /**
         * Gets the same shared bindings as HomeActivity, minus the VM factory and the
         * SubscriptionListener, with its own FolderSingleAdsDelegate.
         */
        private FolderSingleActivity injectFolderSingleActivity(FolderSingleActivity instance) {
            FolderSingleActivity_MembersInjector.injectAppConfigServiceRxWrapper(instance, providesAppConfigServiceRxWrapperProvider.get());
            FolderSingleActivity_MembersInjector.injectPrefUtil(instance, providesPrefUtilProvider.get());
            FolderSingleActivity_MembersInjector.injectMPremiumHelper(instance, providesPremiumHelperProvider.get());
            FolderSingleActivity_MembersInjector.injectOtherPlansPanelLauncher(instance, provideConversionPanelLauncherBuilderProvider.get());
            FolderSingleActivity_MembersInjector.injectMFileUtil(instance, provideFileUtilProvider.get());
            FolderSingleActivity_MembersInjector.injectAdsDelegate(instance, folderSingleAdsDelegate());
            return instance;
        }

        /**
         * Only three members: PremiumHelper, SubscriptionListener and a fresh
         * SettingsActivityAdsDelegate.
         */
        private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
            SettingsActivity_MembersInjector.injectMPremiumHelper(instance, providesPremiumHelperProvider.get());
            SettingsActivity_MembersInjector.injectSubscriptionListener(instance, providesSubscriptionListenerProvider.get());
            SettingsActivity_MembersInjector.injectAdsDelegate(instance, settingsActivityAdsDelegate());
            return instance;
        }

        /**
         * Only HomeFragment receives the LimitedOfferPanelLauncher, alongside the shared
         * OtherPlansPanelLauncher.
         */
        private HomeFragment injectHomeFragment(HomeFragment instance) {
            HomeFragment_MembersInjector.injectAppConfigServiceRxWrapper(instance, providesAppConfigServiceRxWrapperProvider.get());
            HomeFragment_MembersInjector.injectMPremiumHelper(instance, providesPremiumHelperProvider.get());
            HomeFragment_MembersInjector.injectOtherPlansPanelLauncher(instance, provideConversionPanelLauncherBuilderProvider.get());
            HomeFragment_MembersInjector.injectLimitedOfferPanelLauncher(instance, provideLimitedOfferLauncherBuilderProvider.get());
            HomeFragment_MembersInjector.injectAdsDelegate(instance, homeFragmentAdsDelegate());
            return instance;
        }

        /**
         * No ads delegate is injected here, unlike SettingsActivity; the launcher and FileUtil are
         * the cached instances.
         */
        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector.injectMPremiumHelper(instance, providesPremiumHelperProvider.get());
            SettingsFragment_MembersInjector.injectOtherPlansPanelLauncher(instance, provideConversionPanelLauncherBuilderProvider.get());
            SettingsFragment_MembersInjector.injectMFileUtil(instance, provideFileUtilProvider.get());
            return instance;
        }

        /**
         * Sets the shared PremiumHelper and a newly built ads delegate.
         */
        private PremiumConversionPanel injectPremiumConversionPanel(PremiumConversionPanel instance) {
            PremiumConversionPanel_MembersInjector.injectMPremiumHelper(instance, providesPremiumHelperProvider.get());
            PremiumConversionPanel_MembersInjector.injectAdsDelegate(instance, homeFragmentAdsDelegate());
            return instance;
        }

        /**
         * AlertDialogApps shares PremiumHelper and PrefUtil with the activities and gets its own
         * AlertDialogAdsDelegate.
         */
        private AlertDialogApps injectAlertDialogApps(AlertDialogApps instance) {
            AlertDialogApps_MembersInjector.injectMPremiumHelper(instance, providesPremiumHelperProvider.get());
            AlertDialogApps_MembersInjector.injectPrefUtil(instance, providesPrefUtilProvider.get());
            AlertDialogApps_MembersInjector.injectAdsDelegate(instance, alertDialogAdsDelegate());
            return instance;
        }
    }
}
