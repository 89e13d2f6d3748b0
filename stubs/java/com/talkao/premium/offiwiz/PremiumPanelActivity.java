// Stand-in for the maker's premium panels library com.talkao.premium (not published): the premium
// panel. Lists the panel's rows and the plans; a plan's button starts its purchase with billing
// (which answers unpaid here: the panel says so). Closing returns to the caller with no result.
package com.talkao.premium.offiwiz;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.model.products.Product;
import com.sellevex.premium.subscription.SubscriptionListener;
import com.sellevex.premium.visual.PremiumDetailBinding;
import com.talkao.premium.offiwiz.dependencyInjection.PremiumOffiwizDI;
import com.zenvafen.musicconverter.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PremiumPanelActivity extends AppCompatActivity {
    public static final String EXTRA_LIMITED_OFFER = "limited_offer";
    public static final String EXTRA_REASON = "reason";
    public static final String EXTRA_APP_ICON = "app_icon";
    public static final String EXTRA_APP_NAME = "app_name";
    public static final String EXTRA_DESCRIPTION = "description";
    private static final int REQUEST_PURCHASE = 7001;

    private PremiumHelper premiumHelper;
    private SubscriptionListener subscriptionListener;
    private Disposable purchaseFlow;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_premium_panel_activity);
        PanelVMFactory factory = ((PremiumOffiwizDI.Provider) getApplication()).getPremiumOffiwizDI().getPanelVMFactory();
        premiumHelper = factory.getPremiumHelper();
        subscriptionListener = factory.getSubscriptionListener();
        subscriptionListener.start(this);

        Intent intent = getIntent();
        int icon = intent.getIntExtra(EXTRA_APP_ICON, 0);
        if (icon != 0) ((ImageView) findViewById(R.id.lib_premium_panel_icon)).setImageResource(icon);
        int name = intent.getIntExtra(EXTRA_APP_NAME, 0);
        ((TextView) findViewById(R.id.lib_premium_panel_title))
                .setText(getString(R.string.lib_premium_panel_title, name != 0 ? getString(name) : ""));
        String description = intent.getStringExtra(EXTRA_DESCRIPTION);
        if (description != null) ((TextView) findViewById(R.id.lib_premium_panel_description)).setText(description);

        LinearLayout details = findViewById(R.id.lib_premium_panel_details);
        boolean limitedOffer = intent.getBooleanExtra(EXTRA_LIMITED_OFFER, false);
        for (PremiumDetailBinding detail : (limitedOffer ? factory.getLimitedOfferDetails() : factory.getOtherPlansDetails()).getDetails()) {
            TextView row = new TextView(this);
            row.setText(detail.getDescription());
            row.setCompoundDrawablesWithIntrinsicBounds(detail.getIcon(), 0, 0, 0);
            details.addView(row);
        }

        LinearLayout plans = findViewById(R.id.lib_premium_panel_plans);
        for (Product product : premiumHelper.getSubscriptions()) {
            Button buy = new Button(this);
            buy.setText(getString(R.string.lib_premium_panel_buy, product.getProductId()));
            buy.setOnClickListener(v -> buy(product.getProductId()));
            plans.addView(buy);
        }
        message = findViewById(R.id.lib_premium_panel_message);
        findViewById(R.id.lib_premium_panel_close).setOnClickListener(v -> finish());
    }

    private void buy(String productId) {
        if (purchaseFlow != null) purchaseFlow.dispose();
        message.setText(null);
        purchaseFlow = subscriptionListener.initPurchaseFlow(REQUEST_PURCHASE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(purchase -> {
                    premiumHelper.processPurchase(purchase);
                    finish();
                }, e -> message.setText(R.string.lib_premium_panel_unavailable));
        subscriptionListener.openPurchase(productId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        subscriptionListener.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (purchaseFlow != null) purchaseFlow.dispose();
        super.onDestroy();
    }
}
