/*
 * Hosts the settings screen and its premium subscription and native ad handling. onCreate binds
 * views, injects dependencies and builds monthly and yearly PremiumOptionBinding objects from
 * PremiumHelper product ids. For non-premium users it then loads a native banner and starts
 * subscriptionListener, and finally attaches a SettingsFragment under a fixed tag. The
 * ISettingFragment methods drive the rest: loadProducts fills both bindings before
 * updatePremiumPrice, the two click methods open a purchase for an option id, and
 * initPurchaseProcess listens for purchases. Every Rx subscription goes into compositeDisposable,
 * which onDestroy disposes together with the ad delegate.
 */
package com.zenvafen.musicconverter.settings.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellevex.mediacion.core.LoadingAdListener;
import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.mediacion.core.NativeAdMediationDelegate;
import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.subscription.PurchaseError;
import com.sellevex.premium.subscription.PurchaseListeningCancel;
import com.sellevex.premium.subscription.SubscriptionListener;
import com.sellevex.premium.visual.PremiumOptionBinding;
import com.zenvafen.helper.FragmentHelper;
import com.zenvafen.musicconverter.App;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.home.android.HomeActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SettingsActivity extends AppCompatActivity implements ISettingFragment{
    @Inject
    PremiumHelper mPremiumHelper;
    private PremiumOptionBinding monthlyPremiumOption;
    private PremiumOptionBinding yearlyPremiumOption;

    @Inject
    SubscriptionListener subscriptionListener;
    /**
     * Passed to initPurchaseFlow; onActivityResult forwards every result, whatever its code, to
     * subscriptionListener.
     */
    private static final int REQUEST_CODE_PURCHASE = 1001;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Set by startSettingActivity, and hideNativeAds finishes it together with this screen. It is
     * null when the screen was restored after the process died.
     */
    static Activity activity;

    public static void startSettingActivity(Activity mActivity){
        activity = mActivity;
        Intent intent = new Intent(activity,SettingsActivity.class);
        activity.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Views are bound and fields injected before anything below reads toolbar,
        // bottomBannerContainer or mPremiumHelper, which are null until then.
        ButterKnife.bind(this);
        App.getInstance().getApplicationComponent().inject(this);
        monthlyPremiumOption = new PremiumOptionBinding(mPremiumHelper.getSubscriptionMonthly().getProductId());
        yearlyPremiumOption = new PremiumOptionBinding(mPremiumHelper.getSubscriptionYearly().getProductId());

        // Premium users get no ad delegate and no subscription listening; only the banner
        // container is hidden.
        if (!mPremiumHelper.isUserPremium()) {
            initNativeBanner();
            subscriptionListener.start(this);
        } else {
            bottomBannerContainer.setVisibility(View.GONE);
        }

        toolbar.setTitle(getString(R.string.settings));

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener((v) -> onBackPressed());

        // A fragment already present under the tag is reused. Only when none is found is a new one
        // created and placed in setting_fragment_root under that same tag, so a later run of
        // onCreate that finds it adds no second copy.
        settingFragment = (SettingsFragment) FragmentHelper.getFragment(this,"SettingFragment");
        if(settingFragment == null) {
            settingFragment = SettingsFragment.newInstance(this);
            FragmentHelper.FragmentHelperBuilder.create(this)
                    .fragment(settingFragment)
                    .layout(R.id.setting_fragment_root)
                    .addToBackStack(false)
                    .tag("SettingFragment")
                    .replace();
        }

    }


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.banner_parent)
    RelativeLayout bannerLayout;

    @BindView(R.id.bottomBannerContainer)
    LinearLayout bottomBannerContainer;

    SettingsFragment settingFragment;

    /**
     * Stays null for premium users, hence the null check in onDestroy; each initNativeBanner call
     * replaces it.
     */
    private NativeAdMediationDelegate nativeAdMediationDelegateBottom;

    @Inject SettingsActivityAdsDelegate adsDelegate;

    /**
     * Disposing here stops pending purchase and product callbacks, which would otherwise call into
     * settingFragment after the screen is gone.
     */
    protected void onDestroy() {
        if (nativeAdMediationDelegateBottom != null) nativeAdMediationDelegateBottom.onDestroy();
        compositeDisposable.dispose();

        super.onDestroy();
    }

    @Override
    public void showNativeAds() {
        initNativeBanner();
    }

    @Override
    public void hideNativeAds() {
        startActivity(new Intent(this,HomeActivity.class));
        if (activity != null) activity.finish();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        subscriptionListener.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClickedOneMonthPremium() {
        subscriptionListener.openPurchase(monthlyPremiumOption.getOptionId());
    }

    @Override
    public void onClickedOneYearPremium() {
        subscriptionListener.openPurchase(yearlyPremiumOption.getOptionId());
    }

    @Override
    public void initPurchaseProcess() {
        // Work subscribes on the io scheduler and results arrive on the main thread, where the
        // fragment is updated. A successful purchase goes to PremiumHelper before the fragment
        // shows success.
        compositeDisposable.add(subscriptionListener.initPurchaseFlow(REQUEST_CODE_PURCHASE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(purchase -> {
                    mPremiumHelper.processPurchase(purchase);
                    settingFragment.showPurchaseSuccess();
                }, e -> {
                    // Cancellation is silent, PurchaseError goes through its own filter, and any
                    // other error is logged and reported as unavailable. Every path then
                    // re-subscribes; once compositeDisposable is disposed, add disposes that new
                    // subscription at once.
                    if (e instanceof PurchaseError) {
                        processPurchaseError((PurchaseError) e);
                    } else if (!(e instanceof PurchaseListeningCancel)) {
                        Timber.e(e, "Error al realizar la compra en SettingsActivity");
                        showPurchaseNotAvailable();
                    }
                    // An error ends the flow: a new one takes the next purchase.
                    initPurchaseProcess();
                }));
    }

    private void processPurchaseError(PurchaseError e) {
        // Responses 10000 and -1 end quietly; any other code is logged with its value and reported
        // as unavailable.
        if (e.getResponse() != 10000
                && e.getResponse() != -1) {
            Timber.e(e.getError(), "Error al realizar la compra (c\u00f3digo: %d) [SettingsActivity]", e.getResponse());
            showPurchaseNotAvailable();
        }
    }

    private void showPurchaseNotAvailable() {
        // Skipped when the fragment is null or not added, so an error outside that window shows
        // nothing.
        if (settingFragment != null && settingFragment.isAdded()) {
            settingFragment.showPurchaseNotAvailable();
        }
    }

    @Override
    public void loadProducts() {
        // Both lists keep the monthly option first and the yearly one second.
        List<String> optionsId = Arrays.asList(
                monthlyPremiumOption.getOptionId(),
                yearlyPremiumOption.getOptionId()
        );

        List<PremiumOptionBinding> optionBindings = Arrays.asList(monthlyPremiumOption, yearlyPremiumOption);

        // Prices reach the fragment only on completion. Per-item results are ignored and an error
        // is only logged, so the fragment's prices stay unchanged.
        compositeDisposable.add(subscriptionListener.loadProducts(optionsId, optionBindings)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(success -> {}, e -> Timber.e(e, "Error loading subscriptions"), () ->
                                settingFragment.updatePremiumPrice(
                                        monthlyPremiumOption,
                                        yearlyPremiumOption
                                )
                        )
        );
    }

    private void initNativeBanner() {
        nativeAdMediationDelegateBottom = adsDelegate.getNativeAd(bannerLayout);
        // onCreate is called on the delegate before loadAd; load results are only logged.
        nativeAdMediationDelegateBottom.onCreate(this);
        nativeAdMediationDelegateBottom.loadAd(new LoadingAdListener<NativeAdDelegate>() {
            @Override
            public void onAdLoaded(NativeAdDelegate delegate) {
                Timber.d("NativeAd cargado correctamente por: %s", delegate);
            }

            @Override
            public void onAdLoadFailed(NativeAdDelegate delegate, AdLoadError error) {
                Timber.e("Error (%s) al cargar el NativeAd mediante: %s", error, delegate);
            }
        });
    }
}
