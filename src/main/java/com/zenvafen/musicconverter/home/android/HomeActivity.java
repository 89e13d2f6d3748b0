/*
 * Hosts the home screen. It injects its dependencies, attaches or reuses the home fragment, and
 * builds the presenter that the folder dialog and adapter callbacks below forward to. For users
 * who are not premium, it starts the ads delegate and may show a subscription-expiry reminder.
 * Answering that reminder starts a purchase flow whose outcome shows a thank-you or a
 * not-available dialog. onActivityResult separates the other-plans panel, which leads to an
 * interstitial, from a premium result, which marks the user premium and offers a restart. Every Rx
 * subscription goes into one CompositeDisposable, which onDestroy disposes.
 */
package com.zenvafen.musicconverter.home.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.subscription.PurchaseError;
import com.sellevex.premium.subscription.PurchaseListeningCancel;
import com.sellevex.premium.subscription.SubscriptionListener;
import com.sellevex.premium.visual.PremiumOptionBinding;
import com.sellevex.premium.visual.subscriptionExpiration.ReminderExpiredSubscriptionDialog;
import com.talkao.premium.offiwiz.otherPlans.OtherPlansPanelLauncher;
import com.zenvafen.dialogs.CustomDialog;
import com.zenvafen.dialogs.DialogStyle;
import com.zenvafen.helper.AppLaunchCount;
import com.zenvafen.helper.FragmentHelper;
import com.zenvafen.musicconverter.App;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.config.AppConfigServiceRxWrapper;
import com.zenvafen.musicconverter.data.ConvertedFileDatabaseManager;
import com.zenvafen.musicconverter.data.FolderDatabaseManager;
import com.zenvafen.musicconverter.data.JoinConvertedFileToFolderDatabaseManager;
import com.zenvafen.musicconverter.folder.single.adapter.AddConvertedFileAdapter;
import com.zenvafen.musicconverter.folder.single.adapter.SelectFolderAdapter;
import com.zenvafen.musicconverter.folder.single.android.AddFileToFolderDialog;
import com.zenvafen.musicconverter.folder.single.android.SelectFolderDialog;
import com.zenvafen.musicconverter.home.HomeActivityAdsDelegate;
import com.zenvafen.musicconverter.home.vp.HomePresenter;
import com.zenvafen.musicconverter.util.FileUtil;
import com.zenvafen.musicconverter.util.PrefUtil;
import com.zenvafen.musicconverter.viewmodels.home.HomeActivityVMFactory;
import com.zenvafen.musicconverter.viewmodels.home.HomeActivityViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class HomeActivity extends AppCompatActivity
        implements HomeFragment.OnHomeFragmentInteractionListener,
        SelectFolderDialog.SelectFolderDialogListener,
        SelectFolderAdapter.SelectFolderAdapterListener,
        AddFileToFolderDialog.AddFileToFolderDialogListener,
        AddConvertedFileAdapter.AddConvertedFileAdapterListener,
        ReminderExpiredSubscriptionDialog.Listener {

    @BindView(R.id.banner_parent)
    RelativeLayout bannerLayout;

    @Inject
    FileUtil mFileUtil;
    @Inject
    AppConfigServiceRxWrapper appConfigServiceRxWrapper;
    @Inject
    PrefUtil prefUtil;

    @Inject
    HomeActivityVMFactory homeActivityVMFactory;

    @Inject
    HomeActivityAdsDelegate adsDelegate;

    @Inject
    PremiumHelper mPremiumHelper;

    @Inject
    SubscriptionListener subscriptionListener;
    @Inject
    OtherPlansPanelLauncher otherPlansPanelLauncher;

    // Request codes
    private static final int CHECKOUT_REQUEST = 1001;
    /**
     * Checked in onActivityResult: a result with this code and anything other than RESULT_OK
     * triggers an interstitial.
     */
    private static final int REQUEST_CODE_PANEL_OTHER_PLANS = 101;

    //PARAMS
    public static final String INCOMING_URI = "INCOMING_URI";

    //FRAGMENTS
    private HomeFragment homeFragment;

    //PRESENTER
    private HomePresenter homePresenter;

    //VIEW MODEL
    private HomeActivityViewModel viewModel;

    //IAP Subscription listener
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    //SUBSCRIPTIONS

    public static final String TAG_DIALOG_REMINDER_SUBSCRIPTION_EXPIRED = "D_REMINDER_SUBSCRIPTION";

    /**
     * Records which reminder was shown last: true after the pre-expiration one, false after the
     * post-expiration one. subscriptionAdviceShowed reads it to tell the view model which reminder
     * the user's answer belongs to; it stays false until a reminder is shown.
     */
    private boolean mAdvicePreExpiration;


    /**
     * Opens the home screen with the Uri stored under INCOMING_URI and no transition animation,
     * then finishes the caller so it does not stay beneath on the back stack.
     */
    public static void start(Activity from, Uri incomingUri) {

        Intent intent = new Intent(from, HomeActivity.class);

        intent.putExtra(INCOMING_URI, incomingUri);

        from.startActivity(intent);
        from.overridePendingTransition(0, 0);
        from.finish();
    }

    /**
     * Same as above without a Uri; showPurchaseSuccess calls it with this activity, which launches
     * a fresh instance and finishes the current one.
     */
    public static void start(Activity from) {
        from.startActivity(new Intent(from, HomeActivity.class));
        from.overridePendingTransition(0, 0);
        from.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // Injection must happen before the view model lookup and initHomeFragment, both of which
        // read injected fields such as homeActivityVMFactory, prefUtil and mPremiumHelper.
        App.getInstance().getApplicationComponent().inject(this);

        //RETRIEVE VIEW MODEL
        viewModel = ViewModelProviders.of(this, homeActivityVMFactory)
                .get(HomeActivityViewModel.class);

        //INIT DEPENDENCIES
        initHomeFragment();

        // Premium users get neither the ads delegate setup nor a subscription reminder check.
        if (!mPremiumHelper.isUserPremium()) {
            //ADS
            initializeAdsDelegate();

            //Subscriptions
            checkShowSubscriptionExpiredReminder();
        }

    }

    private void initializeAdsDelegate() {
        adsDelegate.onCreate(this);
    }

    private void destroyAdsDelegate() {
        adsDelegate.onDestroy();
    }

    private void initHomeFragment() {
        // Looks up an existing fragment by tag first, so when the activity is recreated the
        // fragment restored by the fragment manager is reused rather than a second one being
        // added.
        homeFragment = (HomeFragment) FragmentHelper.getFragment(this, "HomeFragment_Test");
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance(this);
            FragmentHelper.FragmentHelperBuilder.create(this)
                    .fragment(homeFragment)
                    .layout(R.id.fragment_parent)
                    .tag("HomeFragment_Test")
                    .addToBackStack(false)
                    .replace();
        }

        // Runs on every onCreate, so each recreation of the activity also raises the launch count.
        AppLaunchCount.init(HomeActivity.this);
        AppLaunchCount.getInstance().increaseLaunchCount();

        // The presenter is rebuilt on each onCreate, with whichever fragment is current as its
        // view, and the singleton database managers passed in.
        homePresenter = new HomePresenter(
                this,
                appConfigServiceRxWrapper,
                prefUtil,
                homeFragment,
                mPremiumHelper,
                ConvertedFileDatabaseManager.getInstance(),
                FolderDatabaseManager.getInstance(),
                JoinConvertedFileToFolderDatabaseManager.getInstance(),
                mFileUtil
        );
    }

    @Override protected void onDestroy() {
        destroyAdsDelegate();
        // Disposing cancels any pending product loads and purchase flows, so their callbacks do
        // not run against this destroyed activity.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onShowedThank() {
        // Finishes the activity 800 ms after the thank-you has been shown.
        new Handler().postDelayed(this::finish, 800);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Example: requestCode 101 with RESULT_CANCELED shows an interstitial, while requestCode
        // 101 with RESULT_OK skips this branch and falls into the premium check below like any
        // other OK result.
        if (requestCode == REQUEST_CODE_PANEL_OTHER_PLANS && resultCode != RESULT_OK) {
            showInterstitial();
        } else if (data != null && resultCode == RESULT_OK) {
            // An OK result carrying neither a SELECTED_DOCS list nor a data string is treated as
            // coming from the premium screen; results that carry either one are ignored here.
            if (data.getStringArrayListExtra("SELECTED_DOCS") == null
                    && data.getDataString() == null) {
                //La respuesta del onActivityResult viene de la activity de premium por lo que hay
                //que seguir el flujo de hacer el cambio a premium y recrear el activity para cambiar las views
                Timber.e(new Exception("HomeActivity.onActivityResult()"), "onActivityResult desde premium con requestCode: %d", requestCode);

                //Lo hemos establecido como premium
                mPremiumHelper.setUserPremium(true);

                // The success dialog's OK button relaunches this activity, so the views are
                // rebuilt for the premium state.
                showPurchaseSuccess();
            }
        }
    }

    /**
     * The pre-expiration reminder is checked first and regardless of premium state. The
     * post-expiration one is checked only for non-premium users, and only when no pre-expiration
     * reminder exists, so each call shows at most one reminder.
     */
    private void checkShowSubscriptionExpiredReminder() {

        //Consultamos primero si tenemos un recordatorio previo a la expiracion de la suscripcion
        String subscriptionReminderPre = viewModel.getSubscriptionReminderPreExpiration();
        //y si es asi mostramos el recordatorio de suscripcion previa a la expiracion
        if (subscriptionReminderPre != null) {
            // The value returned by the view model is passed on as the product id of the
            // subscription.
            showPreExpirationReminder(subscriptionReminderPre);
        } else if (!mPremiumHelper.isUserPremium()) {

            //En caso contrario, consultamos si hay algun recordatorio posterior a la expiracion de la suscripcion
            //y si es asi mostramos el recordatorio de suscripcion posterior a la expiracion
            String subscriptionReminderPost = viewModel.getSubscriptionReminderPostExpiration();
            if (subscriptionReminderPost != null) {
                showPostExpirationReminder(subscriptionReminderPost);
            }

        }
    }

    /**
     * Muestra un recordatorio de suscripcion posterior a expirar la suscripcion
     * @param productId Identificador de la suscripcion expirada
     */
    private void showPostExpirationReminder(String productId) {

        // -- Title
        String title = getString(R.string.subscription_expired_reminder_title);

        // -- Message body 1
        String premiumText = getString(R.string.subscription_expired_premium);
        // Body 1 is formatted with the premium text; body 2 is formatted with the premium text
        // plus a string built from getApplicationInfo().name.
        String message1 = getString(R.string.subscription_expired_reminder_body_1, premiumText);

        // -- Message body 2
        String appText = getString(R.string.subscription_expired_application, getApplicationInfo().name);
        String message2 = getString(R.string.subscription_expired_reminder_body_2, premiumText, appText);

        // -- Construct message chain
        CharSequence messageConstructed1 = fromHtml(message1);
        // Both bodies are parsed as HTML so markup inside the string resources renders in the
        // dialog.
        CharSequence messageConstructed2 = fromHtml(message2);

        // Set before showing, so a later resubscribe or cancel is recorded as an answer to the
        // post-expiration reminder.
        mAdvicePreExpiration = false;

        ReminderExpiredSubscriptionDialog dialog = ReminderExpiredSubscriptionDialog
                .newInstance(productId, title, messageConstructed1, messageConstructed2);

        // Both reminder variants use this same fragment tag.
        dialog.show(getSupportFragmentManager(), TAG_DIALOG_REMINDER_SUBSCRIPTION_EXPIRED);
    }

    /**
     * Muestra un recordatorio de la suscripcion previo a expirar la suscripcion
     * @param productId Identificador de la suscripcion
     */
    private void showPreExpirationReminder(String productId) {

        // -- Title
        String title = getString(R.string.subscription_expired_reminder_title);

        // -- Message body 1
        CharSequence message1 = getString(R.string.subscription_expired_reminder_body_1, getString(R.string.subscription_expired_premium));
        // Only body 1 is parsed as HTML here; body 2 is passed as the plain resource string,
        // without format arguments, unlike the post-expiration variant.
        CharSequence message1Constructed = fromHtml(String.valueOf(message1));

        // -- Message body 2
        String message2 = getString(R.string.subscription_expired_reminder_body_2);

        // Set before showing, so the user's answer is recorded through
        // subscriptionPreExpirationShowed.
        mAdvicePreExpiration = true;

        ReminderExpiredSubscriptionDialog dialog = ReminderExpiredSubscriptionDialog
                .newInstance(productId, title, message1Constructed, message2);

        dialog.show(getSupportFragmentManager(), TAG_DIALOG_REMINDER_SUBSCRIPTION_EXPIRED);
    }

    @SuppressWarnings("deprecation")
    private CharSequence fromHtml(String html){
        // VERSION_CODES.N is API 24, where the one-argument Html.fromHtml was deprecated in favour
        // of the flagged form; older devices keep the one-argument call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        }
        else{
            return Html.fromHtml(html);
        }
    }

    @Override
    public void onResubscription(String productId) {
        // Order: subscribe to the purchase flow, load the product, open the purchase screen, then
        // record the reminder as answered. The reminder is recorded straight away, whatever the
        // purchase turns out to be.
        initPurchaseProcess();
        loadProducts(productId);
        showSubscriptionDialog(productId);
        subscriptionAdviceShowed(productId);
    }

    private void loadProducts(String productId) {
        // A null product id loads nothing; otherwise the single id is loaded on the io scheduler,
        // and the outcome is only logged, on the main thread.
        if (productId != null) {
            final List<String> productList = Collections.singletonList(productId);
            List<PremiumOptionBinding> pobList = Collections.singletonList(new PremiumOptionBinding(productId));

            compositeDisposable.add(subscriptionListener.loadProducts(productList, pobList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            pobs -> Timber.i("Loaded product with id %s", productId),
                            err -> Timber.e(err, "Error loading subscriptions"),
                            () -> {}));
        }
    }

    @Override
    public void onCancelResubscription(String productId) {
        // Declining still records the reminder as shown, using the same pre/post choice as
        // resubscribing.
        subscriptionAdviceShowed(productId);
    }

    private void subscriptionAdviceShowed(String productId) {
        // Relies on mAdvicePreExpiration having been set by whichever reminder produced this
        // answer.
        if(mAdvicePreExpiration){
            viewModel.subscriptionPreExpirationShowed(productId);
        }else{
            viewModel.subscriptionPostExpirationShowed(productId);
        }
    }

    public void showSubscriptionDialog(String productId) {
        subscriptionListener.openPurchase(productId);
    }

    public void showPurchaseThank() {
        CustomDialog dialog = new CustomDialog.Builder(DialogStyle.TRANSLATE_VOICE)
                .titleIconRes(R.mipmap.ic_launcher)
                .title(R.string.app_name)
                .message(R.string.purchase_thank)
                .positive(R.string.ok)
                .cancelable(false)
                .build(this);

        // The listener returns whether the pressed button is POSITIVE and takes no other action.
        dialog.setButtonListener(button -> button.equals(CustomDialog.CustomDialogButton.POSITIVE));

        dialog.show(getSupportFragmentManager());
    }

    private void initPurchaseProcess() {
        // Each call adds one more subscription to compositeDisposable, and only onDestroy releases
        // them; CHECKOUT_REQUEST is passed to the flow as its request code.
        compositeDisposable.add(subscriptionListener.initPurchaseFlow(CHECKOUT_REQUEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(purchase -> {
                    // Process the purchase
                    mPremiumHelper.processPurchase(purchase);
                    // The purchase is handed to PremiumHelper before the thank-you dialog is shown
                    // on the main thread.
                    showPurchaseThank();
                }, e -> {
                    // Error routing: a PurchaseError goes to processPurchaseError, a
                    // PurchaseListeningCancel is dropped silently, and any other error is only
                    // logged.
                    if(e instanceof PurchaseError) {
                        processPurchaseError((PurchaseError) e);
                    }else if (!(e instanceof PurchaseListeningCancel)) {
                        Timber.e(e, "Error al realizar la compra en HomeActivity");
                    }
                })
        );
    }

    private void processPurchaseError(PurchaseError error) {
        // Responses 10000 and -1 end here silently; any other code is logged with its error, and
        // the not-available dialog is shown. Example: a response of 7 passes both checks, so it is
        // logged and the dialog appears.
        if (error.getResponse() != 10000) {

            if (error.getResponse() != -1) {
                Timber.e(error.getError(), "Error al realizar la compra (c\u00f3digo: %d) [HomeActivity]", error.getResponse());

                showPurchaseIsNotAvailable();
            }
        }
    }

    public void showPurchaseIsNotAvailable() {
        // Built as non-cancelable with only an OK button and no button listener, so pressing OK
        // just closes it.
        new CustomDialog.Builder(DialogStyle.TRANSLATE_VOICE)
                .titleIconRes(R.mipmap.ic_launcher)
                .title(R.string.app_name)
                .message(R.string.purchase_not_available)
                .positive(R.string.ok)
                .cancelable(false)
                .build(this).show(getSupportFragmentManager());
    }

    public void showPurchaseSuccess() {

        CustomDialog dialog = new CustomDialog.Builder(DialogStyle.OFFIWIZ)
                .title(R.string.app_name)
                .titleIconRes(R.mipmap.ic_launcher)
                .message(R.string.purchase_thank)
                .positive(R.string.ok)
                .cancelable(false)
                .build(this);

        // Only POSITIVE acts: it calls start() with this activity, which launches a new home
        // screen and finishes this one so the premium state takes effect.
        dialog.setButtonListener(button -> {
            switch (button) {
                case POSITIVE:
                    HomeActivity.start(HomeActivity.this);
                    break;
                default: break;
            }
        });

        dialog.show(getSupportFragmentManager());
    }

    /**
     * These folder and file callbacks from the dialogs and adapters are passed straight to the
     * presenter, which holds the logic for them.
     */
    @Override
    public void onBackFolder(String nameBackFolder, boolean isFolder) {
        homePresenter.backFolder(nameBackFolder, isFolder);
    }

    @Override public void onPopulatedFolders(boolean isFolder) {
        // Only forwarded once initHomeFragment has set the fragment the presenter was built with.
        if (homeFragment != null) {
            homePresenter.onPopulateFolders(isFolder);
        }
    }

    @Override
    public void onFinishedSelectFolder(boolean isFolder) {
        if (homeFragment != null) {
            homePresenter.onFinishedSelectFolder(isFolder);
        }
    }

    @Override
    public void onFinishedAddFiles() {
        homePresenter.onFinishedAddFileToFolder();
    }

    @Override
    public void onPopulatedConvertedFiles() {
        homePresenter.onPopulatedConvertedFiles();
    }

    @Override
    public void onPressedBackFromAddFiles() {

    }

    @Override public void addConvertedFile(String fileToAdd) {
        homePresenter.onAddedConvertedFileToFolder(fileToAdd);
    }

    @Override public void removeConvertedFile(String path) {
        homePresenter.onRemovedConvertedFileToFolder(path);
    }

    @Override public boolean containsFile(String file) {
        // Answers the adapter's membership question synchronously with the presenter's result.
        return homePresenter.onContainsConvertedFileOnFolder(file);
    }

    @Override public void enterFolder(String folderName, boolean isFolder) {
        homePresenter.enterFolder(folderName, isFolder);
    }

    /**
     * Mostrar un interstitial
     */
    public void showInterstitial() {
        // The weak reference lets the ad callback run after this activity is gone without keeping
        // it in memory; if it has been collected, no next interstitial is preloaded.
        WeakReference<HomeActivity> activityWeakReference = new WeakReference<HomeActivity>(this);

        adsDelegate.showAd(() -> {
            HomeActivity homeActivity = activityWeakReference.get();
            if(homeActivity != null) {

                // INTERSTITIAL: este es el punto desde el que se precarga el siguiente
                // interstitial
                homeActivity.adsDelegate.prepareInterstitialAd();
            }
        });
    }

}
