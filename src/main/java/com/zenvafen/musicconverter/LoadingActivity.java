/*
 * Start-up screen that finishes its prerequisites before opening the home screen. It first settles
 * ad consent and may initialize the Mobile Ads SDK. init then resets a checklist and starts the
 * view model. When the view model reports EXTRA_SUBSCRIPTIONS, billing, remote configuration and
 * privacy acceptance are started together, and each marks its CheckList entry done through
 * finishInitialize, whether it succeeded or failed. The call that completes the last entry opens
 * HomeActivity.
 */
package com.zenvafen.musicconverter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.sellevex.mediacion.admob.consent.GoogleMobileAdsConsentManager;
import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.sellevex.premium.loading.LoadingHelper;
import com.sellevex.premium.subscription.FinishLoadingListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.FormError;
import com.zenvafen.billing.billingapi.BillingApiClient;
import com.zenvafen.helper.Helper;
import com.zenvafen.musicconverter.config.AppConfigServiceRxWrapper;
import com.zenvafen.musicconverter.home.android.HomeActivity;
import com.zenvafen.musicconverter.loading.LoadingVM;
import com.zenvafen.musicconverter.loading.LoadingVMFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Activity que se mostrara al usuario mientras se ejecuta la logica de descarga de la info del usuario
 * y antes de cargar la principal.
 */
public class LoadingActivity extends AppCompatActivity{

    /**
     * One entry per asynchronous start-up task; the home screen opens only once initializerMap
     * holds true for all of them.
     */
    private enum CheckList{
        BILLING_LOADED,
        CONFIG_DOWNLOADED,
        PRIVACY_INITIALIZED
    }

    private static final int REQUEST_CODE_PRIVACY = 1010;

    @Inject
    BillingApiClient mBillingApiClient;

    @Inject
    AppConfigServiceRxWrapper appConfigServiceRxWrapper;

    @Inject
    GoogleMobileAdsConsentManager adsConsentManager;

    @Inject
    SubscriptionReminderRepository mSubscriptionReminderRepository;

    @Inject
    PremiumHelper premiumHelper;

    @Inject
    LoadingHelper loadingHelper;

    @Inject
    LoadingVMFactory vmFactory;

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final BillingListener billingListener = new BillingListener();
    private final HashMap<CheckList, Boolean> initializerMap = new HashMap<>();

    /**
     * compareAndSet in initializeMobileAdsSdk lets only the first caller through, so
     * MobileAds.initialize and init run once even if both the direct check and the consent
     * callback reach it.
     */
    private final AtomicBoolean isMobileAdsInitializedCalled = new AtomicBoolean(false);

    private LoadingVM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Injection must come before startInitialization, which uses adsConsentManager and later
        // the view model.
        injectDependencies();
        startInitialization();
    }

    private void injectDependencies(){
        ((App) getApplication()).getApplicationComponent().inject(this);
        // Created through the injected factory; ViewModelProvider keeps the same LoadingVM for
        // this activity across configuration changes.
        this.viewModel = new ViewModelProvider(this, vmFactory).get(LoadingVM.class);
    }

    private void startInitialization(){
        // Obtener consentimiento.
        boolean canRequestAds = adsConsentManager.getCanRequestAds();
        if (canRequestAds) {
            initializeMobileAdsSdk();
        } else {
            checkAdsConsent();
        }
    }

    private void initializeMobileAdsSdk() {

        if (isMobileAdsInitializedCalled.compareAndSet(false, true)) {
            MobileAds.initialize(this);
            adsInitialized();
        }
    }

    private void adsInitialized(){
        init();
    }

    private void checkAdsConsent(){
        // Every callback path ends in init, either directly or through initializeMobileAdsSdk, so
        // a consent failure never stops loading.
        adsConsentManager.gatherConsent(this, new GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener() {
            @Override
            public void consentGatheringComplete(FormError error) {
                if (error != null) {
                    // Consent gathering failed.
                    Timber.e("Error al mostrar el formulario de consentimiento de Ads (%d) -> %s",
                            error.getErrorCode(), error.getMessage());
                }

                // Consent has been gathered.
                if (adsConsentManager.getCanRequestAds()) {
                    initializeMobileAdsSdk();

                }else{
                    Timber.e("No se puede solicitar anuncios después de haber recabado el consentimiento");
                    // Ads stay off, but loading continues without the SDK.
                    adsInitialized();
                }
            }

            @Override
            public void requestFormError(FormError error) {
                if (error != null) {
                    // Consent gathering failed.
                    Timber.e("Error al obtener el consentimiento de Ads (%d) -> %s",
                            error.getErrorCode(), error.getMessage());
                }

                adsInitialized();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the policy screen, whether accepted or cancelled, marks privacy as done.
        if(requestCode == REQUEST_CODE_PRIVACY){
            finishInitialize(CheckList.PRIVACY_INITIALIZED);
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy(){
        mDisposables.dispose();
        super.onDestroy();
    }

    private void initBilling(){
        // loadingHelper reports back through billingListener, whose finishBilling or error marks
        // BILLING_LOADED.
        loadingHelper.init(this, billingListener);
    }

    private void initAppConfig(){
        // With no network the download is skipped and the config step counts as done at once.
        if(!Helper.isNetWorkAvailable(this)){
            finishInitialize(CheckList.CONFIG_DOWNLOADED);
        }else {
            DisposableCompletableObserver observer = new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    finishInitialize(CheckList.CONFIG_DOWNLOADED);
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "Error al descargar la configuracion");
                    // A failed download still completes the step, so start-up never waits on
                    // configuration.
                    finishInitialize(CheckList.CONFIG_DOWNLOADED);
                }
            };
            // Disposed in onDestroy, so a download still running then no longer reaches this screen.
            mDisposables.add(observer);
            appConfigServiceRxWrapper.downloadConfigIfNeeded(observer);
        }
    }

    private void initPrivacy(){

        SharedPreferences preferences = getSharedPreferences("apprater", MODE_PRIVATE);
        // Defaults to false when the flag is absent, so a first run shows PolicyActivity.
        boolean accepted = preferences.getBoolean("policy", false);
        if(!accepted) startActivityForResult(new Intent(LoadingActivity.this,
                PolicyActivity.class), REQUEST_CODE_PRIVACY);
        else finishInitialize(CheckList.PRIVACY_INITIALIZED);
    }


    public void init() {
        // Clearing first makes a repeated call start from an empty checklist, with every task then
        // set to false.
        initializerMap.clear();
        for(CheckList key: CheckList.values()) initializerMap.put(key, false);
        // The observer is tied to this activity's lifecycle; only the EXTRA_SUBSCRIPTIONS step
        // starts the remaining tasks.
        viewModel.getLoadStatus().observe(this, this::processVMStatus);
        viewModel.initialize();
    }

    /** Start-up goes on without the storage permission (LoadingActivityPermissionsDispatcher). */
    void onPermissionDenied() {
        init();
    }

    private void processVMStatus(LoadingVM.Step step){
        if(step == LoadingVM.Step.EXTRA_SUBSCRIPTIONS){
            initBilling();
            initAppConfig();
            initPrivacy();
        }
    }

    private void finishInitialize(CheckList check){
        initializerMap.put(check, true);
        // Returns while any task is still false; for example, with billing and config done but
        // privacy pending it returns, and the policy result later opens home.
        for(boolean value : initializerMap.values()){
            if(!value) return;
        }
        startHomeActivity();
    }

    private void startHomeActivity(){
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Only ACTION_SEND with an application/ MIME type passes the shared stream Uri on;
        // anything else opens home with no file.
        if (type != null && type.startsWith("application/") && Intent.ACTION_SEND.equals(action)) {
            HomeActivity.start(this,(Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
        } else {
            HomeActivity.start(this);
        }
    }

    private class BillingListener implements FinishLoadingListener {

        @Override
        public boolean tryBillingBackground() {
            return true;
        }

        @Override
        public void initBilling(Disposable disposable) {
            if(!tryBillingBackground()) {
                mDisposables.add(disposable);
            }
        }

        @Override
        public void error() {
            // A subscription check error still marks billing done, so loading is not blocked.
            Timber.e("Error al comprobar las suscripciones del usuario");
            finishInitialize(CheckList.BILLING_LOADED);
        }

        @Override
        public void finishBilling() {
            finishInitialize(CheckList.BILLING_LOADED);
        }
    }
}
