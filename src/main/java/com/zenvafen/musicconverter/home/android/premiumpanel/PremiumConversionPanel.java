/*
 * Shows a dialog that sells a monthly and a yearly subscription through the Checkout billing
 * library, with a native ad at the bottom for users who are not premium. onCreateView starts
 * Checkout, creates the purchase flow and requests both subscription SKUs. When the inventory
 * arrives, InventoryCallback stores it and updateSubscription turns the prices into display
 * strings and a free-trial flag. updateCards, posted to the main looper, then writes those into
 * the views and wires the card clicks. A tap starts a purchase whose result returns through
 * onActivityResult; a missing SKU or a failed purchase other than a user cancel dismisses the
 * dialog.
 */
package com.zenvafen.musicconverter.home.android.premiumpanel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellevex.mediacion.core.LoadingAdListener;
import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.mediacion.core.NativeAdMediationDelegate;
import com.sellevex.premium.PremiumHelper;
import com.zenvafen.musicconverter.App;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.home.HomeFragmentAdsDelegate;

import java.text.NumberFormat;
import java.util.Currency;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.ResponseCodes;
import org.solovyev.android.checkout.Sku;

import timber.log.Timber;

public class PremiumConversionPanel extends DialogFragment implements PremiumConversionPanelContract.View {

    /**
     * Made visible in updateSubscription only when both the monthly and the yearly SKU are in the
     * inventory.
     */
    @BindView(R.id.premium_button_layout)
    LinearLayout premiumButtonLayout;

    @BindView(R.id.premium_one_month_layout)
    RelativeLayout premiumOneMonthCardView;

    @BindView(R.id.premium_one_year_layout)
    RelativeLayout premiumOneYearCardView;

    @BindView(R.id.premium_one_month_text_view)
    TextView premiumOneMonthTextView;

    @BindView(R.id.premium_one_month_price_text_view)
    TextView premiumOneMonthPriceTextView;

    @BindView(R.id.start_free_trial_text_view)
    TextView startFreeTrialTextView;

    @BindView(R.id.premium_one_year_price_text_view)
    TextView premiumOneYearPriceTextView;

    @BindView(R.id.save_text_view)
    TextView saveTextView;

    @BindView(R.id.close_image_view)
    ImageView closeImageView;

    /**
     * Holds the native ad for users who are not premium; for premium users initAdLimit makes it
     * invisible, which keeps its space in the layout.
     */
    @BindView(R.id.banner_conversion_limit)
    RelativeLayout bannerBottomLimit;

    private PremiumConversionPanelContract.Presenter presenter;

    /**
     * Null until InventoryCallback.onLoaded stores the products, which it does just before calling
     * updateSubscription.
     */
    private Inventory.Products inventoryProducts;
    /**
     * The next four fields are computed by updateSubscription and read by updateCards; if no SKU
     * branch ran they stay null or false.
     */
    private String premiumOneMonthString;
    private String pricePerMonthString;
    private String saveString;
    private boolean hasFreeTrial;
    /**
     * Created only for users who are not premium, hence the null check in onDestroy.
     */
    private NativeAdMediationDelegate nativeAdMediationDelegateBottom;

    private int ADS_ERROR_RETRY = 1;
    private long ADS_ERROR_RETRY_DELAY = 10000;


    private static Context myContext;
    private static Activity myActivity;

    /**
     * Built with the panel object from whatever activity newInstance last stored; started in
     * onCreateView, fed activity results and stopped in onDestroy.
     */
    private final ActivityCheckout mCheckout = Checkout.forActivity(myActivity, App.getInstance().getBilling());

    /**
     * Both injected fields stay null until onCreateView runs the application component's inject.
     */
    @Inject
    PremiumHelper mPremiumHelper;

    @Inject
    HomeFragmentAdsDelegate adsDelegate;

    /**
     * The context and activity go into static fields shared by every instance, so each call
     * replaces the values any earlier panel was using. They are set before the panel is created,
     * as its Checkout is built from myActivity.
     */
    public static PremiumConversionPanel newInstance(Context context, Activity activity) {
        myActivity = activity;
        myContext = context;
        return new PremiumConversionPanel();
    }

    /**
     * Sizing is redone on every resume, when the dialog and its window already exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkSizeWindow();
    }

    public void onCreate() {
        super.onResume();
        checkSizeWindow();
    }

    /**
     * Makes the background transparent and sizes the window to 90% of the display each way,
     * centred: a 1080 by 1920 display gives 972 by 1728. getDialog() must already be non-null
     * here.
     */
    private void checkSizeWindow() {

        final Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, R.style.AppDialogTheme);

        Point windowSize = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(windowSize);
        // The int cast drops the fraction, so a 1081-pixel width gives 972, not 973.
        int screenWidth = (int) (windowSize.x  * 0.9);
        int screenHeight = (int) (windowSize.y  * 0.9);

        window.setLayout(screenWidth, screenHeight);
        window.setGravity(Gravity.CENTER);

    }

    /**
     * Order matters: views are bound before listeners touch them, and injection precedes the
     * inventory request because the SKU ids come from mPremiumHelper.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        View root = inflater.inflate(R.layout.activity_limit_reached, container, false);

        ButterKnife.bind(this, root);

        App.getInstance().getApplicationComponent().inject(this);

        presenter = new PremiumConversionPanelPresenter(this);

        // The prices and the cards' listeners come with the inventory (InventoryCallback).
        mCheckout.start();
        // Must exist before a card is tapped, since both launch methods pass
        // mCheckout.getPurchaseFlow() to the purchase request.
        mCheckout.createPurchaseFlow(new PurchaseListener());
        mCheckout.loadInventory(Inventory.Request.create().loadSkus(ProductTypes.SUBSCRIPTION,
                mPremiumHelper.getSubscriptionMonthly().getProductId(), mPremiumHelper.getSubscriptionYearly().getProductId()),
                new InventoryCallback());

        closeImageView.setOnClickListener(v -> onClickClose());

        return root;

    }

    /**
     * By this point the banner view is bound and the injected helpers are present, which
     * initAdLimit needs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdLimit();
    }


    @Override
    public void onDestroy() {
        mCheckout.stop();
        if(nativeAdMediationDelegateBottom!=null){
            nativeAdMediationDelegateBottom.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Checkout must see the billing activity result to finish the purchase flow and call
     * PurchaseListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCheckout.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Premium users get no ad; others get a native ad delegate tied to the banner, created with
     * the context before loadAd. The listener only logs the outcome.
     */
    private void initAdLimit() {
        if (!mPremiumHelper.isUserPremium()) {
            nativeAdMediationDelegateBottom = adsDelegate.getNativeBottomAd(bannerBottomLimit);
            nativeAdMediationDelegateBottom.onCreate(requireContext());
            nativeAdMediationDelegateBottom.loadAd(new LoadingAdListener<NativeAdDelegate>() {
                @Override
                public void onAdLoaded(NativeAdDelegate mediationDelegate) {
                    Timber.d("NativeAd cargado correctamente por: %s", mediationDelegate);

                }

                @Override
                public void onAdLoadFailed(NativeAdDelegate mediationDelegate, AdLoadError adLoadError) {
                    Timber.e("Error (%s) al cargar el NativeAd mediante: %s", adLoadError, mediationDelegate);

                }
            });

        } else {
            bannerBottomLimit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * At most one product entry is handled: the loop breaks after the first entry reached while
     * the fragment is attached, and when detached every entry is skipped, leaving the fields
     * untouched.
     */
    @Override
    public void updateSubscription() {
        for (Inventory.Product product : inventoryProducts) {
            if (!isAdded()) {
                continue;
            }

            final Sku skuMonthly = product.getSku(mPremiumHelper.getSubscriptionMonthly().getProductId());
            final Sku skuYearly = product.getSku(mPremiumHelper.getSubscriptionYearly().getProductId());

            if (skuMonthly != null && skuYearly != null) {
                premiumButtonLayout.setVisibility(View.VISIBLE);
                // Prices come in micros
                final double microsToUnits = 1e-06;

                Currency currency = Currency.getInstance(skuYearly.detailedPrice.currency);

                if (currency != null) {
                    // Savings compare the yearly price with twelve monthly payments. Example:
                    // monthly 4,990,000 micros is 4.99, times 12 is 59.88; yearly 29,990,000
                    // micros is 29.99; save is 1 - 29.99 / 59.88, about 0.4992, and the floor of
                    // 49.92 gives 49 percent.
                    double yearPriceInMonthly = skuMonthly.detailedPrice.amount * microsToUnits * 12.0;
                    double yearPrice = skuYearly.detailedPrice.amount * microsToUnits;
                    double save = 1 - (yearPrice / yearPriceInMonthly);

                    int percent = (int) Math.floor(save * 100);

                    NumberFormat format = NumberFormat.getCurrencyInstance();
                    // Shown per month: 29.99 / 12 is 2.4991..., which a two-decimal currency
                    // format prints as 2.50.
                    String formattedYearPrice = format.format(yearPrice / 12.0);
                    format.setCurrency(currency);

                    // A non-empty free-trial period replaces the monthly price with the trial
                    // text.
                    premiumOneMonthString = skuMonthly.freeTrialPeriod.length() > 0 ? getString(R.string.start_free_trial) : skuMonthly.price;
                    pricePerMonthString = formattedYearPrice + getString(R.string.per_month);
                    saveString = getString(R.string.save, percent);

                    hasFreeTrial = skuMonthly.freeTrialPeriod.length() > 0;

                } else {
                    // Without the savings arithmetic: the yearly SKU's own price string and a
                    // fixed save text.
                    premiumOneMonthString = skuMonthly.freeTrialPeriod.length() > 0 ? getString(R.string.start_free_trial) : skuMonthly.price;
                    pricePerMonthString = skuYearly.price;
                    saveString = getString(R.string.save_45);

                    hasFreeTrial = skuMonthly.freeTrialPeriod.length() > 0;
                }
            } else {
                // If either SKU is absent the dialog closes instead of showing partial prices.
                showPurchaseNotAvailable();
            }

            break;
        }
    }

    /**
     * With a free trial the monthly card turns green and shows only the trial text; otherwise it
     * is white with its name and price. Click listeners are attached only here, so the cards do
     * nothing until the inventory has loaded.
     */
    private void updateCards() {
        premiumOneMonthCardView.setBackgroundColor(myContext.getResources().getColor(hasFreeTrial ? R.color.green : R.color.white));
        premiumOneMonthTextView.setVisibility(hasFreeTrial ? View.GONE : View.VISIBLE);
        premiumOneMonthPriceTextView.setVisibility(hasFreeTrial ? View.GONE : View.VISIBLE);
        startFreeTrialTextView.setVisibility(hasFreeTrial ? View.VISIBLE : View.GONE);

        saveTextView.setText(saveString);

        premiumOneMonthPriceTextView.setText(premiumOneMonthString);
        premiumOneYearPriceTextView.setText(pricePerMonthString);


        premiumOneMonthCardView.setOnClickListener(v -> launchPurchaseOneMonth());
        premiumOneYearCardView.setOnClickListener(v -> launchPurchaseOneYear());
    }

    /**
     * whenReady defers the request until billing is ready; the payload is null and the result
     * reaches PurchaseListener through the flow made in onCreateView.
     */
    public void launchPurchaseOneMonth() {
        this.mCheckout.whenReady(new Checkout.EmptyListener() {

            @Override
            public void onReady(@Nonnull BillingRequests requests) {
                requests.purchase(ProductTypes.SUBSCRIPTION, mPremiumHelper.getSubscriptionMonthly().getProductId(), null, mCheckout.getPurchaseFlow());
            }

        });
    }

    public void launchPurchaseOneYear() {
        this.mCheckout.whenReady(new Checkout.EmptyListener() {

            @Override
            public void onReady(@Nonnull BillingRequests requests) {
                requests.purchase(ProductTypes.SUBSCRIPTION, mPremiumHelper.getSubscriptionYearly().getProductId(), null, mCheckout.getPurchaseFlow());
            }

        });
    }

    /**
     * Checkout is stopped in onDestroy. dismissAllowingStateLoss lets the close work even after the
     * state has been saved.
     */
    public void onClickClose() {
        dismissAllowingStateLoss();
    }

    public void showPurchaseNotAvailable() {
        dismiss();
    }

    /**
     * Called from PurchaseListener on any purchase error except a user cancel.
     */
    public void showPurchaseFail() {
        dismiss();
    }

    /**
     * The presenter's constructor calls this; the body is empty, and the panel holds its presenter
     * through the assignment in onCreateView.
     */
    @Override
    public void setPresenter(PremiumConversionPanelContract.Presenter presenter) {
    }


    /**
     * Stores the products, computes the strings, then posts updateCards to the main looper so the
     * view changes run on the main thread after the strings are set.
     */
    private class InventoryCallback implements Inventory.Callback {

        @Override
        public void onLoaded(@Nonnull Inventory.Products products) {
            inventoryProducts = products;
            updateSubscription();

            new Handler(myContext.getMainLooper()).post(() -> updateCards());
        }
    }

    /**
     * A success only reaches the base class, so nothing in the panel changes after a purchase.
     */
    private class PurchaseListener extends EmptyRequestListener<Purchase> {

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }

        @Override
        public void onSuccess(@Nonnull Purchase result) {
            super.onSuccess(result);

        }

        @Override
        public void onError(int response, @Nonnull Exception e) {
            super.onError(response, e);

            // A user cancel leaves the dialog open so another plan can be picked.
            if (response == ResponseCodes.USER_CANCELED) {
                return;
            }
            showPurchaseFail();
        }
    }
}
