/*
 * Shows a modal panel for one audio conversion: a progress stage and percentage while it runs,
 * then the finished output with preview, share, add-to-folder and rate options, or an error look.
 * Progress reaches the panel through static setters (file, stage, state text, percentage, status)
 * that other code may call at any time, and the panel reads them again on each onResume.
 * newInstance must run first, because it resets those statics and stores the context, activity and
 * MainBehaviourView used later. Free users also get a mediated native ad, which is created in
 * onCreateView and loaded in onActivityCreated.
 */
package com.zenvafen.musicconverter.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellevex.mediacion.core.LoadingAdListener;
import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.mediacion.core.NativeAdMediationDelegate;
import com.sellevex.premium.PremiumHelper;
import com.zenvafen.helper.AppRating;
import com.zenvafen.helper.Helper;
import com.zenvafen.musicconverter.App;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.conversion.MainBehaviourView;
import com.zenvafen.musicconverter.previews.MusicPreviewDialogFragment;
import com.zenvafen.musicconverter.util.ActivityUtils;
import com.zenvafen.musicconverter.util.PrefUtil;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.text.SimpleDateFormat;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Nearly all run state is static, so only one conversion panel's data exists at a time, and a
 * second instance would share it.
 */
public class AlertDialogApps extends DialogFragment {

    /**
     * These three constants are the values setStatus is given, and changeLayout compares
     * conversionStatus against them.
     */
    public static final String STATUS_FINISHED = "STATUS FINISHED";
    public static final String STATUS_ON_PROGRESS = "STATUS ON PROGRESS";
    public static final String STATUS_ERROR = "STATUS ERROR";

    @Inject
    AlertDialogAdsDelegate adsDelegate;

    @Inject
    PremiumHelper mPremiumHelper;

    @Inject
    PrefUtil prefUtil;

    private NativeAdMediationDelegate nativeAdMediationDelegate;

    /**
     * This context builds FileProvider URIs and formats file sizes even where the fragment's own
     * context is not used.
     */
    private static Context myContext;

    /**
     * Code in this class only ever sets this flag to true, in the cancel button handler, and never
     * clears it.
     */
    public static boolean cancelButtonPressed = false;

    @BindView(R.id.cancel_card_view)
    CardView cancelConversionButton;

    @BindView(R.id.text_conversions_remaining)
    TextView conversionRemaining;

    @BindView(R.id.try_again)
    CardView tryAgain;

    @BindView(R.id.finished_options)
    LinearLayout options;


    @BindView(R.id.add_to_folder)
    ImageView imageAddToFolder;

    @BindView(R.id.banner_card)
    CardView bannerCard;

    @BindView(R.id.rate_panel)
    LinearLayout ratePanel;

    /**
     * These three flags are set to false each time a view is created in onViewCreated.
     */
    private static boolean closed = false;

    public static String fileInputFormat;

    private static MainBehaviourView mainBehaviourView;

    private static String state;

    @BindView(R.id.percentage)
    TextView percentage;

    @BindView(R.id.progress_bar_conversion)
    ProgressBar progressBarConversion;

    @BindView(R.id.status_progress)
    TextView statusText;

    @BindView(R.id.top_bar)
    RelativeLayout topBar;

    Intent intentAddToFolder = new Intent();
    private static boolean adLoaded = false;

    @BindView(R.id.preview_button)
    ImageView imagePreviewFile;

    @BindView(R.id.image_icon_preview)
    ImageView imageIconPreview;

    @BindView(R.id.conversion_progress)
    RelativeLayout conversionProgressLayout;

    @BindView(R.id.conversion_finished)
    RelativeLayout conversionFinishedLayout;

    @BindView(R.id.conversion_in_process)
    TextView conversionInProcess;

    @BindView(R.id.conversion_completed)
    LinearLayout conversionComplete;

    @BindView(R.id.conversion_failure)
    LinearLayout conversionFailure;

    @BindView(R.id.info_file_size)
    TextView fileNameInfoSize;

    @BindView(R.id.info_file_date)
    TextView fileNameInfoPreview;

    @BindView(R.id.file_name_panel)
    TextView fileNamePreview;

    /**
     * The stage code that updateTextConverting maps to a label: 0 starting, 1 uploading, 2
     * converting, 3 downloading, 5 failed. closeDialog sets it to -1 so no label is applied
     * afterwards.
     */
    public static int showTextConverting;
    public static int showPercentage = 0;

    private static final  String TAG_MUSIC_PREVIEW_DIALOG = "MUSIC_PREVIEW";
    private static String conversionStatus;

    @BindView(R.id.banner_conversion)
    FrameLayout bannerBottom;

    @BindView(R.id.close_image_view)
    ImageView closeImageView;

    @BindView(R.id.share_button)
    ImageView imageShareFile;

    /**
     * Holds the converted output once it is known. While it is null, changeLayout keeps the
     * in-progress layout.
     */
    public static File file;
    MusicPreviewDialogFragment musicPreviewDialogFragment;
    private static AppCompatActivity activity;
    private static boolean cancelled = false;

    /**
     * Clears the static state so the previous conversion's result and stage are not shown.
     */
    public static AlertDialogApps newInstance(Context context, AppCompatActivity act, MainBehaviourView behaviour, String outputFormat) {
        AlertDialogApps alertDialogApps = new AlertDialogApps();
        myContext = context;
        activity = act;
        file = null;
        fileInputFormat = null;
        // The new dialog starts at "starting", not at the last stage of the previous one.
        state = null;
        conversionStatus = null;
        showTextConverting = 0;
        showPercentage = 0;
        mainBehaviourView = behaviour;
        return alertDialogApps;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sizing has to happen here, not in onCreateView, because getDialog() and its window only
        // exist once the dialog has been created.
        checkSizeWindow();

        if (showTextConverting != -1 && statusText != null) {
            updateTextConverting();
        }

        // isVisible() is false until the fragment is added and shown, so the finished layout is
        // only applied to a live view.
        if (this.isVisible()) {
            changeLayout();
        }

        // A free-text state set through setState overrides the label chosen from the stage code,
        // because it is written after that label.
        if (state != null) {
            statusText.setText(state);
            showPercentage();
        }
    }

    public void onCreate() {
        super.onResume();
        checkSizeWindow();

        App.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Makes the window background transparent and sizes the window to 90% of the display in each
     * direction, cast down to an int. For example, a 1080x1920 display gives a 972x1728 window
     * centred on screen.
     */
    private void checkSizeWindow() {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialogTheme);
        final Window window = getDialog().getWindow();
        final Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        int width = (int) (size.x * 0.9);
        int height = (int) (size.y * 0.9);
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * A stage code of 4 or -1, or any other value not listed, leaves the current text alone. Each
     * listed case also refreshes the percentage.
     */
    private void updateTextConverting() {
        switch (showTextConverting) {
            case 0:
                statusText.setText(getResources().getString(R.string.starting));
                showPercentage();
                break;
            case 1:
                statusText.setText(getResources().getString(R.string.uploading));
                showPercentage();
                break;
            case 2:
                statusText.setText(getResources().getString(R.string.converting));
                showPercentage();
                break;
            case 3:
                statusText.setText(getResources().getString(R.string.downloading));
                showPercentage();
                break;
            case 5:
                statusText.setText(getResources().getString(R.string.failed_to_convert));
                showPercentage();
                break;

        }
    }

    private void showPercentage() {
        // A value of 0 hides the percentage view, so a real 0% is never shown. For example, 42
        // shows "42%".
        if (showPercentage != 0) {
            percentage.setVisibility(View.VISIBLE);
            percentage.setText(showPercentage + "%");
        } else {
            percentage.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Locks the host activity to portrait while the panel is open.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        View view = inflater.inflate(R.layout.panel_conversion, container, false);
        ButterKnife.bind(this, view);

        // Injection has to come before the mPremiumHelper check below. Otherwise that field would
        // still be null.
        App.getInstance().getApplicationComponent().inject(this);

        closeImageView.setOnClickListener(v -> {
            closed = true;
            closeDialog();
        });

        // initAd attaches the native ad to bannerBottom. Premium users instead get an invisible
        // banner slot and a hidden banner card.
        if (!mPremiumHelper.isUserPremium()) {
            initAd();
        } else {
            bannerBottom.setVisibility(View.INVISIBLE);
            bannerCard.setVisibility(View.GONE);
        }

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cancelling marks both static flags, asks the behaviour to stop the conversion if one was
        // supplied, and then dismisses the panel.
        cancelConversionButton.setOnClickListener(v -> {

            cancelled = true;
            cancelButtonPressed = true;
            if (mainBehaviourView != null) {
                mainBehaviourView.cancelConversion();
            }
            closeDialog();
        });

        // Every new view starts on the progress layout. changeLayout switches to the finished
        // layout once a file has been set.
        conversionFinishedLayout.setVisibility(View.GONE);
        conversionProgressLayout.setVisibility(View.VISIBLE);

        adLoaded = false;
        cancelled = false;
        closed = false;

        if (!AppRating.getInstance().isRateMyAppDisabled()) {
            ratePanel.setOnClickListener(v -> {
                AppRating.getInstance().disableShowAppRate();
                Helper.showPlayStoreForApp(getActivity(), getActivity().getPackageName());
                closeDialog();
            });
        } else {
            ratePanel.setVisibility(View.GONE);
        }

        if (!mPremiumHelper.isUserPremium()) {
            // The remaining count is the limit minus conversions used minus one. For example, a
            // limit of 10 with 3 used shows 6. If there is no app config, the limit counts as 0.
            int conversionLimit = 0;
            if (prefUtil.getAppConfig() != null) {
                conversionLimit = prefUtil.getAppConfig().getConvertLimit();
            }
            int converted = prefUtil.getConversionUseCount(myContext);
            conversionRemaining.setText(String.format(getString(R.string.conversion_remaining), String.valueOf(conversionLimit - converted - 1)));
        } else {
            conversionRemaining.setVisibility(View.GONE);
        }

        imagePreviewFile.setOnClickListener(v -> previewConvertedFile());

        imageShareFile.setOnClickListener(v -> {
            shareFile();
            closeDialog();
        });

        imageAddToFolder.setOnClickListener(v -> {
            if(mainBehaviourView != null) {
                mainBehaviourView.copyFileOnFolder();
            }
            closeDialog();
        });

    }

    /**
     * The delegate created here is the one showAd later loads into. In the fragment lifecycle
     * onCreateView runs before onActivityCreated, so both calls happen in the right order for
     * non-premium users.
     */
    private void initAd() {
        if (!mPremiumHelper.isUserPremium()) {
            nativeAdMediationDelegate = adsDelegate.getNativeAdForDialog(bannerBottom);
            nativeAdMediationDelegate.onCreate(getContext());
        }
    }

    public static void setCancelled() {
        cancelled = true;
    }

    public static boolean getAdLoaded() {
        return adLoaded;
    }


    private void previewConvertedFile() {
        // Does nothing if the output file no longer exists on disk. The extension is the text
        // after the last dot, so "song.ogg" gives "ogg", and a name with no dot is used whole.
        if (file.exists()) {
            String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

            // FileProvider.getUriForFile only accepts an authority that is configured for the app.
            // Here that authority is the package name plus ".provider".
            final String authority = myContext.getApplicationContext().getPackageName() + ".provider";
            Uri uriFile = FileProvider.getUriForFile(myContext, authority, file);

            showPreviewConvertedFile(uriFile, type);
        }
    }

    private void showPreviewConvertedFile(Uri uri, String mimeType) {
        String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        // Any file except wma opens in the in-app MusicPreviewDialogFragment. Looking the fragment
        // up by tag first stops a second preview from being stacked on top when it is already
        // shown.
        if (!ext.equals("wma")) {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                musicPreviewDialogFragment = (MusicPreviewDialogFragment) fm.findFragmentByTag(TAG_MUSIC_PREVIEW_DIALOG);
            }
            if (musicPreviewDialogFragment == null) {
                musicPreviewDialogFragment = MusicPreviewDialogFragment.Companion.newInstance(file.getAbsolutePath(), file.getName());
                musicPreviewDialogFragment.show(fm, TAG_MUSIC_PREVIEW_DIALOG);
            }

        } else {

            // A wma file goes to an external app through a chooser, and read permission on the
            // content URI is granted to the target apps first.
            Intent preview = new Intent(Intent.ACTION_VIEW);
            preview.setDataAndType(uri, mimeType);
            try {
                Intent intent = Intent.createChooser(preview, (getString(R.string.open_with)));
                ActivityUtils.grantPermissionForIntent(getContext(), preview, uri);
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Intent result = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=" + mimeType));
                result = Intent.createChooser(result, getString(R.string.open_with));
                getContext().startActivity(result);
            }
        }
    }

    private void shareFile() {
        Uri uriFile = null;

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            uriFile = Uri.fromFile(file);
        } else {
            final String authority = myContext.getApplicationContext().getPackageName() + ".provider";
            uriFile = FileProvider.getUriForFile(myContext, authority, file);
        }

        String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);


        showShareConvertedFile(uriFile, type);
    }

    private void addToFolder() {
        // Only marks the intent with an add-to-folder extra and then closes the panel.
        intentAddToFolder.putExtra("addToFolder", true);
        closeDialog();
    }

    private void showShareConvertedFile(Uri uri, String mimeType) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType(mimeType);
        startActivity(Intent.createChooser(share, getResources().getText(R.string.share_to)));
    }


    private void changeLayout() {
        // Stays on the progress layout until setFile has been called. Once a file is set,
        // conversionStatus must be non-null too, because it is dereferenced by the equals calls
        // below.
        if (file != null) {
            conversionInProcess.setVisibility(View.GONE);
            conversionFinishedLayout.setVisibility(View.VISIBLE);
            conversionProgressLayout.setVisibility(View.GONE);
            fileNamePreview.setText(file.getName());

            if (conversionStatus.equals(STATUS_FINISHED)) {
                conversionComplete.setVisibility(View.VISIBLE);
                conversionFailure.setVisibility(View.INVISIBLE);
                // Shows the output's last-modified time as date, slash, then 24-hour time, and its
                // size in short form.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd / HH:mm");
                String dateString = sdf.format(file.lastModified());
                fileNameInfoPreview.setText(dateString);
                String formatted = Formatter.formatShortFileSize(myContext, file.length());
                fileNameInfoSize.setText(formatted);
                setImageIcon();

                // On a finished conversion, tapping the completed area closes the panel.
                conversionComplete.setOnClickListener(v -> {
                    closeDialog();
                });
            } else if (conversionStatus.equals(STATUS_ERROR)) {
                topBar.setBackgroundColor(getResources().getColor(R.color.red_cancel));
                // Drawable.setTint needs API 21 (Lollipop), so on older versions only the top bar
                // turns red.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    closeImageView.getDrawable().setTint(getResources().getColor(R.color.red_dark_editor));
                }
            }
        }
    }

    public static void setFileInputFormat(String format) {
        fileInputFormat = format;
    }


    /**
     * These static setters only store values. Nothing is redrawn until the next onResume reads
     * them.
     */
    public static void setPercentage(int percentage) {
        showPercentage = percentage;
    }

    public static void setFile(File originalFile) {
        file = originalFile;
    }

    public static void setState(String status) {
        state = status;
    }

    public static void setStatus(String status) {
        conversionStatus = status;
    }

    private void setImageIcon() {
        int number;
        // The match is case-sensitive. For example, "track.flac" maps to 1 and shows ic_flac,
        // while "mp3", "FLAC" or a name without a known extension falls to the default mp3 icon.
        String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        switch (ext) {
            case "aac":
                number = 0;
                break;
            case "flac":
                number = 1;
                break;
            case "m4a":
                number = 2;
                break;
            case "ogg":
                number = 3;
                break;
            case "wav":
                number = 4;
                break;
            case "wma":
                number = 5;
                break;
            default:
                number = -1;
        }

        switch (number) {
            case 0: imageIconPreview.setImageResource(R.drawable.ic_aac);
                break;
            case 1: imageIconPreview.setImageResource(R.drawable.ic_flac);
                break;
            case 2: imageIconPreview.setImageResource(R.drawable.ic_m4a);
                break;
            case 3: imageIconPreview.setImageResource(R.drawable.ic_ogg);
                break;
            case 4: imageIconPreview.setImageResource(R.drawable.ic_wav);
                break;
            case 5: imageIconPreview.setImageResource(R.drawable.ic_wma);
                break;
            default: imageIconPreview.setImageResource(R.drawable.ic_mp3);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the delegate that initAd built for non-premium users is
        // already in place.
        if (!mPremiumHelper.isUserPremium()) {
                showAd();
        }
    }


    private void showAd() {
        // Both callbacks only log the result and leave adLoaded unchanged.
        nativeAdMediationDelegate.loadAd(new LoadingAdListener<NativeAdDelegate>() {
            @Override
            public void onAdLoaded(@NotNull NativeAdDelegate adDelegate) {
                Timber.d("NativeAd cargado correctamente por: %s", adDelegate);
            }

            @Override
            public void onAdLoadFailed(@NotNull NativeAdDelegate adDelegate, @NotNull LoadingAdListener.AdLoadError adLoadError) {
                Timber.e("Error (%s) al cargar el NativeAd mediante: %s", adLoadError, adDelegate);
            }
        });
    }

    public void closeDialog() {
        // Setting -1 stops a later onResume from writing a stage label. dismissAllowingStateLoss
        // lets the panel close even after the activity has saved its state, where a plain dismiss
        // would throw.
        showTextConverting = -1;
        this.dismissAllowingStateLoss();
    }
}
