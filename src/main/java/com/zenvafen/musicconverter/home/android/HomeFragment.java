/*
 * Drives the home screen of the audio converter: a list of converted files and folders, a floating
 * button that starts picking a music file, and the dialogs and bottom sheets for converting,
 * renaming, deleting, sharing, previewing, and copying or moving into folders. The fragment is the
 * passive view of HomeContract. Clicks, permission results and activity results go to the
 * presenter set through setPresenter, and the presenter calls back into the show, populate and
 * update methods here. Conversion progress is pushed through the dialogFragment field into
 * AlertDialogApps state, while folder dialogs are looked up again by their fragment tags. Whether
 * folder browsing is a copy or a move is kept in two flags that enterFolder, backFolder and
 * finishSelectedFolder read and reset.
 */
package com.zenvafen.musicconverter.home.android;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.format.Formatter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellevex.mediacion.core.LoadingAdListener;
import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.mediacion.core.NativeAdMediationDelegate;
import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.model.PremiumPanelReason;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.talkao.premium.offiwiz.limitedOffer.LimitedOfferPanelLauncher;
import com.talkao.premium.offiwiz.otherPlans.OtherPlansPanelLauncher;
import com.zenvafen.dialogs.CustomDialog;
import com.zenvafen.dialogs.DialogStyle;
import com.zenvafen.helper.FragmentHelper;
import com.zenvafen.helper.Helper;
import com.zenvafen.musicconverter.App;
import com.zenvafen.musicconverter.MoreAppActivity;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.ads.NativeAdsDialogsDelegate;
import com.zenvafen.musicconverter.config.AppConfigServiceRxWrapper;
import com.zenvafen.musicconverter.filepicker.FilePickerBuilderExKt;
import com.zenvafen.musicconverter.folder.single.android.AddFileToFolderDialog;
import com.zenvafen.musicconverter.folder.single.android.FolderSingleActivity;
import com.zenvafen.musicconverter.folder.single.android.SelectFolderDialog;
import com.zenvafen.musicconverter.home.AlertDialogApps;
import com.zenvafen.musicconverter.home.HomeFragmentAdsDelegate;
import com.zenvafen.musicconverter.home.adapter.ConvertedFileAdapter;
import com.zenvafen.musicconverter.home.android.premiumpanel.PremiumConversionPanel;
import com.zenvafen.musicconverter.home.vp.HomeContract;
import com.zenvafen.musicconverter.moreconversion.MoreConversionActivity;
import com.zenvafen.musicconverter.previews.MusicPreviewDialogFragment;
import com.zenvafen.musicconverter.randombutton.RandomMoreApp;
import com.zenvafen.musicconverter.settings.android.SettingsActivity;
import com.zenvafen.musicconverter.util.ActivityUtils;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import github.nisrulz.easydeviceinfo.base.EasyMemoryMod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import static android.app.Activity.RESULT_OK;

public class HomeFragment extends Fragment implements HomeContract.View {

    public static final String TAG = "HomeFragment_Test";
    /**
     * Request code attached when this fragment becomes the target of the AlertDialogApps
     * conversion dialog in showDialog.
     */
    public static final int dialogFragmentRequestCode = 8;
    public static final String EXIT_DIALOG_TAG = "EXIT_DIALOG";

    /**
     * Permission request codes. Code 0 comes from the add-file button and repeats
     * onClickAddNewFile once granted. Code 1 comes from showConversionChoices and replays the
     * activity's incoming intent once granted.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 0;
    public static final int REQUEST_STORAGE_PERMISSION_FROM_INCOMING_INTENT = 1;

    private static AppCompatActivity homeActivity;
    /**
     * Tag under which the preview dialog is shown and later found again, so a second tap reuses
     * the dialog already on screen instead of stacking another.
     */
    private static final String TAG_MUSIC_PREVIEW_DIALOG = "MUSIC_PREVIEW";
    /**
     * Request code used when showPremium opens the other-plans panel from the activity.
     */
    private static final int REQUEST_CODE_PANEL_OTHER_PLANS = 101;
    /**
     * Results that arrive with this code are rewrapped in onActivityResult; every other code goes
     * to the presenter unchanged.
     */
    private static final int REQUEST_CODE_SELECT_FILE = 102;
    /**
     * Created once in onCreate and, because the instance is retained, reused by every view created
     * later; setData, addItem and removeItem all go through it.
     */
    private ConvertedFileAdapter convertedFileAdapter;

    /**
     * Filled by ButterKnife.bind in onCreateView; these are only usable after that call.
     */
    @BindView(R.id.banner_parent) RelativeLayout bannerParent;
    @BindView(R.id.banner_parent_top) RelativeLayout bannerParentLayoutTop;
    @BindView(R.id.topBannerContainer) LinearLayout topBannerContainer;
    @BindView(R.id.bottomBannerContainer) LinearLayout bottomBannerContainer;

    @BindView(R.id.main_layout) RelativeLayout mainLayout;
    @BindView(R.id.folder_button) ImageView folderImage;
    @BindView(R.id.setting_button) ImageView settingImage;
    @BindView(R.id.add_new_file_fab) FloatingActionButton addNewFileFab;
    @BindView(R.id.file_recycler_view) RecyclerView fileRecyclerView;
    @BindView(R.id.nested_scroll_view) NestedScrollView nestedScrollView;
    @BindView(R.id.toolbar) Toolbar toolbar;

    //BOTON IR A PREMIUM
    @BindView(R.id.go_premium_layout) RelativeLayout goPremiumLayout;
    /**
     * Only one of the two toolbar logos is visible at a time; showNonPremiumToolbarLogo,
     * showPremiumToolbarLogo and hideAds swap them.
     */
    @BindView(R.id.free_toolbar_icon_image_view) ImageView freeToolbarIconImageView;
    @BindView(R.id.premium_toolbar_icon_image_view) ImageView premiumToolbarIconImageView;
    /**
     * Cross-faded against goPremiumLayout by updateGoPremiumButton; resetGoPremiumState makes it
     * fully transparent.
     */
    @BindView(R.id.try_free_premium_layout) RelativeLayout tryFreePremiumLayout;
    /**
     * Injected in onCreate from the application component; isUserPremium decides whether dialogs
     * and bottom sheets carry ads and whether the scroll area is shown.
     */
    @Inject PremiumHelper mPremiumHelper;
    @Inject LimitedOfferPanelLauncher limitedOfferPanelLauncher;
    @Inject OtherPlansPanelLauncher otherPlansPanelLauncher;
    @Inject AppConfigServiceRxWrapper appConfigServiceRxWrapper;
    @Inject HomeFragmentAdsDelegate adsDelegate;

    /**
     * The dialog currently showing conversion state: either the PremiumConversionPanel from
     * showConversionLimit or the AlertDialogApps from showDialog. The progress setters check its
     * visibility before touching the shared state.
     */
    private DialogFragment dialogFragment;
    /**
     * Root of the inflated layout, kept for the empty-state lookup and as the anchor of the error
     * Snackbar.
     */
    private View view;

    /**
     * Copy and move flags for folder browsing. Each menu handler sets at most one of them true,
     * and finishSelectedFolder resets both.
     */
    private boolean isCopyingOnFolderAction;
    private boolean isMovingOnFolderAction;

    HomeContract.Presenter presenter;

    /**
     * The host activity, cast in onAttach and cleared in onDetach.
     */
    private OnHomeFragmentInteractionListener listener;
    private Context context;
    private AppCompatActivity activity;
    /**
     * Set by showPremium and consumed by the next onResume, which then skips reloading the list
     * once. Being static, it outlives a recreated fragment instance.
     */
    private static boolean comeFromPremium;

    /**
     * Native ad holders for the top and bottom slots. showNativeAdsHistory and showNativeAdBanner
     * create them, and onDetach destroys them.
     */
    private NativeAdMediationDelegate nativeAdMediationDelegate;
    private NativeAdMediationDelegate nativeAdMediationDelegateBottom;

    /**
     * Created in startUpdateGoPremiumButton; its queue holds the self-reposting go-premium toggle.
     */
    Handler goPremiumHandler;

    /**
     * Last preview dialog found or created by showPreviewConvertedFile.
     */
    MusicPreviewDialogFragment musicPreviewDialogFragment;

    public HomeFragment() {

    }

    /**
     * The activity is stored in a static field, kept current by onAttach when the activity is
     * recreated. populateFolder, populateConvertedFiles and enableAddFileFinishButton look up
     * their dialogs through this reference instead of the current getActivity().
     */
    public static HomeFragment newInstance(AppCompatActivity homeActivity) {
        HomeFragment.homeActivity = homeActivity;
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the presenter, adapter and flags
        // survive a rotation; onAttach then points context and activity at the new host.
        setRetainInstance(true);

        // Injection must run before the adapter is built and before any method reads
        // mPremiumHelper or adsDelegate.
        App.getInstance().getApplicationComponent().inject(this);

        // getContext is available here because onAttach runs before onCreate.
        convertedFileAdapter = new ConvertedFileAdapter(getContext(), this);
        // The empty state shows while the list has nothing.
        convertedFileAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { updateEmptyState(); }
            @Override public void onItemRangeInserted(int start, int count) { updateEmptyState(); }
            @Override public void onItemRangeRemoved(int start, int count) { updateEmptyState(); }
        });
    }

    /**
     * Shows the empty-state text when the adapter has zero items and hides it otherwise. Before
     * onCreateView has inflated the view it does nothing, which is why onCreateView calls it once
     * right after attaching the adapter.
     */
    private void updateEmptyState() {
        if (view != null)
            view.findViewById(R.id.empty_state_text_view).setVisibility(convertedFileAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be an AppCompatActivity that implements OnHomeFragmentInteractionListener;
        // otherwise either cast throws ClassCastException. The static homeActivity is refreshed
        // here as well, so the folder lookups follow a recreated activity.
        this.context = context;
        this.activity = (AppCompatActivity) context;
        homeActivity = activity;
        listener = (OnHomeFragmentInteractionListener) context;

    }

    @Override
    public void onDetach() {
        // Releases both native ads before the context they were created with goes away.
        if(nativeAdMediationDelegate != null) {
            nativeAdMediationDelegate.onDestroy();
        }

        if(nativeAdMediationDelegateBottom != null) {
            nativeAdMediationDelegateBottom.onDestroy();
        }

        // With context cleared, guards that check it, such as the one in showCheckNetwork, skip
        // their dialogs after detach.
        context = null;
        listener = null;

        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A return from the premium panel skips the reload once and clears the flag; any other
        // resume asks the presenter for the items again. Example: showPremium sets the flag, the
        // panel closes, onResume sees true and sets it false, and the following resume reloads.
        if(presenter!=null && !comeFromPremium) {
            presenter.getItems();
        } else if (comeFromPremium) {
            comeFromPremium = false;
        }

        // Rebinds the visible rows even when no reload was requested.
        if(convertedFileAdapter!=null)
            convertedFileAdapter.notifyDataSetChanged();

        if (presenter != null) {
            presenter.onResume();
            // The activity's current intent is offered to the presenter on every resume, after
            // presenter.onResume.
            presenter.handleIncomingIntent(getActivity().getIntent());
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the go-premium animation loop while the screen is not in the foreground.
        if(presenter!=null)
            presenter.stopUpdateGoPremiumButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in the field so updateEmptyState and dismissConversionPanelDialog can reach it.
        view = inflater.inflate(R.layout.fragment_home_remove_nested_scroll, container, false);

        ButterKnife.bind(this, view);

        // Vertical list with a divider that matches the layout manager's orientation.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation());

        fileRecyclerView.addItemDecoration(dividerItemDecoration);

        fileRecyclerView.setLayoutManager(linearLayoutManager);
        fileRecyclerView.setAdapter(convertedFileAdapter);
        // Sets the empty state for the new view, since the adapter observer only fires on later
        // data changes.
        updateEmptyState();

        // Without write permission the tap only requests it with code 0;
        // onRequestPermissionsResult then repeats onClickAddNewFile after a grant.
        addNewFileFab.setOnClickListener(v -> {
            if (getGrantedWriteExternalPermission()) {
                presenter.onClickAddNewFile();
            } else {
                requestWriteExternalPermission(REQUEST_STORAGE_PERMISSION);
            }
        });

        settingImage.setOnClickListener(v -> {
            presenter.onClickSetting();
        });

        folderImage.setOnClickListener(v -> {
            presenter.onClickedCreateNewFolder();
        });

        // The root view has to be focusable in touch mode and hold focus, or it receives no key
        // events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            // Only the down event of the back key is handled, so one press gives one onClickBack.
            // Returning true consumes the press; other keys return false and pass on.
            if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
                presenter.onClickBack();
                return true;

            }
            return false;
        });

        // Runs after binding, since it touches nestedScrollView and goPremiumLayout.
        showGoPremiumButton();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // start runs only if setPresenter was called before the view was created.
        if(presenter != null)
            presenter.start();

    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment itself is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Callback the host activity must implement; the cast in onAttach enforces it.
     */
    public interface OnHomeFragmentInteractionListener {
        void onShowedThank();
    }

    //region GO PREMIUM

    @Override
    public void showGoPremiumButton() {

        // Premium users never see the scrollable area, but the click listener is set for every
        // user.
        if(mPremiumHelper.isUserPremium()) {
            nestedScrollView.setVisibility(View.GONE);
        }

        goPremiumLayout.setOnClickListener(v-> showPremium());
    }

    @Override
    public void showNativeAdsHistory() {

        // The top ad goes into bannerParentLayoutTop. The delegate needs onCreate with a context
        // before loadAd, and load success and failure are only logged.
        nativeAdMediationDelegate = adsDelegate.getNativeAd(bannerParentLayoutTop);
        nativeAdMediationDelegate.onCreate(requireContext());

        nativeAdMediationDelegate.loadAd(new LoadingAdListener<NativeAdDelegate>() {
            @Override
            public void onAdLoaded(NativeAdDelegate ad) {
                Timber.d("NativeAd cargado correctamente por: %s", ad);
            }

            @Override
            public void onAdLoadFailed(NativeAdDelegate ad, AdLoadError error) {
                Timber.e("Error (%s) al cargar el NativeAd mediante: %s", error, ad);
            }
        });
    }

    @Override
    public void removeNativeAdsHistory() {
        // Drops the native ad rows from the list.
        convertedFileAdapter.removeNativeAds();
    }

    @Override
    public void hideAds() {
        // Hides both banner containers and the go-premium button and switches the toolbar to the
        // premium logo.
        topBannerContainer.setVisibility(View.GONE);
        bottomBannerContainer.setVisibility(View.GONE);
        freeToolbarIconImageView.setVisibility(View.GONE);
        premiumToolbarIconImageView.setVisibility(View.VISIBLE);
        goPremiumLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNativeAdBanner() {

        // Same sequence as showNativeAdsHistory, but for the bottom slot inside bannerParent.
        nativeAdMediationDelegateBottom = adsDelegate.getNativeBottomAd(bannerParent);
        nativeAdMediationDelegateBottom.onCreate(requireContext());

        nativeAdMediationDelegateBottom.loadAd(new LoadingAdListener<NativeAdDelegate>() {
            @Override
            public void onAdLoaded(NativeAdDelegate ad) {
                Timber.d("NativeAd cargado correctamente por: %s", ad);
            }

            @Override
            public void onAdLoadFailed(NativeAdDelegate ad, AdLoadError error) {
                Timber.e("Error (%s) al cargar el NativeAd mediante: %s", error, ad);
            }
        });

    }

    @Override
    public void resetGoPremiumState() {
        // Starting state for the cross-fade: go-premium fully shown, try-free fully hidden.
        // updateGoPremiumButton acts only when one of them is at alpha 1.
        goPremiumLayout.setAlpha(1.0f);
        tryFreePremiumLayout.setAlpha(0.0f);
    }

    @Override
    public void startUpdateGoPremiumButton() {
        // A fresh Handler on the calling thread. The runnable asks the presenter on each tick and
        // reposts itself every 4500 ms, and the first tick comes 4500 ms after this call.
        goPremiumHandler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                presenter.onUpdateGoPremiumButton();
                goPremiumHandler.postDelayed(this, 4500);
            }
        };

        goPremiumHandler.postDelayed(r, 4500);
    }

    @Override
    public void stopUpdateGoPremiumButton() {
        // Removing with a null token clears every callback and message queued on this handler,
        // which ends the self-reposting loop.
        goPremiumHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void updateGoPremiumButton() {
        // Whichever layout is fully opaque fades out over 800 ms while the other fades in. Trace:
        // after resetGoPremiumState go is 1 and try is 0, so the first tick fades go to 0 and try
        // to 1, and the next tick reverses that. A tick that lands while both are between 0 and 1
        // changes nothing. The 800 ms fade ends well inside the 4500 ms interval, so a tick
        // normally finds one layout at 1.
        boolean isVisibleGoPremium = goPremiumLayout.getAlpha() >= 1 ;
        boolean isVisibleTryPremium = tryFreePremiumLayout.getAlpha() >= 1;

        if(isVisibleGoPremium) {
            goPremiumLayout.animate().alpha(0.0f).setDuration(800).start();
            tryFreePremiumLayout.animate().alpha(1.0f).setDuration(800).start();
        } else if(isVisibleTryPremium) {
            tryFreePremiumLayout.animate().alpha(0.0f).setDuration(800).start();
            goPremiumLayout.animate().alpha(1.0f).setDuration(800).start();
        }
    }
    //endregion

    private void showDenyPermissionAdviceDialog() {
        // Shows no dialog without a host. The positive button opens this app's details page in
        // system settings, where the user can grant the storage permission by hand; close only
        // dismisses. cancelable(false) forces a button choice.
        if(activity == null) return;
        CustomDialog dialog = initCustomDialog(adsDelegate.getDialogs())
                .title(R.string.app_name)
                .titleIconRes(R.mipmap.ic_launcher)
                .message(R.string.deny_permission_advice)
                .positive(R.string.go_to_app_setting)
                .negative(R.string.close)
                .cancelable(false)
                .build(context);
        dialog.setButtonListener(button -> {
            switch (button) {
                case POSITIVE:
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                    break;
            }
        });
        dialog.show(getFragmentManager());

    }

    //region HomeView
    @Override
    public boolean getGrantedWriteExternalPermission() {
        // True only when WRITE_EXTERNAL_STORAGE is granted; both the add-file button and
        // showConversionChoices check it first.
        int hasWriteExternalPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return hasWriteExternalPermission == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestWriteExternalPermission(int request) {
        // Requests the permission with the given code in either branch; the code tells
        // onRequestPermissionsResult which action to resume.
        if(!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},request);
        }
    }

    @Override
    public void showConversionLimit() {

        // The premium panel replaces dialogFragment, so later progress setters check this panel's
        // visibility.
        dialogFragment = PremiumConversionPanel.newInstance(getContext(), activity);
        dialogFragment.show(getFragmentManager(), "dialog");
    }

    @Override
    public void updateTextConverting(String text) {
        // Text reaches AlertDialogApps's shared state only while the dialog is visible, followed
        // by a direct onResume call on the fragment; an update for a hidden dialog is dropped.
        if (dialogFragment.isVisible()) {
            AlertDialogApps.setState(text);
            dialogFragment.onResume();
        }

    }

    @Override
    public void dismissConversionPanelDialog(String errorMsg) {
        // When no ad was loaded, the conversion dialog is marked cancelled before it closes.
        // dismissAllowingStateLoss does not throw if the state has already been saved. The error
        // then shows in a Snackbar whose duration 0 equals Snackbar.LENGTH_LONG, with an OK action
        // that dismisses it.
        if (!AlertDialogApps.getAdLoaded()) {
            AlertDialogApps.setCancelled();
        }
        dialogFragment.dismissAllowingStateLoss();

        Snackbar snackbar = Snackbar.make(view, errorMsg, 0);
        snackbar.setAction(context.getResources().getString(R.string.ok), v -> snackbar.dismiss());
        snackbar.show();

    }

    @Override
    public void showPercentage(int percentage) {

        if (dialogFragment.isVisible()) {
            // The percentage is written to a public static field here, while
            // setConversionDialogPercentage goes through a setter; both then call onResume.
            AlertDialogApps.showPercentage = percentage;
            dialogFragment.onResume();
        }
    }

    @Override
    public void cancelConversion() {
        // Reached from the conversion dialog, which holds this fragment as its target; the request
        // goes to the presenter.
        presenter.cancelConversion();
    }

    @Override
    public void showPremium() {
        // Marks the coming return so that onResume skips one reload, then opens the other-plans
        // panel with reason OTHER and request code 101, launched from the activity.
        comeFromPremium = true;
        mPremiumHelper.openPremiumActivity(
                otherPlansPanelLauncher.newBuilder()
                        .panelPremiumReason(PremiumPanelReason.OTHER)
                        .build(activity, REQUEST_CODE_PANEL_OTHER_PLANS)
        );
    }

    @Override
    public void showFreeTrialPanel(PremiumPanelReason premiumPanelReason) {

        // Unlike showPremium, these panels are built from the fragment with no request code and
        // leave comeFromPremium untouched, so the next resume reloads the list.
        mPremiumHelper.openPremiumActivity(
                limitedOfferPanelLauncher.newBuilder()
                        .panelPremiumReason(premiumPanelReason)
                        .build(this, null)
        );
    }

    @Override
    public void showOtherPlansPanel() {

        mPremiumHelper.openPremiumActivity(
                otherPlansPanelLauncher.newBuilder()
                        .panelPremiumReason(PremiumPanelReason.CROWN)
                        .build(this, null)
        );
    }

    @Override
    public void showConvertedFileList(List<Object> convertedFileList) {
        // Replaces the whole list; the observer registered in onCreate then updates the empty
        // state.
        convertedFileAdapter.setData(convertedFileList);
    }

    @Override
    public void removeListItem(Object item) {
        convertedFileAdapter.removeItem(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array, as when the request is interrupted, passes both blocks with
        // no action. Only the first result is read, since a single permission is requested.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            Log.d("PERMISSION", "REQUEST_STORAGE_PERMISSION");
            if (grantResults.length != 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Grant on the add-file path: the presenter is told first, then the
                    // interrupted add-file action runs again.
                    presenter.onGrantWritePermission();
                    presenter.onClickAddNewFile();
                } else {
                    showDenyPermissionAdviceDialog();
                }
            }

        }

        if (requestCode == REQUEST_STORAGE_PERMISSION_FROM_INCOMING_INTENT) {
            if (grantResults.length != 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.onGrantWritePermission();
                    // Grant on the incoming-intent path: the activity's intent is handed to the
                    // presenter again.
                    presenter.handleIncomingIntent(getActivity().getIntent());
                } else {
                    showDenyPermissionAdviceDialog();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_CODE_SELECT_FILE) {
            if(resultCode == RESULT_OK) {
                if(data != null && data.getData() != null) {
                    ArrayList<Uri> docs = new ArrayList<>();
                    docs.add(data.getData());
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("SELECTED_DOCS", docs);

                    // The picker's single Uri is wrapped in a one-element list under the
                    // "SELECTED_DOCS" extra. It is then forwarded with REQUEST_CODE_DOC and
                    // RESULT_OK, so the presenter handles it on the same path as that code. A
                    // non-OK result, or one without data, is dropped.
                    presenter.result(FilePickerConst.REQUEST_CODE_DOC, RESULT_OK, intent);
                    // finishActivity closes any activity this host started with REQUEST_CODE_DOC,
                    // so a picker still open under that code is dismissed.
                    activity.finishActivity(FilePickerConst.REQUEST_CODE_DOC);
                }
            }

        } else {
            // Every other request code, with its result and data, reaches the presenter untouched.
            presenter.result(requestCode, resultCode, data);
        }
    }

    @Override
    public void showNotSupportedFormat() {
        // Returns early when the host is gone; the dialog has only a close button.
        if(activity == null) return;
        initCustomDialog(adsDelegate.getDialogs())
                .message(R.string.not_support_format)
                .positive(R.string.close)
                .build(activity)
                .show(getFragmentManager());
    }

    @Override
    public void showFileSelectionList() {
        Log.d("HOME_FRAGMENT", "showFileSelectionList");
        // Builds a picker that allows exactly one file, hides the document tab, starts with
        // nothing preselected and lets the user browse beyond the listed files. addMusicTypes adds
        // the music file types before pickFile launches it from this fragment, so the result
        // arrives in onActivityResult.
        FilePickerBuilderExKt
                .addMusicTypes(
                        FilePickerBuilder.getInstance()
                        .enableDocSupport(false)
                        .setMaxCount(1)
                        .setSelectedFiles(new ArrayList<>())
                        .enableBrowseMore(true)
                        .setActivityTheme(R.style.FilePickerTheme)
                ).pickFile(this);
    }

    @Override
    public void showEnterOutputName(String hint) {
        // Output-name prompt. The keyboard is forced open after show, and the later
        // toggleSoftInput calls with SHOW_IMPLICIT flip it closed again when a button is pressed.
        // Only OK passes the typed value to presenter.selectOutputName.
        if(activity == null) return;
        CustomDialog dialog = initCustomDialog(adsDelegate.getDialogs())
                .title(R.string.enter_output_name)
                .titleIconRes(R.drawable.ic_custom_rename)
                .inputHint(getResources().getString(R.string.enter_output_name))
                .positive(R.string.ok)
                .negative(R.string.cancel)
                .build(activity);
        dialog.setButtonListener(button -> {
            switch (button) {
                case NEGATIVE:
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    break;
            }
        });
        dialog.setInputValueListener((button, value) -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            switch (button) {
                case POSITIVE:
                    presenter.selectOutputName(value);
                    break;
            }
        });
        dialog.show(getFragmentManager());

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public void showConversionChoices(int menuId, int titleId) {

        // Without write permission the sheet is not shown; the request uses code 1, whose grant
        // handler replays the incoming intent.
        if(!getGrantedWriteExternalPermission()) {
            requestWriteExternalPermission(REQUEST_STORAGE_PERMISSION_FROM_INCOMING_INTENT);
            return;
        }

        BottomSheet.Builder mBuilder = new BottomSheet.Builder(getActivity(), R.style.MyBottomSheetStyle);

        // Free users get an ad in the sheet, keyed by a string resource.
        if(!mPremiumHelper.isUserPremium()) mBuilder.setAd(getString(R.string.bottom_sheet_id));
        mBuilder.setSheet(menuId);
        mBuilder.setTitle(titleId);

        mBuilder.setListener(new BottomSheetListener() {
            @Override
            public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object o) {

            }

            @Override
            public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem menuItem, @Nullable Object o) {
                // Each format item maps to a lowercase extension string for the presenter; for
                // example to_mp3 sends mp3. The more-conversions item calls selectMoreConversion
                // instead, and any other id does nothing.
                switch (menuItem.getItemId()) {
                    case R.id.to_aac:
                        presenter.selectOutputFormat("aac");
                        break;
                    case R.id.to_flac:
                        presenter.selectOutputFormat("flac");
                        break;
                    case R.id.to_m4a:
                        presenter.selectOutputFormat("m4a");
                        break;
                    case R.id.to_mp3:
                        presenter.selectOutputFormat("mp3");
                        break;
                    case R.id.to_ogg:
                        presenter.selectOutputFormat("ogg");
                        break;
                    case R.id.to_wav:
                        presenter.selectOutputFormat("wav");
                        break;
                    case R.id.to_wma:
                        presenter.selectOutputFormat("wma");
                        break;
                    case R.id.more_conversions:
                        presenter.selectMoreConversion();
                        break;
                }
            }

            @Override
            public void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object o, int i) {

            }
        });

        BottomSheet mBottomSheet = mBuilder.create();

        mBottomSheet.show();
    }

    @Override
    public void updateListItemView() {
        convertedFileAdapter.updateItem();
    }


    @Override
    public void showCompletedConvertedFileMenu(int menuType) {
        // Menu for a finished conversion. menuType chooses the menu resource, and free users get
        // the same ad as the conversion sheet.
        BottomSheet.Builder mBuilder = new BottomSheet.Builder(getActivity(), R.style.MyBottomSheetStyle);

        mBuilder.setSheet(menuType);

        if(!mPremiumHelper.isUserPremium()) mBuilder.setAd(getString(R.string.bottom_sheet_id));

        mBuilder.setListener(new BottomSheetListener() {
            @Override
            public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object o) {

            }

            @Override
            public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem menuItem, @Nullable Object o) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_move_to_folder:
                        // Starts at the empty path. The flag, set first so the dialog is titled for a
                        // move, makes enterFolder and backFolder keep routing to a move until
                        // finishSelectedFolder clears it.
                        isCopyingOnFolderAction = false;
                        isMovingOnFolderAction = true;
                        presenter.onClickedMoveToFolder("",false, false);
                        break;
                    case R.id.menu_copy_to_folder:
                        copyFileOnFolder();
                        break;
                    case R.id.menu_preview:
                        presenter.onClickPreviewConvertedFile();
                        break;
                    case R.id.menu_convert:
                        convertFile();
                        break;
                    case R.id.menu_rename:
                        renameFile();
                        break;
                    case R.id.menu_share:
                        presenter.onClickShareConvertedFile(getContext());
                        break;
                    case R.id.menu_delete:
                        presenter.onClickDeleteConvertedFile();
                        break;
                }
            }

            @Override
            public void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object o, int i) {

            }
        }).show();
    }

    /**
     * Called from the converted-file menu; the input format is set on the presenter before the
     * convert request.
     */
    public void convertFile() {
        presenter.setSelectedInputFormat();
        presenter.onClickConvertConvertedFile();
    }

    public void renameFile() {
        presenter.onClickRenameConvertedFile();
    }

    @Override
    public void copyFileOnFolder() {
        // Starts at the empty path. The flag, set first, makes enterFolder and backFolder keep
        // routing to a copy until finishSelectedFolder clears it.
        isMovingOnFolderAction = false;
        isCopyingOnFolderAction = true;
        presenter.onClickedCopyToFolder("",false, false);
    }

    @Override
    public void showPreviewConvertedFile(Uri uri, String mimeType, File file) {

        // The extension is the text after the last dot; for example song.mp3 gives mp3. A name
        // without a dot gives the whole name, since lastIndexOf returns -1 and the substring
        // starts at 0.
        String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);

        if (!extension.equals("wma")) {

            // Non-WMA files play in the in-app preview. A dialog found by its tag is reused, and a
            // new one is created only when none is found.
            FragmentManager fragmentManager = getFragmentManager();

            if(fragmentManager!=null)
                musicPreviewDialogFragment =
                        (MusicPreviewDialogFragment) fragmentManager.findFragmentByTag(TAG_MUSIC_PREVIEW_DIALOG);

            if(musicPreviewDialogFragment == null) {
                musicPreviewDialogFragment = MusicPreviewDialogFragment.Companion.newInstance(file.getAbsolutePath(), file.getName());
                musicPreviewDialogFragment.show(fragmentManager, TAG_MUSIC_PREVIEW_DIALOG);
            }

        } else {

            // WMA files go to an external player through a chooser, with read access granted for
            // the Uri. If no activity can take the chooser, a store search for the MIME type opens
            // instead.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            try {
                Intent chooserIntent = Intent.createChooser(intent, getString(R.string.open_with));
                ActivityUtils.grantPermissionForIntent(getContext(), intent, uri);
                getContext().startActivity(chooserIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse("market://search?q=" + mimeType));
                getContext().startActivity(Intent.createChooser(browserIntent,
                        getString(R.string.open_with)));
            }
        }

    }

    @Override
    public void showFileNotFound() {
        initCustomDialog(adsDelegate.getDialogs())
                .message(R.string.file_not_found)
                .positive(R.string.close)
                .build(getContext())
                .show(getFragmentManager());
    }

    @Override
    public void showShareConvertedFile(Uri shareUri, String mimeType) {

        // Sends the file as EXTRA_STREAM with its MIME type through a chooser titled from
        // share_to.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        intent.setType(mimeType);
        startActivity(Intent.createChooser(intent, getResources().getText(R.string.share_to)));
    }


    @Override
    public void showNameIsTaken(String lastName) {

        if (activity == null) return;

        // Html.fromHtml renders the formatted string and toString drops its markup, so the dialog
        // gets plain text with lastName inserted. OK sends the user back to the rename prompt
        // through presenter.onClickRenameConvertedFile.
        CharSequence nameIsTaken = Html.fromHtml(activity.getResources().getString(R.string.name_is_taken_select_new_name, lastName));
        CustomDialog dialog = initCustomDialog(adsDelegate.getDialogs())
                .message(nameIsTaken.toString())
                .positive(R.string.ok)
                .build(activity);
        dialog.setButtonListener(button -> {
            switch (button) {
                case POSITIVE:
                    presenter.onClickRenameConvertedFile();
                    break;
            }
        });
        dialog.show(getFragmentManager());
    }

    @Override
    public void showCheckNetwork() {
        // Only shown while attached, since context is cleared in onDetach.
        if (context != null) {
            initCustomDialog(adsDelegate.getDialogs())
                    .titleIconRes(R.mipmap.ic_launcher)
                    .message(R.string.please_check_internet)
                    .positive(R.string.close)
                    .build(getContext())
                    .show(getFragmentManager());
        }
    }

    @Override
    public void showRename(String fileName, boolean isFolder) {
        // Shared by file and folder rename: isFolder picks onFinishRenameFolder or
        // renameConvertedFile for the typed value. Keyboard handling follows showEnterOutputName.
        if(activity == null) return;
        CustomDialog dialog = initCustomDialog(adsDelegate.getDialogs())
                .title(R.string.enter_output_name)
                .titleIconRes(R.drawable.ic_custom_rename)
                .inputHint(R.string.enter_output_name)
                .positive(R.string.ok)
                .negative(R.string.cancel)
                .build(activity);
        dialog.setButtonListener(button -> {
            switch (button) {
                case NEGATIVE:
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    break;
            }
        });
        dialog.setInputValueListener((button, value) -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            switch (button) {
                case POSITIVE:
                    if(isFolder)
                        presenter.onFinishRenameFolder(value);
                    else
                        presenter.renameConvertedFile(value);
                    break;
            }
        });
        dialog.show(getFragmentManager());

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public void publishConvertedFile(Uri uri) {
        // The media scanner broadcast lets other media apps see the new file; nothing happens when
        // the fragment is detached.
        if(getContext() == null) return;
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    @Override
    public void showDelete(String fileName, boolean isFolder) {
        // Confirmation before deleting. For a folder the presenter gets onDeleteFolder(null), for
        // a file deletedConvertedFile(true); cancel closes without a call.
        if(activity == null) return;
        CharSequence deleteText = Html.fromHtml(activity.getResources().getString(R.string.will_be_deleted_from_history_and_folder, fileName));
        CustomDialog dialog = initCustomDialog(adsDelegate.getDialogs())
                .title(R.string.are_you_sure)
                .titleIconRes(R.drawable.ic_custom_delete)
                .message(deleteText.toString())
                .positive(R.string.ok)
                .negative(R.string.cancel)
                .build(activity);
        dialog.setButtonListener(button -> {
            switch (button) {
                case POSITIVE:
                    if(isFolder)
                        presenter.onDeleteFolder(null);
                    else
                        presenter.deletedConvertedFile(true);
                    break;
            }
        });
        dialog.show(getFragmentManager());
    }

    @Override
    public void setConversionDialogStatus(String status) {
        // Same visibility rule as updateTextConverting.
        if (dialogFragment.isVisible()) {
            AlertDialogApps.setStatus(status);
            dialogFragment.onResume();
        }
    }

    @Override
    public void setCurrentFile(File file) {
        presenter.setCurrentFile(file);
    }

    @Override
    public void setConversionDialogInputFormat(String inputFormat) {
        // Stores the format but, unlike the other setters, does not call onResume afterwards.
        if (dialogFragment.isVisible()) {
            AlertDialogApps.setFileInputFormat(inputFormat);

        }
    }

    @Override
    public void setConversionDialogPercentage(int percentage) {
        if (dialogFragment.isVisible()) {
            AlertDialogApps.setPercentage(percentage);
            dialogFragment.onResume();
        }
    }

    @Override
    public void setConversionDialogFile(File file) {
        if (dialogFragment.isVisible()) {
            AlertDialogApps.setFile(file);
            dialogFragment.onResume();
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        // Returns the activity captured in onAttach.
        return activity;
    }

    @Override
    public void showRate() {
        // Opens the store page for the fixed package name given here.
        Helper.showPlayStoreForApp(getActivity(), "com.zenvafen.pdfconverter");
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void showSettingActivity() {
        SettingsActivity.startSettingActivity(getActivity());
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        // Must be called before onViewCreated for start to run, and before any click handler
        // fires, since the handlers call the presenter directly.
        this.presenter = presenter;
    }

    @Override
    public void launchCameraTranslator() {
        Helper.launchAppOrPlayStore(getActivity(), "com.zenvafen.cameratranslator");
    }

    @Override
    public void showMoreConversion() {
        MoreConversionActivity.startActivity(getActivity());
    }

    @Override
    public void showMoreAppsActivity() {
        MoreAppActivity.startMoreAppActivity(getActivity());
    }

    @Override
    public void showNotEnoughStorage(long fileSize) {
        // Formats the byte count for display, for example 2000000 bytes as about 2 MB, and inserts
        // it into the insufficient-storage message.
        String fileSizeFormatString = Formatter.formatFileSize(activity, fileSize);

        initCustomDialog(adsDelegate.getDialogs())
                .title(R.string.home_screen_insufficient_storage)
                .message(getString(R.string.home_screen_insufficient_storage_advise, fileSizeFormatString))
                .positive(R.string.ok)
                .build(activity)
                .show(getFragmentManager());
    }

    @Override
    public long getAvailableStorage() {
        // Free bytes on external storage as reported by EasyMemoryMod, in the same byte unit that
        // showNotEnoughStorage takes.
        EasyMemoryMod easyMemoryMod = new EasyMemoryMod(getActivity());
        return easyMemoryMod.getAvailableExternalMemorySize();
    }

    @Override
    public void clickZenvaFenApp() {
        presenter.onClickedZenvaFen();
    }

    @Override
    public void clickGoPremium() {
        presenter.onClickedGoPremium();
    }


    @Override
    public void clickConvertedFile(File file) {
        presenter.onClickConvertedFile(file);
    }

    @Override
    public void showSomethingWentWrong() {
        initCustomDialog(adsDelegate.getDialogs())
                .titleIconRes(R.drawable.ic_info)
                .message(R.string.home_screen_something_went_wrong)
                .positive(R.string.close)
                .build(getContext())
                .show(getFragmentManager());
    }

    @Override
    public void clickMoreApp(RandomMoreApp app) {
        presenter.onClickRandomMoreApp(app);
    }

    @Override
    public void showPlayStoreForApp(String packageName) {
        Helper.showPlayStoreForApp(getActivity(), packageName);
    }

    @Override
    public void showNonPremiumToolbarLogo() {
        freeToolbarIconImageView.setVisibility(View.VISIBLE);
        premiumToolbarIconImageView.setVisibility(View.GONE);
    }

    @Override
    public void showPremiumToolbarLogo() {
        freeToolbarIconImageView.setVisibility(View.GONE);
        premiumToolbarIconImageView.setVisibility(View.VISIBLE);
    }
    //endregion

    @Override
    public void showDialog(String outputFormat) {
        // The new AlertDialogApps becomes dialogFragment, and this fragment is its target under
        // request code 8, so the progress setters above now drive it.
        dialogFragment = AlertDialogApps.newInstance(context, activity, HomeFragment.this, outputFormat);
        dialogFragment.setTargetFragment(HomeFragment.this, dialogFragmentRequestCode);
        dialogFragment.show(getFragmentManager(), "dialog");
    }

    @Override
    public void showNameIsTakenFolder(String folderName) {
        if(activity == null) return;
        // This dialog only informs; unlike showNameIsTaken it starts no follow-up action.
        CharSequence nameIsTaken = Html.fromHtml(getResources().getString(R.string.name_is_taken_select_new_name_folder,folderName));

        initCustomDialog(adsDelegate.getDialogs())
                .message(nameIsTaken.toString())
                .positive(R.string.ok)
                .build(activity)
                .show(getFragmentManager());
    }

    //region Folder
    @Override
    public void populateFolder(String folderPath, List<File> folders) {
        // Looks up the folder picker through the static homeActivity; if no dialog with that tag
        // exists, the folder list is dropped.
        SelectFolderDialog selectFolderDialog = (SelectFolderDialog) FragmentHelper.getFragment(homeActivity, "SelectFolderDialog");
        if(selectFolderDialog != null)
            selectFolderDialog.populateFolders(folderPath, folders);
    }

    @Override
    public void showCreateFolder() {
        if(activity == null) return;
        // Folder-name prompt built on context. OK hides the keyboard and passes the name to
        // presenter.onFinishedCreateFolder, and cancel only hides the keyboard.
        CustomDialog dialog = initCustomDialog(adsDelegate.getDialogs())
                .title(R.string.enter_output_name)
                .titleIconRes(R.drawable.ic_custom_rename)
                .inputHint(R.string.enter_folder_name)
                .positive(R.string.ok)
                .negative(R.string.cancel)
                .build(context);
        dialog.setButtonListener(button -> {
            switch (button) {
                case NEGATIVE:
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    break;
            }
        });
        dialog.setInputValueListener((button, value) -> {
            switch (button) {
                case POSITIVE:
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    presenter.onFinishedCreateFolder(value);
                    break;
            }
        });
        dialog.show(getFragmentManager());

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    @Override
    public void showSelectFolder() {
        // Shows the folder picker only if none is attached under the SelectFolderDialog tag, so
        // repeated calls do not stack dialogs.
        AppCompatActivity compatActivity = (AppCompatActivity) getActivity();
        SelectFolderDialog selectFolderDialog =
                (SelectFolderDialog) FragmentHelper.getFragment(compatActivity, "SelectFolderDialog");

        if(selectFolderDialog == null) {
            selectFolderDialog = new SelectFolderDialog();
            selectFolderDialog.show(getFragmentManager(), "SelectFolderDialog");
        }
    }

    @Override
    public void enableFinishButton(boolean enable) {
        // Reaches the open folder picker by tag and does nothing when it is not showing.
        AppCompatActivity compatActivity = (AppCompatActivity) getActivity();
        SelectFolderDialog selectFolderDialog =
                (SelectFolderDialog) FragmentHelper.getFragment(compatActivity, "SelectFolderDialog");
        if(selectFolderDialog!=null)
            selectFolderDialog.setEnableFinishButton(enable);
    }

    @Override
    public void finishCreateFolder(String folderPath) {
        presenter.onFinishedCreateFolder(folderPath);
    }

    @Override
    public void showSelectFolder(File currentFile, boolean isFolder) {

        // The first call creates the picker with isFolder and the current move flag, so it has to
        // run after a menu has set the flags. Later calls, while the picker is open, ask the
        // presenter to refill it instead.
        SelectFolderDialog selectFolderDialog =
                (SelectFolderDialog) FragmentHelper.getFragment(activity, "SelectFolderDialog");

        if(selectFolderDialog == null) {
            selectFolderDialog =
                    SelectFolderDialog.newInstance(isFolder, true, isMovingOnFolderAction);
            selectFolderDialog.show(getFragmentManager(), "SelectFolderDialog");
        } else {
            presenter.onPopulatedFolders(isFolder);
        }
    }

    @Override
    public void clickFolder(File folder) {
        presenter.onClickedFolder(folder);
    }

    @Override
    public void showFolderMenu() {

        // Sheet for a folder row with open, add files, copy, move, rename and delete. Copy and
        // move set the flags that keep enterFolder and backFolder on the same action.
        BottomSheet.Builder mBuilder = new BottomSheet.Builder(context, R.style.MyBottomSheetStyle);
        BottomSheet mBottomSheet = mBuilder.setSheet(R.menu.menu_folder)
                .setListener(new BottomSheetListener() {
                    @Override
                    public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object o) {

                    }

                    @Override
                    public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem menuItem, @Nullable Object o) {
                        switch (menuItem.getItemId()) {
                            case R.id.menu_open:
                                presenter.onClickedOpenFolder();
                                break;
                            case R.id.menu_add_files:
                                presenter.onClickedAddNewFiles();
                                break;
                            case R.id.menu_copy_to_other_folders:
                                // The third argument is true here and false from the
                                // converted-file menu. From enterFolder and backFolder it carries
                                // isFolder.
                                isMovingOnFolderAction = false;
                                isCopyingOnFolderAction = true;
                                presenter.onClickedCopyToFolder("",false, true);
                                break;
                            case R.id.menu_move_to_other_folders:
                                isCopyingOnFolderAction = false;
                                isMovingOnFolderAction = true;
                                presenter.onClickedMoveToFolder("",false, true);
                                break;
                            case R.id.menu_rename:
                                presenter.onClickedRenameFolder();
                                break;
                            case R.id.menu_delete:
                                presenter.onClickedDeleteFolder();
                                break;
                        }
                    }

                    @Override
                    public void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object o, int i) {

                    }
                })
                .create();

        mBottomSheet.show();
    }

    @Override
    public void openFolderSingleActivity(String path) {
        FolderSingleActivity.start(getActivity(), path);
    }

    @Override
    public void showNoConvertedFiles() {
        initCustomDialog(adsDelegate.getDialogs())
                .message(R.string.you_dont_have_any_files)
                .positive(R.string.close)
                .build(getContext())
                .show(getFragmentManager());
    }

    @Override
    public void showAddNewFile(String path) {

        AddFileToFolderDialog addFileToFolderDialog =
                (AddFileToFolderDialog) FragmentHelper.getFragment(activity, "AddFileToFolderDialog");

        // At most one add-file dialog: if one is already under the tag, the call does nothing.
        if(addFileToFolderDialog!=null) return;

        AddFileToFolderDialog.create(path).show(getFragmentManager(), "AddFileToFolderDialog");
    }

    @Override
    public void showConvertedFileExistsInAllFolder(String fileName) {

        String existsInAllFoldersMessage = getString(R.string.exists_in_all_folder, fileName);
        CharSequence spanned;
        // The two-argument fromHtml exists from API 24, and older versions use the single-argument
        // form. toString strips the markup before the text reaches the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(existsInAllFoldersMessage, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(existsInAllFoldersMessage);
        }

        initCustomDialog(adsDelegate.getDialogs())
                .message(spanned.toString())
                .positive(R.string.close)
                .build(getContext())
                .show(getFragmentManager());
    }

    @NonNull
    private CustomDialog.Builder initCustomDialog(NativeAdsDialogsDelegate dialogsDelegate){
        // Every dialog here uses the OFFIWIZ style. The native-ad provider is attached only when a
        // delegate exists and the user is not premium, so premium users get dialogs without ads.
        final CustomDialog.Builder customDialogBuilder =
                new CustomDialog.Builder(DialogStyle.OFFIWIZ);
        if(dialogsDelegate != null && !mPremiumHelper.isUserPremium()){
            customDialogBuilder.nativeAdDelegateProvider(dialogsDelegate);
        }
        return customDialogBuilder;
    }

    @Override
    public void showFileExistsOnPathDialog(String fileName, String folderPath) {
        initCustomDialog(adsDelegate.getDialogs())
                .message(getResources().getString(R.string.file_already_exists_on_folder, fileName, folderPath))
                .positive(R.string.close)
                .build(context)
                .show(getFragmentManager());
    }

    @Override
    public void populateConvertedFiles(List<Object> listItems) {
        // Like populateFolder, resolves the add-file dialog through the static homeActivity and
        // drops the list when that dialog is not open.
        AddFileToFolderDialog addFileToFolderDialog =
                (AddFileToFolderDialog) FragmentHelper.getFragment(homeActivity, "AddFileToFolderDialog");
        if(addFileToFolderDialog!=null)
            addFileToFolderDialog.populateConvertedFiles(listItems);
    }

    @Override
    public void enableAddFileFinishButton(boolean enable) {
        AddFileToFolderDialog addFileToFolderDialog =
                (AddFileToFolderDialog) FragmentHelper.getFragment(homeActivity, "AddFileToFolderDialog");
        if(addFileToFolderDialog!=null)
            addFileToFolderDialog.setEnableFinishButton(enable);
    }

    @Override
    public void enterFolder(String path, boolean isFolder) {
        // Entering a subfolder repeats the active action with the new path and the back flag
        // false; with neither flag set nothing happens. Trace: after a move from the file menu,
        // entering Music calls onClickedMoveToFolder with Music, false, false.
        if(isCopyingOnFolderAction) {
            presenter.onClickedCopyToFolder(path,false, isFolder);
        } else if(isMovingOnFolderAction) {
            presenter.onClickedMoveToFolder(path,false, isFolder);
        }

    }

    @Override
    public void backFolder(String path, boolean isFolder) {
        // Same routing as enterFolder, with the back flag true.
        if(isCopyingOnFolderAction) {
            presenter.onClickedCopyToFolder(path,true, isFolder);
        } else if(isMovingOnFolderAction) {
            presenter.onClickedMoveToFolder(path,true, isFolder);
        }
    }

    @Override
    public void finishSelectedFolder() {
        // Ends the folder action; afterwards enterFolder and backFolder do nothing until a menu
        // sets a flag again.
        isCopyingOnFolderAction = false;
        isMovingOnFolderAction = false;
    }

    @Override
    public void addNewListItem(File file, boolean needToParseFile) {
        convertedFileAdapter.addItem(file, needToParseFile);
        // After the add, the list scrolls to position 0.
        fileRecyclerView.scrollToPosition(0);
    }

    @Override
    public void deleteItemFromList() {
        // Removal without an argument, unlike removeListItem, which passes the item to remove.
        convertedFileAdapter.removeItem();
    }

    //endregion
}
