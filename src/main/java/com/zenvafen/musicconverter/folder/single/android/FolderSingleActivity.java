/*
 * Shows the converted audio files inside one folder and serves as the Mosby MVP view for
 * FolderSinglePresenter. Taps, bottom-sheet items and dialog buttons are forwarded to the
 * presenter, which calls back through the FolderSingleView methods to fill the list, open dialogs,
 * and update a conversion progress dialog. The activity starts either from a folder path or from a
 * folder name plus a converted-file id, and onStart hands whichever was given to the presenter
 * each time the screen comes to the front. Several boolean fields carry state between a menu
 * choice and the later dialog callbacks: whether folder navigation is for a copy or a move, and
 * whether a rename or delete targets this folder or a folder picked from the list. Open dialogs
 * are found again by fragment tag, so presenter callbacks reach the dialog already on screen.
 */
package com.zenvafen.musicconverter.folder.single.android;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellevex.mediacion.core.LoadingAdListener;
import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.mediacion.core.NativeAdMediationDelegate;
import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.model.PremiumPanelReason;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.talkao.premium.offiwiz.otherPlans.OtherPlansPanelLauncher;
import com.zenvafen.dialogs.CustomDialog;
import com.zenvafen.dialogs.DialogStyle;
import com.zenvafen.helper.FragmentHelper;
import com.zenvafen.musicconverter.App;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.config.AppConfigServiceRxWrapper;
import com.zenvafen.musicconverter.data.ConvertedFileDatabaseManager;
import com.zenvafen.musicconverter.data.FolderDatabaseManager;
import com.zenvafen.musicconverter.data.JoinConvertedFileToFolderDatabaseManager;
import com.zenvafen.musicconverter.filepicker.FilePickerBuilderExKt;
import com.zenvafen.musicconverter.folder.single.FolderSingleAdsDelegate;
import com.zenvafen.musicconverter.folder.single.adapter.AddConvertedFileAdapter;
import com.zenvafen.musicconverter.folder.single.adapter.ConvertedFileInFolderAdapter;
import com.zenvafen.musicconverter.folder.single.adapter.SelectFolderAdapter;
import com.zenvafen.musicconverter.folder.single.vp.FolderSinglePresenter;
import com.zenvafen.musicconverter.folder.single.vp.FolderSingleView;
import com.zenvafen.musicconverter.home.AlertDialogApps;
import com.zenvafen.musicconverter.home.android.premiumpanel.PremiumConversionPanel;
import com.zenvafen.musicconverter.moreconversion.MoreConversionActivity;
import com.zenvafen.musicconverter.previews.MusicPreviewDialogFragment;
import com.zenvafen.musicconverter.util.ActivityUtils;
import com.zenvafen.musicconverter.util.DialogsUtils;
import com.zenvafen.musicconverter.util.FileUtil;
import com.zenvafen.musicconverter.util.PrefUtil;

import droidninja.filepicker.FilePickerBuilder;

import github.nisrulz.easydeviceinfo.base.EasyMemoryMod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class FolderSingleActivity
    extends MvpActivity<FolderSingleView, FolderSinglePresenter>
    implements FolderSingleView, AddFileToFolderDialog.AddFileToFolderDialogListener,
    AddConvertedFileAdapter.AddConvertedFileAdapterListener,
    SelectFolderDialog.SelectFolderDialogListener, SelectFolderAdapter.SelectFolderAdapterListener,
    RenameFolderDialog.RenameFolderDialogListener {

  /**
   * Request code passed to requestPermissions when the add-file button is tapped without write
   * permission.
   */
  public static final int REQUEST_STORAGE_PERMISSION = 0;
  /**
   * Request code used when conversion choices are asked for without write permission; the bottom
   * sheet is not shown in that case.
   */
  public static final int REQUEST_STORAGE_PERMISSION_FROM_INCOMING_INTENT = 1;
  /**
   * Intent extra holding the folder path; onStart uses it when it is present and non-empty.
   */
  public static final String FOLDER_PATH = "FOLDER_PATH";
  /**
   * Intent extra holding the folder name; onStart reads it only when no folder path was given.
   */
  public static final String FOLDER_NAME = "FOLDER_NAME";
  /**
   * Intent extra holding the converted-file id that goes with FOLDER_NAME; onStart reads it with
   * -1 as the default.
   */
  public static final String CONVERTED_FILE_ID = "CONVERTED_FILE_ID";
  /**
   * Request code for showEnterName; on OK the new name is sent to presenter.onRenamed, and the
   * hint asks for a file name.
   */
  public static final int DIALOG_RENAME_FILE_REQUEST = 11;
  /**
   * Request code for showEnterName; on OK the name goes to onFinishedRenameFolder, and the hint
   * asks for a folder name.
   */
  public static final int DIALOG_RENAME_FOLDER_REQUEST = 18;

  /**
   * Fragment tag for the preview dialog, so a second request finds the open preview instead of
   * stacking another one.
   */
  public static final String TAG_MUSIC_PREVIEW_DIALOG = "MUSIC_PREVIEW";

  @BindView (R.id.file_recycler_view) RecyclerView convertedFileRecyclerView;
  @BindView (R.id.empty_files_layout) RelativeLayout emptyFilesLayout;
  @BindView (R.id.toolbar) Toolbar toolbar;
  @BindView (R.id.folder_button) ImageView folderImage;
  @BindView (R.id.new_file_fab) FloatingActionButton newFileFab;
  @BindView (R.id.edit_folder_image_view) ImageView editFolderImageView;
  @BindView (R.id.banner_parent) RelativeLayout bannerParentLayout;
  @BindView (R.id.banner_parent_top) RelativeLayout bannerParentLayoutTop;
  @BindView (R.id.topBannerContainer) LinearLayout topBannerContainer;
  @BindView (R.id.bottomBannerContainer) LinearLayout bottomBannerContainer;
  @BindView (R.id.main_layout) RelativeLayout mainLayout;
  @BindView(R.id.native_ads_parent_layout) RelativeLayout nativeAdsParentLayout;

  /**
   * Top native ad, created in showNativeAds; it stays null until then, which is why onDestroy
   * checks it.
   */
  private NativeAdMediationDelegate nativeAdMediationDelegate;
  /**
   * Bottom native ad, created in showBannerAds; it stays null until then, which is why onDestroy
   * checks it.
   */
  private NativeAdMediationDelegate nativeAdMediationDelegateBottom;

  @Inject FileUtil mFileUtil;
  @Inject PrefUtil prefUtil;
  @Inject AppConfigServiceRxWrapper appConfigServiceRxWrapper;
  @Inject OtherPlansPanelLauncher otherPlansPanelLauncher;
  @Inject PremiumHelper mPremiumHelper;
  @Inject FolderSingleAdsDelegate adsDelegate;

  /**
   * Holds the last conversion-related dialog shown, either the progress dialog from showDialog or
   * the limit panel from showConversionLimit. The setConversionDialog and updateTextConverting
   * methods dereference it without a null check, so one of those two must have run first.
   */
  DialogFragment dialogFragment;
  MusicPreviewDialogFragment musicPreviewDialogFragment;

  ConvertedFileInFolderAdapter convertedFileAdapter;

  /**
   * True while the folder-selection dialog serves a copy. enterFolder and onBackFolder read it to
   * call the copy path, and onFinishedSelectFolder clears it.
   */
  private boolean isCopyingOnFolderAction;
  /**
   * True while the folder-selection dialog serves a move. Each menu action sets it and
   * isCopyingOnFolderAction opposite to each other, so at most one of them is true.
   */
  private boolean isMovingOnFolderAction;
  /**
   * True when the rename came from the menu of a folder picked in the list, and false when it came
   * from this folder's edit sheet. It is passed to the presenter and decides whether the intent
   * path is rewritten.
   */
  private boolean renameFolderFromFolder;
  /**
   * Set just before the premium screen opens, so the next onResume skips reloading the list once
   * and then resets the flag.
   */
  private boolean comeFromPremium;
  /**
   * Counterpart of renameFolderFromFolder for deletes; showDelete passes it to presenter.onDelete
   * when a folder is deleted.
   */
  private boolean deleteFolderFromFolder;
  /**
   * Built once in onCreate and reused by every showEditFolder call; its actions target the folder
   * this screen shows.
   */
  private BottomSheetListener editFolderBottomSheetListener;

  /**
   * Opens the screen for a folder path; onStart gives this path priority over a name and id.
   */
  public static void start(Activity activity, String folderPath) {
    Intent intent = new Intent(activity, FolderSingleActivity.class);
    intent.putExtra(FOLDER_PATH, folderPath);
    activity.startActivity(intent);
  }

  /**
   * Opens the screen from a folder name and converted-file id when no path is known; onStart falls
   * back to this pair.
   */
  public static void start(Activity activity, String folderName, Long convertedFileId) {
    Intent intent = new Intent(activity, FolderSingleActivity.class);
    intent.putExtra(FOLDER_NAME, folderName);
    intent.putExtra(CONVERTED_FILE_ID, convertedFileId);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_folder_single);
    // Binding must follow setContentView, because the @BindView fields are looked up in the
    // inflated layout and every later line uses them.
    ButterKnife.bind(this);

    // The adapter receives this activity, which implements its listener, so item taps come back
    // through clickConvertedFile, clickFolder and setCurrentFile.
    convertedFileAdapter = new ConvertedFileInFolderAdapter(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
        layoutManager.getOrientation());
    convertedFileRecyclerView.addItemDecoration(dividerItemDecoration);
    convertedFileRecyclerView.setLayoutManager(layoutManager);
    convertedFileRecyclerView.setNestedScrollingEnabled(false);
    convertedFileRecyclerView.setAdapter(convertedFileAdapter);
    ((SimpleItemAnimator) convertedFileRecyclerView.getItemAnimator()).setSupportsChangeAnimations(
        false);

    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    toolbar.setNavigationOnClickListener(v -> {
      onBackPressed();
    });
    folderImage.setOnClickListener(v -> {
      showCreateFolder();
    });
    newFileFab.setOnClickListener(v -> {
      // Without write permission the tap only requests it with code 0; the add-file flow starts on
      // a later tap once the permission is granted.
      if (getGrantedWriteExternalPermission()) {
        presenter.onClickAddNewFile();
      } else {
        requestWriteExternalPermission(REQUEST_STORAGE_PERMISSION);
      }
    });
    editFolderImageView.setOnClickListener(v -> {
      presenter.onClickedEditFolder();
    });
    editFolderBottomSheetListener = new BottomSheetListener() {
      @Override public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object o) {

      }

      // Every action in this sheet targets the folder shown on screen, so the rename and delete
      // flags are set to false before the presenter is called.
      @Override public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem item,
          @Nullable Object o) {
        switch (item.getItemId()) {
          case R.id.menu_rename:
            renameFolderFromFolder = false;
            presenter.onClickedRenameFolder();
            break;
          case R.id.menu_delete:
            deleteFolderFromFolder = false;
            presenter.onClickedRemovedFromThisFolder(true);
            break;
          case R.id.menu_add_files:
            renameFolderFromFolder = false;
            presenter.onClickedAddNewFile();
            break;
          case R.id.menu_copy_to_other_folders:
            // The flags are set before the presenter call because the presenter can answer at once
            // with showSelectFolderForCopy, which reads isMovingOnFolderAction to set up the
            // dialog. The empty path, false and true are passed as start folder, back flag and
            // isFolder.
            isMovingOnFolderAction = false;
            isCopyingOnFolderAction = true;
            presenter.onClickedCopyToFolder("", false, true);
            break;
          case R.id.menu_move_to_other_folders:
            isCopyingOnFolderAction = false;
            isMovingOnFolderAction = true;
            presenter.onClickedMoveToFolder("", false, true);
            break;
        }
      }

      @Override public void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object o,
          int i) {

      }
    };
  }

  @Override protected void onStart() {
    super.onStart();
    Intent intent = getIntent();
    String path = intent.getStringExtra(
        FolderSingleActivity.FOLDER_PATH);
    // Started by folder name and file id when no folder path was passed
    if (path != null && !path.equals("")) {
      presenter.start(this, path);
    } else {
      // onStart runs every time the activity returns to the front, so the presenter is restarted
      // each time. onFinishedRenameFolder relies on this by rewriting the path extra.
      String name = intent.getStringExtra(FolderSingleActivity.FOLDER_NAME);
      Long fileId =
          intent.getLongExtra(FolderSingleActivity.CONVERTED_FILE_ID, -1);
      presenter.start(name, fileId);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // The list is reloaded on every resume so that changes made elsewhere show up, except on the
    // first resume after the premium screen, which only resets the flag.
    presenter.resume();
    if (presenter != null && !comeFromPremium) {
      presenter.populateConvertedFileList();
    } else {
      comeFromPremium = false;
    }
  }

  @Override
  protected void onDestroy() {
    // The ad delegates exist only when the presenter asked for ads, so each one is released only
    // if it was created.
    if(nativeAdMediationDelegate != null)
      nativeAdMediationDelegate.onDestroy();

    if(nativeAdMediationDelegateBottom != null)
      nativeAdMediationDelegateBottom.onDestroy();
    super.onDestroy();
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // FileUtil.currentPath is shared static state for the folder path being browsed; going back
    // drops its last segment, so "/root/a/b" becomes "/root/a". finishDeleteFolder goes through
    // this method too.
    FileUtil.currentPath =
        FileUtil.currentPath.substring(0, FileUtil.currentPath.lastIndexOf("/"));
  }

  /**
   * Returns true only when WRITE_EXTERNAL_STORAGE is granted at runtime.
   */
  public boolean getGrantedWriteExternalPermission() {
    int permissionCheck =
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    return (permissionCheck == PackageManager.PERMISSION_GRANTED);
  }

  public void requestWriteExternalPermission(int type) {
    // Runtime requests exist only on API 23 and above; below that nothing is requested. The given
    // type becomes the requestCode that comes back in the permission result.
    if (Build.VERSION.SDK_INT >= 23) {
      if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        requestPermissions(new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, type);
      } else {
        requestPermissions(new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, type);
      }
    }
  }

  /**
   * Asks for a new folder name. The keyboard is forced open after show, and because
   * toggleSoftInput flips its state, the toggle on OK or Cancel closes it again. Only OK passes
   * the entered text to the presenter.
   */
  private void showCreateFolder() {
    CustomDialog customDialog = initCustomDialog(adsDelegate.getDialogs()).title(R.string.enter_output_name)
        .titleIconRes(R.drawable.ic_custom_rename)
        .inputHint(R.string.enter_folder_name)
        .positive(R.string.ok)
        .negative(R.string.cancel)
        .build(this);

    customDialog.setButtonListener(button -> {
      switch (button) {
        case POSITIVE:
          break;
        case NEGATIVE:
          ((InputMethodManager) getSystemService(
              INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
          break;
        case NEUTRAL:
          break;
      }
    });

    customDialog.setInputValueListener((button, inputValue) -> {
      switch (button) {
        case POSITIVE:
          ((InputMethodManager) getSystemService(
              INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
          presenter.onFinishedCreateFolder(inputValue);
          break;
        case NEGATIVE:
          break;
        case NEUTRAL:
          break;
      }
    });
    customDialog.show(getSupportFragmentManager());
    ((InputMethodManager) getSystemService(
        INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
  }

  /**
   * Every dialog here uses the same style; the native ad provider is attached only when one is
   * supplied and the user is not premium.
   */
  private CustomDialog.Builder initCustomDialog(CustomDialog.ProvideNativeAdDelegateListener delegateProvider){
    CustomDialog.Builder builder= new CustomDialog.Builder(DialogStyle.OFFIWIZ);
    if (delegateProvider!= null&& !mPremiumHelper.isUserPremium()){
      builder.nativeAdDelegateProvider(delegateProvider);
    }
    return builder;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is passed on to the presenter with its request code, so the presenter decides
    // what each one means.
    presenter.result(requestCode, resultCode, data);
  }

  @Override public FolderSinglePresenter createPresenter() {
    // Injection has to come before the presenter is built, because the injected fields are its
    // constructor arguments. MvpActivity calls createPresenter while onCreate runs.
    App.getInstance().getApplicationComponent().inject(this);
    return new FolderSinglePresenter(appConfigServiceRxWrapper,
        prefUtil,
        mPremiumHelper,
        ConvertedFileDatabaseManager.getInstance(),
        FolderDatabaseManager.getInstance(),
        JoinConvertedFileToFolderDatabaseManager.getInstance(),
        mFileUtil);
  }

  /**
   * The dialog is created only when none is found under its tag, so repeated calls don't stack
   * copies. populateConvertedFiles and enableAddFileFinishButton use the same tag to reach it.
   */
  @Override public void showAddNewFile(String conversionPath) {
    AddFileToFolderDialog addFileToFolderDialog =
        (AddFileToFolderDialog) FragmentHelper.getFragment(this,
            "AddFileToFolderDialog");
    if (addFileToFolderDialog == null) {
      addFileToFolderDialog = AddFileToFolderDialog.create(conversionPath);
      addFileToFolderDialog.show(getSupportFragmentManager(), "AddFileToFolderDialog");
    }
  }

  @Override public void showNoConvertedFiles() {
    DialogsUtils.INSTANCE.createDialog(this)
        .message(R.string.you_dont_have_any_files, null, null)
        .positiveButton(R.string.close, null, null)
        .show();
  }

  @Override public void setTitleName(String folderName) {
    toolbar.setTitle(folderName);
  }

  /**
   * The list is typed as Object because the adapter holds mixed entries; taps on them come back
   * through clickConvertedFile or clickFolder.
   */
  @Override public void showConvertedFiles(List<Object> convertedFiles) {
    convertedFileAdapter.setData(convertedFiles);
  }

  @Override public void finishActivity() {
    finish();
  }

  @Override public void showBannerAds() {
    // The bottom ad goes into bannerParentLayout; the delegate is kept so onDestroy can release
    // it. Load results are only logged.
    nativeAdMediationDelegateBottom = adsDelegate.getNativeAdBottom(bannerParentLayout);
    nativeAdMediationDelegateBottom.onCreate(this);
    nativeAdMediationDelegateBottom.loadAd(new LoadingAdListener<NativeAdDelegate>() {
      @Override
      public void onAdLoaded(NativeAdDelegate nativeAdDelegate) {
        Timber.d("NativeAd cargado correctamente por: %s", nativeAdDelegate);
      }

      @Override
      public void onAdLoadFailed(NativeAdDelegate nativeAdDelegate, AdLoadError adError) {
        Timber.e("Error (%s) al cargar el NativeAd mediante: %s", adError, nativeAdDelegate);
      }
    });
  }

  @Override public void showNativeAds() {
    // The top ad goes into bannerParentLayoutTop; as with the bottom ad, the delegate is kept for
    // onDestroy and load results are only logged.
    nativeAdMediationDelegate = adsDelegate.getNativeAd(bannerParentLayoutTop);
    nativeAdMediationDelegate.onCreate(this);
    nativeAdMediationDelegate.loadAd(new LoadingAdListener<NativeAdDelegate>() {
      @Override
      public void onAdLoaded(NativeAdDelegate nativeAdDelegate) {
        Timber.d("NativeAd cargado correctamente por: %s", nativeAdDelegate);
      }

      @Override
      public void onAdLoadFailed(NativeAdDelegate nativeAdDelegate, AdLoadError adError) {
        Timber.e("Error (%s) al cargar el NativeAd mediante: %s", adError, nativeAdDelegate);
      }
    });
  }

  @Override
  public void showPreviewConvertedFile(Uri uri, String mimeType, File file) {
    // The extension is the text after the last dot. For "song.mp3" that is "mp3", which opens the
    // in-app preview dialog; "song.wma" goes to an external player chosen by the user.
    if (!((file.getName().substring(file.getName().lastIndexOf(".") + 1)).equals("wma"))) {
      FragmentManager fragmentManager = getSupportFragmentManager();

      musicPreviewDialogFragment =
          (MusicPreviewDialogFragment) fragmentManager.findFragmentByTag(TAG_MUSIC_PREVIEW_DIALOG);
      // An existing preview found by tag is left as it is, so a second tap does not open a second
      // player.
      if (musicPreviewDialogFragment == null) {
        musicPreviewDialogFragment =
            MusicPreviewDialogFragment.Companion.newInstance(file.getAbsolutePath(),
                file.getName());
        musicPreviewDialogFragment.show(fragmentManager, TAG_MUSIC_PREVIEW_DIALOG);
      }
    } else {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setDataAndType(uri, mimeType);
      try {
        Intent chooserIntent = Intent.createChooser(intent, getString(R.string.open_with));
        // Read access to the URI is granted for the target intent before the chooser starts, so
        // the chosen app can open a FileProvider URI.
        ActivityUtils.grantPermissionForIntent(getActivity(), intent, uri);
        startActivity(chooserIntent);
      } catch (ActivityNotFoundException e) {
        e.printStackTrace();
        // If no app can open the file, a store search is opened, with the MIME type appended to
        // the query.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW).setData(
            Uri.parse("market://search?q=" + mimeType)), getString(R.string.open_with)));
      }
    }
  }

  /**
   * The presenter's converted-file list is shown only if the add-file dialog is open; otherwise it
   * is dropped.
   */
  @Override public void populateConvertedFiles(List<Object> convertedFiles) {
    AddFileToFolderDialog addFileToFolderDialog =
        (AddFileToFolderDialog) FragmentHelper.getFragment(this,
            "AddFileToFolderDialog");
    if (addFileToFolderDialog != null) {
      addFileToFolderDialog.populateConvertedFiles(convertedFiles);
    }
  }

  /**
   * Called by the add-file dialog once its list is filled, so the presenter can apply any further
   * state.
   */
  @Override public void onPopulatedConvertedFiles() {
    presenter.onPopulatedConvertedFiles();
  }

  @Override public void onPressedBackFromAddFiles() {

  }

  @Override public void onFinishedAddFiles() {
    presenter.onFinishedAddFiles();
  }

  /**
   * The add-file dialog's finish button follows the presenter's selection state; there is no
   * effect when the dialog is closed.
   */
  @Override public void enableAddFileFinishButton(boolean enabled) {
    AddFileToFolderDialog addFileToFolderDialog =
        (AddFileToFolderDialog) FragmentHelper.getFragment(this,
            "AddFileToFolderDialog");
    if (addFileToFolderDialog != null) {
      addFileToFolderDialog.setEnableFinishButton(enabled);
    }
  }

  @Override public void showEditFolder() {
    new BottomSheet.Builder(this, R.style.MyBottomSheetStyle).setSheet(R.menu.menu_edit_folder)
        .setListener(editFolderBottomSheetListener)
        .create()
        .show();
  }

  /**
   * Both rename types share one dialog; only the hint text and the routing of the result depend on
   * requestCode.
   */
  @Override public void showEnterName(int requestCode, String inputValue) {
    String inputHintString = requestCode != DIALOG_RENAME_FOLDER_REQUEST
        ? getResources().getString(R.string.enter_file_name)
        : getResources().getString(R.string.enter_folder_name);

    CustomDialog customDialog = initCustomDialog(adsDelegate.getDialogs()).title(R.string.enter_output_name)
        .titleIconRes(R.drawable.ic_custom_rename)
        .inputHint(inputHintString)
        .positive(R.string.ok)
        .negative(R.string.cancel)
        .build(this);

    customDialog.setButtonListener(button -> {
      switch (button) {
        case POSITIVE:
          break;
        case NEGATIVE:
          ((InputMethodManager) getSystemService(
              INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
          break;
        case NEUTRAL:
          break;
      }
    });

    // The keyboard is toggled on any button here, which closes it. Only OK with one of the two
    // known request codes does anything further.
    customDialog.setInputValueListener((button, newName) -> {
      ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(
          InputMethodManager.SHOW_IMPLICIT, 0);
      switch (button) {
        case POSITIVE:
          switch (requestCode) {
            case DIALOG_RENAME_FOLDER_REQUEST:
              onFinishedRenameFolder(newName);
              break;
            case DIALOG_RENAME_FILE_REQUEST:
              presenter.onRenamed(newName);
              break;
          }
          break;
        case NEGATIVE:
          break;
        case NEUTRAL:
          break;
      }
    });

    customDialog.show(getSupportFragmentManager());
    ((InputMethodManager) getSystemService(
        INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
  }

  @Override public void onFinishedRenameFolder(String folderName) {
    // The flag tells the presenter whether the folder renamed is this one or one chosen from the
    // list.
    presenter.onFinishedRenameFolder(folderName, renameFolderFromFolder);
    // The folder on screen has a new path: onStart restarts the presenter with it.
    if (!renameFolderFromFolder) getIntent().putExtra(FOLDER_PATH, FileUtil.currentPath);
  }

  /**
   * The result comes straight from the presenter and is used by the rename dialog to check the
   * name.
   */
  @Override public boolean onValidatedFolderName(String folderName) {
    return presenter.isThisFolderNameTaken(folderName);
  }

  @Override public void finishDeleteFolder() {
    // Deleting the shown folder leaves the screen through onBackPressed, which also trims
    // FileUtil.currentPath.
    onBackPressed();
  }

  @Override
  public void showSelectFolderForCopy(File sourceFile, boolean isFolder){
    SelectFolderDialog selectFolderDialog =
        (SelectFolderDialog) FragmentHelper.getFragment(this,
            "SelectFolderDialog");
    if (selectFolderDialog == null) {
      // The move flag is passed so the new dialog can tell a move from a copy. If the dialog is
      // already open, the presenter is asked to fill it again for the new folder.
      selectFolderDialog = SelectFolderDialog.newInstance(isFolder, true, isMovingOnFolderAction);
      selectFolderDialog.show(getSupportFragmentManager(), "SelectFolderDialog");
    }else{
      presenter.onPopulatedFolder(isFolder);
    }
  }

  @Override
  public void showConvertedFileExistsInAllFolder(String fileName){
    String message = getString(R.string.exists_in_all_folder, fileName);
    // The HTML overload that takes flags exists only from API 24 (N); older versions use the
    // one-argument call.
    Spanned textHtml =
        android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            ? Html.fromHtml(message,
            Html.FROM_HTML_MODE_LEGACY)
            : Html.fromHtml(message);
    DialogsUtils.INSTANCE.createDialog(this)
        .message(null, textHtml, null)
        .positiveButton(R.string.close, null, null)
        .show();
  }

  /**
   * Forwards the folder list for folderPath to the open selection dialog; the call does nothing
   * when the dialog is closed.
   */
  @Override
  public void populateFolder(String folderPath, List<File> folderList){
    SelectFolderDialog selectFolderDialog =
        (SelectFolderDialog) FragmentHelper.getFragment(this,
            "SelectFolderDialog");
    if (selectFolderDialog != null) {
      selectFolderDialog.populateFolders(folderPath, folderList);
    }
  }

  @Override public void enableSelectFolderFinishButton(boolean enabled) {
    SelectFolderDialog selectFolderDialog =
        (SelectFolderDialog) FragmentHelper.getFragment(this,
            "SelectFolderDialog");
    if (selectFolderDialog != null) {
      selectFolderDialog.setEnableFinishButton(enabled);
    }
  }

  /**
   * The adapter gets the new file and whether the source entry should be dropped from the list.
   */
  @Override public void addNewListItem(File renamedFile, boolean deleteSourceFile) {
    convertedFileAdapter.addItem(renamedFile, deleteSourceFile);
  }

  @Override public void deleteItemFromList() {
    convertedFileAdapter.removeItem();
  }

  @Override public void showFileNotFound() {
    DialogsUtils.INSTANCE.createDialog(this)
        .message(R.string.file_not_found, null, null)
        .positiveButton(R.string.close, null, null)
        .show();
  }

  /**
   * From API 23 the file is shared as a content URI from the FileProvider with authority
   * "<package>.provider"; older versions use a plain file URI.
   */
  @Override public void showShareIntent(File file) {
    Uri uri = null;

    if (Build.VERSION.SDK_INT >= 23) {
      uri = FileProvider.getUriForFile(this,
          getApplicationContext().getPackageName() + ".provider", file);
    } else {
      uri = Uri.fromFile(file);
    }

    // The MIME type comes from the text after the last dot; for "track.flac" the lookup key is
    // "flac".
    String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);

    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

    Intent shareIntent = new Intent();

    shareIntent.setAction(Intent.ACTION_SEND);

    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

    shareIntent.setType(mimeType);

    startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.share_to)));
  }

  /**
   * The markup is stripped by toString because the dialog takes plain text. OK sends the user back
   * to the rename flow through presenter.onClickedRename.
   */
  @Override public void showNameIsTaken(String fileName) {
    Spanned spanned =
        Html.fromHtml(getResources().getString(R.string.name_is_taken_select_new_name, fileName));
    CustomDialog customDialog = initCustomDialog(adsDelegate.getDialogs()).message(spanned.toString())
        .positive(R.string.ok)
        .build(this);
    customDialog.setButtonListener(button -> {
      switch (button) {
        case POSITIVE:
          presenter.onClickedRename();
          break;
        case NEGATIVE:
          break;
        case NEUTRAL:
          break;
      }
    });
    customDialog.show(getSupportFragmentManager());
  }

  /**
   * On OK a folder delete passes deleteFolderFromFolder to tell the shown folder from a listed
   * one; a file delete passes false for both flags.
   */
  @Override public void showDelete(String fileName, boolean fromFolder) {
    Spanned spanned = Html.fromHtml(
        getResources().getString(R.string.will_be_deleted_from_history_and_folder, fileName));
    CustomDialog customDialog = initCustomDialog(adsDelegate.getDialogs()).title(R.string.are_you_sure)
        .titleIconRes(R.drawable.ic_custom_delete)
        .message(spanned.toString())
        .positive(R.string.ok)
        .negative(R.string.cancel)
        .build(this);
    customDialog.setButtonListener(button -> {
      switch (button) {
        case POSITIVE:
          if (fromFolder) {
            presenter.onDelete(null, true, deleteFolderFromFolder);
          } else {
            presenter.onDelete(null, false, false);
          }
          break;
        case NEGATIVE:
          break;
        case NEUTRAL:
          break;
      }
    });
    customDialog.show(getSupportFragmentManager());
  }

  @Override public void removeConvertedItemFromList(File file) {
    convertedFileAdapter.removeItem(file);
  }

  /**
   * Informs the user that the target folder already holds a file with this name; the dialog has
   * only a close button.
   */
  @Override public void showFileExistsOnPathDialog(String fileName, String folderName) {
    Spanned spanned = Html.fromHtml(
        getResources().getString(R.string.file_already_exists_on_folder, fileName, folderName));
    initCustomDialog(adsDelegate.getDialogs()).message(spanned.toString())
        .positive(R.string.close)
        .build(this).show(getSupportFragmentManager());
  }

  /**
   * Actions for the converted file the presenter has selected; a non-premium user also sees an ad
   * in the sheet.
   */
  @Override
  public void showCompletedConvertedFileMenu(int menuRes) {
    BottomSheet.Builder builder = new BottomSheet.Builder(this);
    builder.setSheet(menuRes);
    if (!mPremiumHelper.isUserPremium()) {
      builder.setAd(getString(R.string.bottom_sheet_id));
    }
    builder.setListener(new BottomSheetListener() {
      @Override
      public void onSheetShown(@NonNull BottomSheet bottomSheet,
          @Nullable Object object) {

      }

      @Override
      public void onSheetItemSelected(@NonNull BottomSheet bottomSheet,
          MenuItem item, @Nullable Object object) {
        switch (item.getItemId()) {
          case R.id.menu_preview:
            presenter.onClickedPreview();
            break;
          case R.id.menu_convert:
            convertFile();
            break;
          case R.id.menu_share:
            presenter.onClickedShare();
            break;
          case R.id.menu_rename:
            renameFile();
            break;
          // The move flag is set first, so the dialog is titled for a move and later folder-dialog
          // navigation goes to the move calls.
          case R.id.menu_move_to_folder:
            isCopyingOnFolderAction = false;
            isMovingOnFolderAction = true;
            presenter.onClickedMoveToFolder("", false, false);
            break;
          case R.id.menu_copy_to_folder:
            copyFileOnFolder();
            break;
          case R.id.menu_delete:
            presenter.onClickedRemovedFromThisFolder(false);
            break;
        }
      }

      @Override
      public void onSheetDismissed(
          @NonNull BottomSheet bottomSheet, @Nullable Object object, int dismissEvent) {

      }
    }).show();
  }

  /**
   * The input format is set before conversion starts, so the presenter knows the current file's
   * format when it builds the conversion choices.
   */
  public void convertFile() {
    presenter.setSelectedInputFormat();
    presenter.onClickConvertConvertedFile();
  }

  public void renameFile() {
    presenter.onClickedRename();
  }

  @Override
  public void copyFileOnFolder() {
    // Copy flags are set before the presenter call for the same reason as for moves: the folder
    // dialog may open at once and read them.
    isMovingOnFolderAction = false;
    isCopyingOnFolderAction = true;
    presenter.onClickedCopyToFolder("", false, false);
  }

  @Override public void clickConvertedFile(File currentFile) {
    presenter.onClickedConvertedFileItem(currentFile);
  }

  @Override public void clickFolder(File currentFolder) {
    presenter.onClickedFolder(currentFolder);
  }

  /**
   * Actions for a folder picked from the list, so rename and delete set their flags to true,
   * unlike the edit sheet for this folder.
   */
  @Override public void showFolderMenu() {
    new BottomSheet.Builder(this, R.style.MyBottomSheetStyle).setSheet(R.menu.menu_folder)
        .setListener(new BottomSheetListener() {
          @Override public void onSheetShown(@NonNull BottomSheet bottomSheet,
              @Nullable Object object) {

          }

          @Override public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem item,
              @Nullable Object object) {
            switch (item.getItemId()) {
              case R.id.menu_open:
                presenter.onClickedOpenFolder();
                break;
              case R.id.menu_rename:
                renameFolderFromFolder = true;
                presenter.onClickedRenameFolder();
                break;
              case R.id.menu_delete:
                deleteFolderFromFolder = true;
                presenter.onClickedRemovedFromThisFolder(true);
                break;
              case R.id.menu_add_files:
                presenter.onClickedAddNewFiles();
                break;
              case R.id.menu_copy_to_other_folders:
                isMovingOnFolderAction = false;
                isCopyingOnFolderAction = true;
                presenter.onClickedCopyToFolder("", false, true);
                break;
              case R.id.menu_move_to_other_folders:
                isCopyingOnFolderAction = false;
                isMovingOnFolderAction = true;
                presenter.onClickedMoveToFolder("", false, true);
                break;
            }
          }

          @Override public void onSheetDismissed(@NonNull BottomSheet bottomSheet,
              @Nullable Object object, int dismissEvent) {

          }
        }).create().show();
  }

  /**
   * Opens another instance of this activity for the subfolder, stacked above this one, so back
   * returns here.
   */
  @Override public void openFolderSingleActivity(String folderPath) {
    start(this, folderPath);
  }

  @Override
  public void showPremium() {
    // Set before the premium screen opens so the onResume that follows skips one list reload.
    comeFromPremium = true;
    mPremiumHelper.openPremiumActivity(
        otherPlansPanelLauncher.newBuilder()
            .panelPremiumReason(PremiumPanelReason.OTHER)
            .build(this, null));
  }

  @Override
  public void dismissConversionPanelDialog(String msg) {
    // The dialog is dismissed only if it is showing. If the progress dialog's ad has not loaded
    // yet, its state is marked cancelled first. dismissAllowingStateLoss lets this run even after
    // the state is saved.
    if (dialogFragment != null && dialogFragment.getDialog().isShowing()) {
      if (!AlertDialogApps.getAdLoaded()) {
        AlertDialogApps.setCancelled();
      }
      dialogFragment.dismissAllowingStateLoss();
    }
    // An empty message means no snackbar; otherwise it stays until the user taps OK.
    if (!msg.equals("")) {
      Snackbar snackbar = Snackbar.make(mainLayout, msg, Snackbar.LENGTH_INDEFINITE);
      snackbar.setAction(getResources().getString(R.string.ok), new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          snackbar.dismiss();
        }
      });
      snackbar.show();
    }
  }

  @Override
  public void setConversionDialogStatus(String status) {
    // The new status is stored through AlertDialogApps' static setter, and onResume is called to
    // redraw the dialog; nothing happens while it is hidden.
    if (dialogFragment.isVisible()) {
      AlertDialogApps.setStatus(status);
      dialogFragment.onResume();
    }
  }

  @Override public void updateTextConverting(String message) {
    // Works like setConversionDialogStatus: the static state is stored, then the visible dialog is
    // redrawn.
    if (dialogFragment.isVisible()) {
      AlertDialogApps.setState(message);
      dialogFragment.onResume();
    }
  }

  @Override public void showDialog(String outputFormat) {
    // The activity is passed as the two listener arguments. The tag "dialog" is shared with the
    // limit panel shown by showConversionLimit.
    dialogFragment = AlertDialogApps.newInstance(getActivity(),
        this,
        this,
        outputFormat);
    dialogFragment.show(getSupportFragmentManager(), "dialog");
  }

  @Override public void setConversionDialogInputFormat(String extension) {
    if (dialogFragment.isVisible()) {
      // Unlike the other setters, this one stores the format without forcing a redraw; it shows at
      // the next refresh.
      AlertDialogApps.setFileInputFormat(extension);
    }
  }

  @Override public void setConversionDialogPercentage(int progress) {
    if (dialogFragment.isVisible()) {
      // Progress is stored statically and shown by calling onResume; while the dialog is hidden
      // the value is ignored.
      AlertDialogApps.setPercentage(progress);
      dialogFragment.onResume();
    }
  }

  @Override public void setCurrentFile(File currentFile) {
    presenter.setCurrentFile(currentFile);
  }

  @Override public void setConversionDialogFile(File file) {
    // Same store-then-redraw pattern as the other setters, for the file being converted.
    if (dialogFragment.isVisible()) {
      AlertDialogApps.setFile(file);
      dialogFragment.onResume();
    }
  }

  /**
   * A single-file picker limited to music types, with no document support and browsing of other
   * locations allowed; its result comes back through onActivityResult to the presenter.
   */
  @Override public void showFileSelectionList() {
    FilePickerBuilderExKt.addMusicTypes(FilePickerBuilder.getInstance()
        .enableDocSupport(false)
        .setMaxCount(1)
        .setSelectedFiles(new ArrayList<>())
        .enableBrowseMore(true)
        .setActivityTheme(R.style.FilePickerTheme))
        .pickFile(this);
  }

  @Override public void showConversionLimit() {
    // Stored in dialogFragment, so later progress setters and dismissConversionPanelDialog act on
    // this panel while it is the last one shown.
    dialogFragment = PremiumConversionPanel.newInstance(this, this);
    dialogFragment.show(getSupportFragmentManager(), "dialog");
  }

  @Override public void showNotEnoughStorage(long size) {
    // The byte count is turned into a localized size string for the message.
    String formatted_size = Formatter.formatFileSize(this, size);
        initCustomDialog(adsDelegate.getDialogs()).title(R.string.home_screen_insufficient_storage)
            .message(getString(R.string.home_screen_insufficient_storage_advise, formatted_size))
            .positive(R.string.ok)
            .build(this)
            .show(getSupportFragmentManager());
  }

  @Override public void showCheckNetwork() {
    initCustomDialog(adsDelegate.getDialogs()).titleIconRes(R.mipmap.ic_launcher)
        .message(R.string.please_check_internet)
        .positive(R.string.close)
        .build(this)
        .show(getSupportFragmentManager());
  }

  /**
   * Reports free external memory as measured by EasyMemoryMod; the presenter uses it for storage
   * checks.
   */
  @Override public long getAvailableStorage() {
    EasyMemoryMod easyMemoryMod = new EasyMemoryMod(this);
    return easyMemoryMod.getAvailableExternalMemorySize();
  }

  @Override public void showNotSupportedFormat() {
    initCustomDialog(adsDelegate.getDialogs()).message(R.string.not_support_format)
        .positive(R.string.close)
        .build(this)
        .show(getSupportFragmentManager());
  }

  @Override public AppCompatActivity getActivity() {
    return this;
  }

  @Override public void showConversionChoices(int sheetMenu, int titleId) {
    // Without write permission it requests it with code 1 and returns without showing the sheet.
    if (!getGrantedWriteExternalPermission()) {
      requestWriteExternalPermission(REQUEST_STORAGE_PERMISSION_FROM_INCOMING_INTENT);
      return;
    }

    BottomSheet.Builder bottomSheetBuilder =
        new BottomSheet.Builder(getActivity(), R.style.MyBottomSheetStyle);
    if (!mPremiumHelper.isUserPremium()) {
      bottomSheetBuilder.setAd(getString(R.string.bottom_sheet_id));
    }
    bottomSheetBuilder.setSheet(sheetMenu)
        .setTitle(titleId);
    bottomSheetBuilder.setListener(new BottomSheetListener() {
      @Override public void onSheetShown(@NonNull BottomSheet bottomSheet,
          @Nullable Object object) {

      }

      @Override
      public void onSheetItemSelected(@NonNull BottomSheet bottomSheet,
          MenuItem item, @Nullable Object object) {
        // Each format item passes its extension string to the presenter; "more conversions" opens
        // the extended list instead, and unknown ids are ignored.
        switch (item.getItemId()) {
          case R.id.more_conversions:
            presenter.selectMoreConversion();
            break;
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
          default:
            break;
        }
      }

      @Override
      public void onSheetDismissed(
          @NonNull BottomSheet bottomSheet, @Nullable Object object, int dismissEvent) {

      }
    });
    bottomSheetBuilder.create().show();
  }

  @Override public void showEnterOutputName(String outputName) {

    // Asks for the output file name before conversion. The keyboard handling matches the other
    // input dialogs, and only OK passes the name to the presenter.
    CustomDialog customDialog = initCustomDialog(adsDelegate.getDialogs()).title(R.string.enter_output_name)
        .titleIconRes(R.drawable.ic_custom_rename)
        .inputHint(getResources().getString(R.string.enter_output_name))
        .positive(R.string.ok)
        .negative(R.string.cancel)
        .build(this);

    customDialog.setButtonListener(button -> {
      switch (button) {
        case POSITIVE:
          break;
        case NEGATIVE:
          ((InputMethodManager) getSystemService(
              INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
          break;
        case NEUTRAL:
          break;
      }
    });
    customDialog.setInputValueListener((button, inputValue) -> {
      ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(
          InputMethodManager.SHOW_IMPLICIT, 0);
      switch (button) {
        case POSITIVE:
          presenter.selectOutputName(inputValue);
          break;
        case NEGATIVE:
          break;
        case NEUTRAL:
          break;
      }
    });

    customDialog.show(getSupportFragmentManager());
    ((InputMethodManager) getSystemService(
        INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
  }

  @Override public void showMoreConversion() {
    // Opens the screen with the wider set of conversion targets.
    MoreConversionActivity.startActivity(getActivity());
  }

  @Override
  public void onBackFolder(String parentFolder, boolean isFolder) {
    // Back inside the folder dialog goes up one level. The back flag is true and the active action
    // decides between copy and move; with neither flag set nothing happens.
    if (isCopyingOnFolderAction) {
      presenter.onClickedCopyToFolder(parentFolder, true, isFolder);
    } else if (isMovingOnFolderAction) {
      presenter.onClickedMoveToFolder(parentFolder, true, isFolder);
    }
  }

  @Override
  public void onPopulatedFolders(boolean isFolder) {
    // Called by the selection dialog after it is filled, so the presenter can apply state such as
    // the finish button.
    presenter.onPopulatedFolder(isFolder);
  }

  @Override
  public void onFinishedSelectFolder(boolean isFolder) {
    // Both flags are cleared before the presenter finishes, so a later folder-dialog callback
    // cannot replay the copy or move.
    isCopyingOnFolderAction = false;
    isMovingOnFolderAction = false;
    presenter.onFinishedSelectFolder(isFolder);
  }

  @Override
  public void enterFolder(String newParentFolder, boolean isFolder) {
    // Entering a folder calls the active action with the back flag false and the new folder as the
    // start path.
    if (isCopyingOnFolderAction) {
      presenter.onClickedCopyToFolder(newParentFolder, false, isFolder);
    } else if (isMovingOnFolderAction) {
      presenter.onClickedMoveToFolder(newParentFolder, false, isFolder);
    }
  }

  @Override public void addConvertedFile(String path) {
    // The add-file dialog keeps its checked paths in the presenter; these three methods add,
    // remove and query that set.
    presenter.onAddedPreparedConvertedFileToFolder(path);
  }

  @Override public void removeConvertedFile(String path) {
    presenter.onRemovedPreparedConvertedFileToFolder(path);
  }

  @Override public boolean containsFile(String path) {
    return presenter.onContainsPreparedConverterFileOnFolder(path);
  }

  @Override public void updateListItemView() {
    // Rebinds the current item in place; change animations are off, so it does not flash.
    convertedFileAdapter.updateItem();
  }

  @Override public void cancelConversion() {
    presenter.cancelConversion();
  }

  @Override public void publishConvertedFile(Uri outputUri) {
    // A media scan request for the output, so other media apps can find the new file.
    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri));
  }
}
