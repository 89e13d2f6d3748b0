/*
 * Shows the settings screen: an outer layout with premium banners, social links and a version
 * label, wrapping a card list that the base class builds from getMaterialAboutList. It is the view
 * of SettingsPresenter, which it creates from the injected PremiumHelper and FileUtil. List items
 * pass their clicks to the presenter, and the presenter calls back into the show and launch
 * methods here. Billing and ad work goes to the host activity through the ISettingFragment
 * listener set in onAttach. Cached price strings feed the premium card, and the list is rebuilt on
 * every resume and after price or directory changes.
 */
package com.zenvafen.musicconverter.settings.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.model.PremiumPanelReason;
import com.sellevex.premium.visual.PremiumOptionBinding;
import com.codekidlabs.storagechooser.StorageChooser;
import com.talkao.premium.offiwiz.otherPlans.OtherPlansPanelLauncher;
import com.zenvafen.dialogs.CustomDialog;
import com.zenvafen.dialogs.DialogStyle;
import com.zenvafen.helper.Helper;
import com.zenvafen.helper.materialabout.MaterialAboutFragment;
import com.zenvafen.helper.materialabout.items.MaterialAboutActionItem;
import com.zenvafen.helper.materialabout.model.MaterialAboutCard;
import com.zenvafen.helper.materialabout.model.MaterialAboutList;
import com.zenvafen.musicconverter.App;
import com.zenvafen.musicconverter.MoreAppActivity;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.settings.vp.SettingsContract;
import com.zenvafen.musicconverter.settings.vp.SettingsPresenter;
import com.zenvafen.musicconverter.util.ActivityUtils;
import com.zenvafen.musicconverter.util.FileUtil;

import javax.inject.Inject;

import org.solovyev.android.checkout.Purchase;

public class SettingsFragment extends MaterialAboutFragment<SettingsContract.View, SettingsPresenter> implements SettingsContract.View {

    public static final String TAG = "SettingFragment";

    @BindView(R.id.fragment_setting_banner_manageSuscription)
    View bannerManageSuscription;

    @BindView(R.id.fragment_setting_banner_goToPremium)
    View bannerGoToPremium;

    @BindView(R.id.fragment_setting_frameLayout_content)
    FrameLayout frameLayoutContent;

    @BindView(R.id.fragment_setting_textView_version)
    AppCompatTextView appCompatTextViewVersion;

    @BindView(R.id.fragment_setting_imageButton_facebook)
    AppCompatImageButton imageButtonFacebook;

    @BindView(R.id.fragment_setting_imageButton_linkedin)
    AppCompatImageButton imageButtonLinkedin;

    @BindView(R.id.fragment_setting_imageButton_twitter)
    AppCompatImageButton imageButtonTwitter;

    @Inject
    PremiumHelper mPremiumHelper;

    @Inject
    OtherPlansPanelLauncher otherPlansPanelLauncher;

    /**
     * Host activity, cast in onAttach. loadBilling and the ad methods use it without a null check;
     * the premium methods check it first.
     */
    ISettingFragment listener;

    @Inject
    FileUtil mFileUtil;

    /**
     * Both price fields stay null until updatePremiumPrice runs. While they are null, the premium
     * card shows the plain title resources instead.
     */
    private String oneMonthPrice;
    private String oneYearPrice;
    private boolean hasFreeTrial;

    /**
     * Static, so every instance shares it. It holds the activity passed to the most recent
     * newInstance call and is read by the rate-this-app item.
     */
    private static AppCompatActivity activity;

    /**
     * Social links opened by the three image buttons in the outer layout.
     */
    private static final String URL_FACEBOOK = "https://www.facebook.com/ExampleCompany/";
    private static final String URL_TWITTER = "https://twitter.com/ExampleCompany";
    private static final String URL_LINKEDIN = "https://www.linkedin.com/company/example-company";

    /**
     * Stores the activity in the static field before creating the fragment. The fragment itself
     * gets no arguments bundle.
     */
    public static SettingsFragment newInstance(AppCompatActivity activity){
        SettingsFragment.activity = activity;
        return new SettingsFragment();
    }

    @Override
    public SettingsPresenter createPresenter() {
        // Reads the injected fields, so it depends on the injection in onCreate having already
        // run.
        return new SettingsPresenter(mPremiumHelper, mFileUtil);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injects before super.onCreate, so the injected fields are set for anything the base
        // class does during creation, including any call to createPresenter.
        App
                .getInstance()
                .getApplicationComponent()
                .inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onAttach, so the listener is already set for any callbacks the presenter
        // makes from start.
        presenter.start();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binds the outer layout's views to the annotated fields before any of them are used
        // below.
        ButterKnife.bind(this, layout);

        // The base class builds the card list view. Its RecyclerView has nested scrolling turned
        // off because it sits inside the outer layout.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView != null){
            RecyclerView recyclerView = contentView.findViewById(R.id.mal_recyclerview);
            recyclerView.setNestedScrollingEnabled(false);
        }

        // Opens the premium screen through the plans launcher, with SETTINGS as the reason.
        bannerGoToPremium.setOnClickListener(v -> {
            // Open Premium Layer
            mPremiumHelper.openPremiumActivity(
                    otherPlansPanelLauncher.newBuilder()
                            .panelPremiumReason(PremiumPanelReason.SETTINGS)
                            .build(this, null)
            );
        });

        // The list view goes into the frame of the outer layout. The method returns the outer
        // layout, not the base view.
        frameLayoutContent.addView(contentView);

        imageButtonFacebook.setOnClickListener(v -> openExternalUrl(URL_FACEBOOK));
        imageButtonTwitter.setOnClickListener(v -> openExternalUrl(URL_TWITTER));
        imageButtonLinkedin.setOnClickListener(v -> openExternalUrl(URL_LINKEDIN));

        // The version label reads versionName from this app's own package info (flags 0). A
        // NameNotFoundException only prints a stack trace and leaves the label unset.
        if (getContext() != null) {
            PackageInfo pinfo = null;
            try {
                if (getContext().getPackageManager() != null) {
                    pinfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                    appCompatTextViewVersion.setText(getString(R.string.setting_version, pinfo.versionName));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both run on every resume, so the banners and the list follow the current premium state,
        // for example after a purchase.
        showFirstPremiumCard();
        createSettingsCardList();
    }


    /**
     * Exactly one banner is visible: manage-subscription for premium users, go-to-premium for
     * everyone else.
     */
    private void showFirstPremiumCard() {
        if (mPremiumHelper.isUserPremium()) {
            bannerGoToPremium.setVisibility(View.GONE);
            bannerManageSuscription.setVisibility(View.VISIBLE);
        } else {
            bannerGoToPremium.setVisibility(View.VISIBLE);
            bannerManageSuscription.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ISettingFragment, or this cast throws ClassCastException on
        // attach.
        listener = (ISettingFragment) context;
    }

    @Override
    public boolean getGrantedWriteExternalPermission() {
        // True only when WRITE_EXTERNAL_STORAGE is currently granted for the host activity.
        return ContextCompat.checkSelfPermission(
                getActivity(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The result comes back in onRequestPermissionsResult carrying the same request code.
     */
    @Override
    public void requestWriteExternalPermission(int request_code) {
        if (!shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            requestPermissions(
                    new String[]{
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    request_code);
        } else {

            requestPermissions(
                    new String[]{
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    request_code);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the presenter's write-storage request code is handled. An empty grantResults, as
        // when a request is interrupted, counts as denied.
        if (requestCode == SettingsPresenter.REQUEST_WRITE_EXTERNAL_PERMISSION) {
            presenter.onWriteExternalPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    public void showDenyPermissionAdviceDialog() {
        // Not cancelable, so the user must pick one of its buttons.
        CustomDialog dialog = new CustomDialog.Builder(
                DialogStyle.OFFIWIZ)
                .title(R.string.app_name)
                .titleIconRes(R.mipmap.ic_launcher)
                .message(R.string.deny_permission_advice)
                .positive(R.string.go_to_app_setting)
                .negative(R.string.close)
                .cancelable(false)
                .build(getContext());

        // Only the positive button acts, opening this app's system settings page. The other
        // buttons do nothing here.
        dialog.setButtonListener(button -> {
            switch (button) {
                case POSITIVE:
                    showAppSetting();
                    break;
                case NEGATIVE:
                case NEUTRAL:
                default:
                    break;
            }

        });

        dialog.show(getFragmentManager());
    }

    @Override
    public void showAppSetting() {
        // Opens the system app-details screen for this package, where the user can grant the
        // permission by hand.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void showSelectDefaultDirectory() {

        // Directory-only chooser that lets the user create folders and type a custom path. The
        // chosen path is handed to the presenter.
        StorageChooser pathChooser = new StorageChooser.Builder()
                .withActivity(getActivity())
                .withFragmentManager(getActivity().getSupportFragmentManager())
                .allowAddFolder(true)
                .allowCustomPath(true)
                .setType("dir")
                .build();

        pathChooser.setOnSelectListener(path -> {
            Log.d("PathChooser", path);
            presenter.onClickSelectDefaultDirectory(path);
        });

        pathChooser.show();

    }

    @Override
    public void showDefaultDirectoryPath(String path) {
        // Assumes the default-directory item is the first item of the first card.
        // getMaterialAboutList keeps this true by always placing the general card first, with that
        // item as its only entry.
        MaterialAboutActionItem item = (MaterialAboutActionItem) getMaterialAboutList().getCards().get(0).getItems().get(0);
        item.setSubText(path);

        Log.d("Item", item.getSubText().toString());

        // Rebuilds the list, whose directory item takes its subtext from presenter.getDirectory().
        createSettingsCardList();
    }

    @Override
    public void createSettingsCardList() {
        createCardList();
    }

    @Override
    protected MaterialAboutList getMaterialAboutList(Context context) {

        // Builds the cards fresh on each call from the presenter's directory, the cached prices
        // and the current premium state.
        int normalColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);

        MaterialAboutCard.Builder generalCardBuilder = new MaterialAboutCard.Builder();
        generalCardBuilder.title(getString(R.string.general));
        generalCardBuilder.titleColor(normalColor);


        // Shows the presenter's current directory as subtext. A click is handled by the presenter.
        generalCardBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.default_directory_your_files_here))
                .subText(presenter.getDirectory())
                .icon(R.drawable.ic_folder_blue_48dp)
                .setOnClickAction(() -> presenter.onClickDefaultDirectory())
                .build());



        MaterialAboutCard.Builder premiumCardBuilder = new MaterialAboutCard.Builder();
        premiumCardBuilder.title(getString(R.string.premium));
        premiumCardBuilder.titleColor(normalColor);


        // Shows the cached month price text, or the plain month title until updatePremiumPrice has
        // run. The year item below follows the same rule.
        premiumCardBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(oneMonthPrice != null ? oneMonthPrice : getString(R.string.subscription_1_month_title))
                .subText(getString(R.string.subscription_1_month_summary))
                .icon(R.drawable.icon_premium_one_month)
                .setOnClickAction(() -> presenter.onClickOneMonthPremium())
                .build()
        );


        premiumCardBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(oneYearPrice != null ? oneYearPrice : getString(R.string.subscription_1_year_title))
                .subText(R.string.subscription_1_year_summary)
                .icon(R.drawable.icon_premium_one_year)
                .setOnClickAction(() -> presenter.onClickOneYearPremium())
                .build()
        );



        // Each converter item and the store item only reports its click to the presenter.
        MaterialAboutCard.Builder moreAppCardBuilder = new MaterialAboutCard.Builder();
        moreAppCardBuilder.title(getString(R.string.more_app));
        moreAppCardBuilder.titleColor(normalColor);

        moreAppCardBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.image_converter))
                .icon(R.drawable.ic_image_converter)
                .setOnClickAction(() -> presenter.onClickImageConverter())
                .build()
        );

        moreAppCardBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.pdf_converter))
                .icon(R.drawable.ic_pdf_converter)
                .setOnClickAction(() -> presenter.onClickPDFConverter())
                .build()
        );

        moreAppCardBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.video_converter))
                .icon(R.drawable.ic_video_converter)
                .setOnClickAction(() -> presenter.onClickVideoConverter())
                .build()
        );

        moreAppCardBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.file_converter))
                .icon(R.drawable.ic_file_converter)
                .setOnClickAction(() -> presenter.onClickFileConverter())
                .build()
        );

        moreAppCardBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.more_apps))
                .icon(R.drawable.icon_play_store)
                .setOnClickAction(() -> presenter.onClickMoreApps())
                .build()
        );





        MaterialAboutCard.Builder aboutCardBuilder = new MaterialAboutCard.Builder();
        aboutCardBuilder.title(getString(R.string.about));
        aboutCardBuilder.titleColor(normalColor);

        aboutCardBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.share_this_app))
                .icon(R.drawable.icon_settings_share)
                .setOnClickAction(() -> ActivityUtils.shareApp(context))
                .build()
        );

        // Uses the static activity set in newInstance, not the context passed to this method.
        aboutCardBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.rate_this_app))
                .icon(R.drawable.icon_settings_rate)
                .setOnClickAction(() -> Helper.showPlayStoreForApp(activity, activity.getPackageName()))
                .build()
        );

        aboutCardBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.website))
                .icon(R.drawable.icon_offiwiz)
                .setOnClickAction(() -> presenter.onClickWebsite())
                .build()
        );

        aboutCardBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.privacy_policy))
                .icon(R.drawable.ic_security_green_48dp)
                .setOnClickAction(() -> presenter.onClickPrivacyPolicy())
                .build()
        );

        aboutCardBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.contact_us))
                .icon(R.drawable.ic_email_orange_48dp)
                .setOnClickAction(() -> presenter.onClickContactUs())
                .build()
        );

        // Premium users get no premium card, so they see three cards instead of four. The general
        // card stays first either way.
        if (!mPremiumHelper.isUserPremium()){
            return new MaterialAboutList(
                    generalCardBuilder.build(),
                    premiumCardBuilder.build(),
                    moreAppCardBuilder.build(),
                    aboutCardBuilder.build());
        } else {
            return new MaterialAboutList(
                    generalCardBuilder.build(),
                    moreAppCardBuilder.build(),
                    aboutCardBuilder.build());
        }

    }

    @Override
    public void updatePremiumPrice(PremiumOptionBinding monthBinding, PremiumOptionBinding yearBinding) {
        // Both bindings must be present to show prices; otherwise the fields fall back to the
        // plain titles. With a trial on the month binding, the month text reads "<month title> -
        // <free trial text>". The year text is always "<year title> - <regular price>".
        if (monthBinding != null && yearBinding != null) {
            hasFreeTrial = monthBinding.haveTrial.get();

            //SET PRICE MONTH
            if (hasFreeTrial) {
                oneMonthPrice = getString(R.string.subscription_1_month_title) + " - " + getString(R.string.free_trial);
            } else {
                oneMonthPrice = getString(R.string.subscription_1_month_title) + " - " + monthBinding.detailedPrice.get().getRegular();
            }

            //SET PRICE YEAR
            oneYearPrice = getString(R.string.subscription_1_year_title) + " - " + yearBinding.detailedPrice.get().getRegular();
        } else {

            oneMonthPrice = getString(R.string.subscription_1_month_title);
            oneYearPrice = getString(R.string.subscription_1_year_title);
        }

        // Rebuilds the list so the premium card picks up the new text.
        createSettingsCardList();
    }

    @Override
    public void purchaseSuccess(Purchase purchase) {
        // Passes the purchase straight to the presenter, which decides what to show.
        presenter.onSuccessPurchase(purchase);
    }

    @Override
    public void showPurchaseSuccess() {

        CustomDialog dialog = new CustomDialog.Builder(
                DialogStyle.OFFIWIZ)
                .title(R.string.app_name)
                .titleIconRes(R.mipmap.ic_launcher)
                .message(R.string.purchase_thank)
                .positive(R.string.ok)
                .cancelable(false)
                .build(getContext());

        dialog.setButtonListener(button -> {
            switch (button) {
                case POSITIVE:
                    // Confirming the thank-you dialog hides the ads through the host.
                    hideNativeAds();
                    break;
                case NEGATIVE:
                case NEUTRAL:
                default:
                    break;
            }
        });

        dialog.show(getFragmentManager());

    }

    @Override
    public void showPurchaseNotAvailable() {
        // Informational only: no button listener is set.
        CustomDialog dialog = new CustomDialog.Builder(
                DialogStyle.OFFIWIZ)
                .titleIconRes(R.mipmap.ic_launcher)
                .title(R.string.app_name)
                .message(R.string.purchase_not_available)
                .positive(R.string.ok)
                .cancelable(false)
                .build(getContext());

        dialog.show(getFragmentManager());
    }

    @Override
    public void launchApp(String packageName) {
        // Passes the package name and this fragment's activity to Helper.
        Helper.launchAppOrPlayStore(this.getActivity(),packageName);
    }

    @Override
    public void showPurchaseFail() {
    }

    @Override
    public void loadBilling() {
        // The host starts the purchase process before loading the products.
        listener.initPurchaseProcess();
        listener.loadProducts();
    }

    @Override
    public void showNativeAds() {
        listener.showNativeAds();
    }

    @Override
    public void hideNativeAds() {
        listener.hideNativeAds();
    }

    @Override
    public void finishLoadingBilling() {
        // Null-checked for when the fragment is detached. Once loading finishes, it opens the
        // host's one-month flow.
        if (listener != null){
            listener.onClickedOneMonthPremium();
        }
    }

    @Override
    public void showPremiumOneMonth() {
        if (listener != null){
            listener.onClickedOneMonthPremium();
        }
    }

    @Override
    public void showPremiumOneYear() {
        if (listener != null){
            listener.onClickedOneYearPremium();
        }
    }

    @Override
    public int getABI() {
        String[] abis;
        // Devices above Lollipop read SUPPORTED_ABIS; older ones build the list from the two
        // legacy fields.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            abis = Build.SUPPORTED_ABIS;
        } else {
            abis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }

        // Only the first (preferred) entry counts. "arm64-v8a" or "armeabi-v7a" gives 0, "x86" or
        // "x86_64" gives 1, and anything else gives -1.
        if (abis.length > 0) {
            if (abis[0].startsWith("arm")) {
                return 0;
            }
            if (abis[0].startsWith("x86")) {
                return 1;
            }
        }
        return -1;
    }

    @Override
    public int getCurrentAppVersion() {
        // Asks Helper for the version code, using this fragment's context.
        return Helper.getAppVersionCode(getContext());
    }

    @Override
    public void showMoreApp() {
        MoreAppActivity.startMoreAppActivity(getActivity());
    }

    @Override
    public void showContactUs() {
        Helper.launchContactUsZenvaFen(getActivity(), getString(R.string.app_name));
    }

    @Override
    public void showWebsite() {
        Helper.launchOffiWizWebsite(getActivity());
    }

    @Override
    public void showPrivacyPolicy() {
        Helper.launchOffiWizPrivacyPolicy(getActivity());
    }

    /**
     * Starts an ACTION_VIEW intent, so whichever app handles the link opens it.
     */
    private void openExternalUrl(String url){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
