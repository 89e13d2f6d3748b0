/*
 * Drives the home screen of an audio converter: it takes calls from the view, reads premium state,
 * app config and preferences, works on the file system through FileUtil, and tells the view what
 * to show. A conversion runs as a chain of calls: a Uri arrives from the file picker or an
 * incoming intent, prepareConversionProcess and prepareUri record the source path and input
 * format, selectOutputFormat records the target format, and selectOutputName builds a
 * ConversionProcess and starts it. currentFile and currentFolder hold the item the user last
 * tapped, and the later menu actions (preview, share, rename, delete, move, copy) all act on them.
 * Folder moves and copies keep their destination in currentFolderPathToMove, which
 * onClickedCopyToFolder or onClickedMoveToFolder must set before onPopulatedFolders or
 * onFinishedSelectFolder read it.
 */
package com.zenvafen.musicconverter.home.vp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.model.PremiumPanelReason;
import com.zenvafen.helper.AppLaunchCount;
import com.zenvafen.helper.FilesUtil;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.config.AppConfigServiceRxWrapper;
import com.zenvafen.musicconverter.conversion.ConversionProcess;
import com.zenvafen.musicconverter.data.ConfigRepositoryFirebase;
import com.zenvafen.musicconverter.data.ConvertedFileDatabaseManager;
import com.zenvafen.musicconverter.data.FolderDatabaseManager;
import com.zenvafen.musicconverter.data.JoinConvertedFileToFolderDatabaseManager;
import com.zenvafen.musicconverter.data.models.ConvertedFile;
import com.zenvafen.musicconverter.data.models.Folder;
import com.zenvafen.musicconverter.home.android.HomeFragment;
import com.zenvafen.musicconverter.randombutton.RandomMoreApp;
import com.zenvafen.musicconverter.util.FileUtil;
import com.zenvafen.musicconverter.util.PrefUtil;

import droidninja.filepicker.FilePickerConst;
import io.reactivex.observers.DisposableCompletableObserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomePresenter implements HomeContract.Presenter {

    /**
     * Launch-day count at which a non-premium user sees the OTHER trial panel; initAppLaunch
     * compares it with ==, so only an exact match triggers, and the counter is reset right after.
     */
    private static final int DAYS_LIMIT = 6;
    private final int REQUEST_CODE_PANEL_OTHER_PLANS = 101;

    private Context context;
    private HomeContract.View homeView;
    /**
     * Extension of the source, such as "mp3"; cleared by setSelectedInputFormat so that prepareUri
     * reads it again from the next Uri.
     */
    private String selectedInputFormat;
    /**
     * The item the menu actions work on; set by onClickConvertedFile, onClickedFolder,
     * setCurrentFile and prepareUri, and set to null by onClickAddNewFile and after a move whose
     * delete succeeds.
     */
    private File currentFile;
    private File currentFolder;
    /**
     * For file Uris this is the plain path; for other schemes it is the whole Uri string.
     * selectOutputFormat derives the suggested output name from it.
     */
    private String sourceFilePath;
    private String selectedOutputFormat;
    private String selectedOutputName;
    /**
     * True only between the first step of onClickedMoveToFolder and the end of
     * onFinishedSelectFolder; workWithFile and workWithFolder delete their sources only while it
     * is set.
     */
    private boolean isMovingFileAction;
    /**
     * Destination directory while the user browses for a move or copy target; it moves down and up
     * one path segment per step.
     */
    private String currentFolderPathToMove;
    private AppConfigServiceRxWrapper appConfigServiceRxWrapper;
    private PrefUtil prefUtil;
    private PremiumHelper mPremiumHelper;
    private ConvertedFileDatabaseManager databaseManager;
    private FolderDatabaseManager folderDatabaseManager;
    private JoinConvertedFileToFolderDatabaseManager joinConvertedFileToFolderDatabaseManager;
    private FileUtil fileUtil;
    /**
     * Names ticked in the add-files dialog; a fresh list is created on each onClickedAddNewFiles.
     */
    private List<String> filesSelectedToAddFolder;
    /**
     * Destination cursor shared across the recursive calls of workWithFolder; it always points at
     * the folder that mirrors the source folder being processed.
     */
    private String pathVarToMoveFolder;
    private ArrayList<String> docPaths = new ArrayList<>();
    /**
     * Kept while write permission is being requested, so the Uri can still be processed after the
     * grant.
     */
    private Uri incomingUri;
    private InputStream inputStream;
    /**
     * The last conversion built by selectOutputName; onClickRetry and cancelConversion work on
     * this same instance.
     */
    private ConversionProcess conversionProcess;
    // Written by HomePresenter_MembersInjector (nothing injects the presenter now).
    ConfigRepositoryFirebase firebaseConfig;



    /***********************
        Handle process
     ***********************/

    @Override
    public void setSelectedInputFormat(){
        // Clearing the format makes prepareUri derive it from the next Uri instead of reusing the
        // previous file's format.
        this.selectedInputFormat = null;
    }


    /***********************
        Handle flow
     ***********************/

    public HomePresenter(Context context, AppConfigServiceRxWrapper appConfigServiceRxWrapper, PrefUtil prefUtil,
                         HomeContract.View homeView, PremiumHelper mPremiumHelper, ConvertedFileDatabaseManager databaseManager, FolderDatabaseManager folderDatabaseManager, JoinConvertedFileToFolderDatabaseManager joinConvertedFileToFolderDatabaseManager, FileUtil fileUtil){
        this.context = context;
        this.appConfigServiceRxWrapper = appConfigServiceRxWrapper;
        this.prefUtil = prefUtil;
        this.homeView = homeView;
        // Registers with the view so it can call back; from here on the view and presenter
        // reference each other.
        homeView.setPresenter(this);
        this.mPremiumHelper = mPremiumHelper;
        this.databaseManager = databaseManager;
        this.folderDatabaseManager = folderDatabaseManager;
        this.joinConvertedFileToFolderDatabaseManager = joinConvertedFileToFolderDatabaseManager;
        this.fileUtil = fileUtil;
    }

    /**
     * Replaces the context used for preferences, connectivity checks and toasts.
     */
    public void setContext(Context context){
        this.context = context;
    }

    @Override
    public void start() {
        // The folder database step runs before getItems, so directories it creates already appear
        // in the list; an IOException while copying is printed and startup goes on.
        try {
            checkDBData();
        } catch (IOException e) {
            e.printStackTrace();
        }
        getItems();
        // Read only for the log line below.
        int launchCount = AppLaunchCount.getInstance().getLaunchCount();
        if (!mPremiumHelper.isUserPremium()) {
            homeView.showNativeAdBanner();
            homeView.showNonPremiumToolbarLogo();
        } else {
            homeView.showPremiumToolbarLogo();
        }
        initAppLaunch();
        Log.d("HomePresenter", "Start: " + launchCount);
    }

    private void initAppLaunch() {
        // When the launch counter says ads cannot be updated, no counter change and no panel
        // happens on this start.
        if (!AppLaunchCount.getInstance().canUpdateAdvertisement()) {
            return;
        }

        // The day counter is raised before the checks, so the DAYS_LIMIT comparison sees the new
        // count. Order of priority: first launch shows the FIRST panel; exactly 6 days with the
        // panel allowed resets the days and shows OTHER; otherwise the other-plans panel shows
        // once and clears its flag so it is not repeated.
        AppLaunchCount.getInstance().increaseLaunchDay();
        if (!mPremiumHelper.isUserPremium()) {
            if (AppLaunchCount.getInstance().isFirstInit()) {
                AppLaunchCount.getInstance().setIsFirstInitKey(false);
                homeView.showFreeTrialPanel(PremiumPanelReason.FIRST);
            } else if (AppLaunchCount.getInstance().getLaunchDaysCount() == DAYS_LIMIT && AppLaunchCount.getInstance().canShowPanel()) {
                AppLaunchCount.getInstance().resetLaunchDays();
                homeView.showFreeTrialPanel(PremiumPanelReason.OTHER);
            } else {
                if (AppLaunchCount.getInstance().canShowPanel() && !mPremiumHelper.isUserPremium()) {

                    AppLaunchCount.getInstance().setCanShowPanelKey(false);
                    homeView.showOtherPlansPanel();
                }
            }
        }
    }

    @Override
    public void getItems(){
        // Lists entries under FileUtil.defaultPath in the order compareLastModifiedFile returns,
        // and hands them to the view.
        homeView.showConvertedFileList(fileUtil.compareLastModifiedFile(fileUtil.showAllDocuments(false, false, FileUtil.defaultPath)));

        if(!mPremiumHelper.isUserPremium()) {
            homeView.showNativeAdsHistory();
        }
    }

    /**
     * Moves folder records from the database onto the file system: each record gets a directory
     * under the default path, each converted file linked to it is copied from the default path
     * into that directory, and the record is deleted once the directory exists. A record whose
     * directory could not be made stays and is tried again on the next start. The file name is the
     * slice of the output path from its last "/".
     */
    private void checkDBData() throws IOException {
        List<Folder> folders = folderDatabaseManager.getAllFolders();
        if (folders.size() > 0) {
            for (int ix = 0; ix < folders.size(); ix++) {
                File folder = new File(fileUtil.getDefaultPath() + "/" + folders.get(ix).getFolderName());
                folder.mkdirs();

                // Only folders with linked files query the file list.
                if (joinConvertedFileToFolderDatabaseManager.getConvertedFileCountOfThisFolder(folders.get(ix).getId()) > 0) {
                    List<ConvertedFile> files = databaseManager.getAllConvertedFile(joinConvertedFileToFolderDatabaseManager.getAllConvertedFileIdsOfThisFolder_Test(folders.get(ix).getId()));

                    for (int jx = 0; jx < files.size(); jx++) {
                        ConvertedFile file = files.get(jx);
                        String fileName = file.getOutputPath().substring(file.getOutputPath().lastIndexOf("/"));

                        File inputFile = new File(fileUtil.getDefaultPath() + "/" + fileName);
                        File outputFile = new File(fileUtil.getDefaultPath() + "/" + folder.getName() + "/" + fileName);

                        fileUtil.copyFile(inputFile, outputFile);
                    }
                }

                // Deleting the record only after a directory exists keeps the folder from being
                // lost when mkdirs fails.
                if (folder.exists()) {
                    folderDatabaseManager.deleteFolder(folders.get(ix).getId());
                }
            }
        }
    }

    @Override
    public void handleIncomingIntent(Intent intent) {
        Log.d("HomePresenter", "handleIncomingIntent");
        if (intent.hasExtra("INCOMING_URI")) {
            // The quota check comes before the Uri is read, so an over-limit user gets the limit
            // message and the extra is dropped at the end.
            if (!prefUtil.isFreeConversionAvailable(context) && !mPremiumHelper.isUserPremium()) {
                homeView.showConversionLimit();
            } else {
                incomingUri = intent.getParcelableExtra("INCOMING_URI");
                if (incomingUri != null) {
                    // Without write permission, incomingUri is kept and permission is requested
                    // with REQUEST_STORAGE_PERMISSION_FROM_INCOMING_INTENT, so the Uri can be
                    // processed once permission is granted.
                    if (homeView.getGrantedWriteExternalPermission()) {
                        prepareUri(incomingUri);
                        // Clearing the action and the extra leaves the intent inert if it is
                        // handled again, so the same file is not offered twice.
                        intent.setAction("");
                        incomingUri = null;
                        intent.removeExtra("INCOMING_URI");
                    } else {
                        homeView.requestWriteExternalPermission(HomeFragment.REQUEST_STORAGE_PERMISSION_FROM_INCOMING_INTENT);
                        return;
                    }
                }
            }

            // Reached on the limit path or when the extra holds no Uri; the permission path
            // returns earlier so the extra survives until permission is granted.
            intent.removeExtra("INCOMING_URI");
        }
    }

    @Override
    public void onClickAddNewFile() {
        // Checks run in order: network, config ready, free storage, then quota. When the config is
        // not ready it is downloaded and this method calls itself again on completion, so every
        // check repeats with the loaded config; a failed download shows the network message.
        if (isNetworkAvailable()) {
            // currentFile is cleared before a new pick; prepareUri sets it again for the chosen
            // file.
            currentFile = null;
            if (prefUtil.isAppConfigReady()) {
                if(isStorageEnough()) {
                    if (prefUtil.isFreeConversionAvailable(context) || mPremiumHelper.isUserPremium()) {
                        homeView.showFileSelectionList();
                    } else {
                        homeView.showConversionLimit();
                    }
                } else {
                    homeView.showNotEnoughStorage(prefUtil.getAppConfig().getRequiredStorage());
                }
            } else {
                appConfigServiceRxWrapper.downloadConfigIfNeeded(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        onClickAddNewFile();
                    }

                    @Override
                    public void onError(Throwable e) {
                        homeView.showCheckNetwork();
                    }
                });
            }
        } else {
            homeView.showCheckNetwork();
        }

    }

    private boolean isStorageEnough(){
        // The comparison is strict: with 100 required and 100 available the storage is not enough.
        long requiredStorage = prefUtil.getAppConfig().getRequiredStorage();
        if(homeView.getAvailableStorage() > requiredStorage){
            return true;
        }
        return false;
    }

    @Override
    public void onClickPreviewConvertedFile() {
        // The extension is the text after the last dot, so "song.mp3" gives "mp3"; the
        // FileProvider authority is the package name plus ".provider" and must match a provider
        // declared with that authority.
        if (currentFile.exists()) {
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", currentFile);
            final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(currentFile.getName().substring(currentFile.getName().lastIndexOf(".") + 1));
            homeView.showPreviewConvertedFile(uri, mimeType,currentFile);
        } else {
            homeView.showFileNotFound();
        }
    }

    @Override
    public void onGrantWritePermission() {
        // Creates the default output folder once write permission exists.
        fileUtil.createDefaultFolder();
    }

    @Override
    public void result(int requestCode, int resultCode, Intent data) {
        // For the file picker's request only the first selected document is converted, and any
        // others are ignored.
        if (requestCode == HomeFragment.dialogFragmentRequestCode) {
            if (data != null) {
                // A dialog result counts only when its addToFolder extra is true; other dialog
                // results do nothing.
                if (data.getBooleanExtra("addToFolder", false)) {
                    onClickedAddToFolder();
                }
            }
        } else if (requestCode == FilePickerConst.REQUEST_CODE_DOC) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<Uri> docs = data.getParcelableArrayListExtra("SELECTED_DOCS");
                if (docs != null && !docs.isEmpty()) {
                    prepareConversionProcess(docs.get(0));
                }
            }
        }
    }

    @Override
    public void onClickConvertedFile(File file) {
        // Stores the tapped file so the menu actions that follow know their target.
        currentFile = file;
        homeView.showCompletedConvertedFileMenu(R.menu.menu_converted_file);
    }

    @Override
    public void prepareConversionProcess(Uri data) {
        // The format is read from the original Uri before any copy; because it is then non-null,
        // prepareUri keeps it.
        selectedInputFormat = fileUtil.getFileExtension(data);
        if(data.toString().contains("content://")) {
            try {
                data = FilesUtil.contentToFile(data, context);
                data = Uri.fromFile(new File(data.getPath()));
            } catch(IOException ex){
                ex.printStackTrace();
            }
        }
        prepareUri(data);
    }

    @Override
    public void prepareUri(Uri dataToProcess) {
        sourceFilePath = "file".equals(dataToProcess.getScheme()) ? dataToProcess.getPath() : dataToProcess.toString();
        currentFile = new File(sourceFilePath);
        if(selectedInputFormat == null){
            selectedInputFormat = fileUtil.getFileExtension(dataToProcess);
        }
        // Valid formats open a choice sheet whose menu and title come from the two switches below.
        if(ConvertedFile.isFormatValid(selectedInputFormat)){
            homeView.showConversionChoices(getConversionChoiceSheetId(selectedInputFormat), getConversionChoiceSheetTitle(selectedInputFormat));
        } else {
            homeView.showNotSupportedFormat();
        }
    }

    @Override
    public int getConversionChoiceSheetId(String from){
        // Matching is exact and case-sensitive, so "MP3" or any unlisted format returns 0.
        int choiceSheetId = 0;
        switch (from){
            case "wav": choiceSheetId = R.menu.menu_conversion_from_wav; break;
            case "aac": choiceSheetId = R.menu.menu_conversion_from_aac; break;
            case "wma": choiceSheetId = R.menu.menu_conversion_from_wma; break;
            case "flac": choiceSheetId = R.menu.menu_conversion_from_flac; break;
            case "ogg": choiceSheetId = R.menu.menu_conversion_from_ogg; break;
            case "mp3": choiceSheetId = R.menu.menu_conversion_from_mp3; break;
            case "m4a": choiceSheetId = R.menu.menu_conversion_from_m4a; break;
        }
        return choiceSheetId;
    }

    @Override
    public int getConversionChoiceSheetTitle(String from){
        // Unlike the menu switch this one also knows "png", which has no menu of its own there;
        // unlisted formats return 0.
        int titleId = 0;
        switch (from){
            case "wav": titleId = R.string.convert_wav_to; break;
            case "aac": titleId = R.string.convert_aac_to; break;
            case "wma": titleId = R.string.convert_wma_to; break;
            case "flac": titleId = R.string.convert_flac_to; break;
            case "ogg": titleId = R.string.convert_ogg_to; break;
            case "mp3": titleId = R.string.convert_mp3_to; break;
            case "m4a": titleId = R.string.convert_m4a_to; break;
            case "png" : titleId = R.string.home_screen_convert_png_to; break;
        }
        return titleId;
    }

    @Override
    public void selectOutputFormat(String to) {
        selectedOutputFormat = to;
        String fileNameWithoutExtension = new File(sourceFilePath).getName();
        // replace removes every occurrence of "." plus the input format, so "track.mp3" with "mp3"
        // gives "track" and "live.mp3.mp3" gives "live".
        fileNameWithoutExtension = fileNameWithoutExtension.replace("." + selectedInputFormat, "");
        homeView.showEnterOutputName(fileNameWithoutExtension);
    }

    @Override
    public void selectOutputName(String filename) {
        selectedOutputName = filename;
        // The conversion takes a snapshot of the current state and of the premium flag; the
        // advertisement step runs before startConversion.
        conversionProcess = new ConversionProcess(context, homeView, prefUtil, appConfigServiceRxWrapper,
                currentFile, FileUtil.defaultPath,
                selectedInputFormat, selectedOutputFormat, selectedOutputName, mPremiumHelper.isUserPremium());

        conversionProcess.processAdvertisementBeforeStartConversion();
        conversionProcess.startConversion();
    }

    @Override
    public void onClickShareConvertedFile(Context activityContext) {
        Uri uri;
        // Below API 23 a plain file Uri is shared; from 23 on, a FileProvider Uri built with the
        // activity context is shared.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            uri = Uri.fromFile(currentFile);
        } else {
            uri = FileProvider.getUriForFile(activityContext, activityContext.getApplicationContext().getPackageName() + ".provider", currentFile);
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(currentFile.getName().substring(currentFile.getName().lastIndexOf(".") + 1));
        homeView.showShareConvertedFile(uri, mimeType);
    }

    @Override
    public void onClickConvertConvertedFile() {
        // Reconversion goes through the same quota check as a new file and then reuses prepareUri
        // with the current file.
        if(prefUtil.isFreeConversionAvailable(context) || mPremiumHelper.isUserPremium()) {
            prepareUri(Uri.fromFile(currentFile));
        } else {
            homeView.showConversionLimit();
        }
    }

    @Override
    public void onClickRenameConvertedFile() {
        homeView.showRename(currentFile.getName(), false);
    }

    @Override
    public void renameConvertedFile(String newName) {
        // The name-taken check looks under FileUtil.defaultPath and keeps the old extension with
        // its dot: renaming "song.mp3" to "mix" checks for "mix.mp3".
        File newFile = new File(FileUtil.defaultPath + "/" + newName + currentFile.getName().substring(currentFile.getName().lastIndexOf(".")));
        if (!newFile.exists()) {
            // The rename itself uses currentFile's own parent directory and the extension with its
            // leading dot.
            fileUtil.renameFile(currentFile, newName, currentFile.getAbsolutePath().substring(0, currentFile.getAbsolutePath().lastIndexOf("/")), currentFile.getName().substring(currentFile.getName().lastIndexOf(".")));
            getItems();
        } else {
            homeView.showNameIsTaken(newName);
        }
    }

    @Override
    public void onClickDeleteConvertedFile(){
        homeView.showDelete(currentFile.getName(), false);
    }

    @Override
    public void deletedConvertedFile(boolean isChecked) {

        // With isChecked false the file stays on disk and is only taken out of the list; the list
        // item is removed in both cases.
        if (isChecked) {
            // delete the file

            if (currentFile != null && currentFile.exists()) {
                if (currentFile.delete()) {
                    Log.d("delete", currentFile.getAbsolutePath());
                }
            }
        }

        homeView.removeListItem(currentFile);

    }

    @Override
    public void onClickRetry() {
        if(!isNetworkAvailable()){
            homeView.showCheckNetwork();
            return;
        }

        // Retry restarts the last built conversion with the same source, formats and name.
        conversionProcess.startConversion();
    }

    @Override
    public void onClickSetting() {
        homeView.showSettingActivity();
    }

    /***********************
            Handle handler
     ***********************/

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network info counts as available; connection state is not checked further.
        return conManager.getActiveNetworkInfo() != null;
    }

    @Override
    public void onClickBack() {
        homeView.finish();
    }

    @Override
    public void onClickExit() {
        homeView.finish();
    }

    @Override
    public void onResume(){
        // The conversion quota is refreshed before the premium UI is applied.
        prefUtil.updateConversionUse(context);
        setUiPremium(mPremiumHelper.isUserPremium());
    }

    private void setUiPremium(boolean premium) {
        // Premium hides ads only; non-premium shows the ad slots and logo again and starts the
        // go-premium button updates.
        if (premium) {
            homeView.hideAds();
        } else {
            homeView.showNativeAdBanner();
            homeView.showNativeAdsHistory();
            homeView.showNonPremiumToolbarLogo();
            startUpdateGoPremiumButton();
        }
    }

    @Override
    public void startUpdateGoPremiumButton() {
        // The button state is reset first, so each start begins from a clean state.
        homeView.resetGoPremiumState();
        homeView.startUpdateGoPremiumButton();
    }

    @Override
    public void onUpdateGoPremiumButton() {
        homeView.updateGoPremiumButton();
    }

    @Override
    public void stopUpdateGoPremiumButton() {
        // Premium users never had the updates started by setUiPremium, so only non-premium users
        // get a stop.
        if (!mPremiumHelper.isUserPremium()) {
            homeView.resetGoPremiumState();
            homeView.stopUpdateGoPremiumButton();
        }
    }

    @Override
    public void onDestroy() {
    }


    /*************************************
            Handle Converted File flow
     *************************************/

    @Override
    public void selectMoreConversion(){
        homeView.showMoreConversion();
    }


    /*************************************
                handle Folder flow
     *************************************/

    @Override
    public void onClickedFolder(File folder) {
        // Both fields point at the folder, so the shared move and copy checks on currentFile see
        // the folder itself.
        currentFolder = folder;
        currentFile = folder;
        homeView.showFolderMenu();
    }

    @Override
    public void onPopulateFolders(boolean isFolder) {

        // Needs currentFolderPathToMove set by a copy or move call; the finish button is off when
        // the destination already holds currentFile, compared by File equality.
        List<File> files = getAvailableFolders(currentFolderPathToMove, isFolder);

        List<File> entries = Arrays.asList(new File(currentFolderPathToMove).listFiles());

        homeView.enableFinishButton(!entries.contains(currentFile));

        homeView.populateFolder(currentFolderPathToMove, files);

    }

    @Override
    public void onClickedAddToFolder() {
        
    }

    @Override
    public void onClickedAddToExistingFolder() {
        homeView.showSelectFolder();
    }

    private List<File> getAvailableFolders(String currentFolderPathToMove, boolean isFolder){
        // showAllDocuments returns List<Object>; the raw cast treats its entries as File.
        List<File> folders = (List<File>) (List) fileUtil.showAllDocuments(false, true, currentFolderPathToMove);

        List<File> returningFolders = new ArrayList<>();

        for(File folder : folders){
            // When a folder is being moved (isFolder), dotted entries and the folder itself are left
            // out, so a folder cannot be chosen as its own destination.
            if(isFolder && (folder.getName().contains(".") || folder.equals(currentFolder))){
                continue;
            }
            returningFolders.add(folder);
        }

        return returningFolders;
    }

    @Override
    public void onClickedZenvaFen() {
        homeView.showMoreAppsActivity();
    }

    @Override
    public void onClickedGoPremium() {
        homeView.showPremium();
    }

    @Override
    public void onClickRandomMoreApp(RandomMoreApp randomApp) {
        homeView.showPlayStoreForApp(randomApp.getPackageName());
    }

    @Override
    public void setCurrentFile(File file){
        this.currentFile = file;
    }

    @Override
    public boolean isThisFolderNameTaken(String folderName) {
        // The check is against folder records in the database, not against directories on disk.
        return folderDatabaseManager.checkNameExist(folderName);
    }

    @Override
    public void onClickedOpenFolder() {
        // The static current path is set before the folder screen opens, so that screen starts in
        // this folder.
        FileUtil.currentPath = currentFolder.getAbsolutePath();
        homeView.openFolderSingleActivity(currentFolder.getAbsolutePath());
    }

    @Override
    public void onClickedAddNewFiles() {
        // Starts a fresh selection; the dialog lists documents in currentFolder's parent and opens
        // only when there is at least one.
        filesSelectedToAddFolder = new ArrayList<>();

        List<Object> listConvertedFiles = fileUtil.showAllDocuments(true, false,
                    currentFolder.getAbsolutePath().substring(0, currentFolder.getAbsolutePath().lastIndexOf("/")));

        if(!listConvertedFiles.isEmpty()) {
            homeView.showAddNewFile(currentFolder.getName());
        }
        else {
            homeView.showNoConvertedFiles();
        }
    }

    @Override
    public void onClickedRenameFolder() {
        homeView.showRename(currentFolder.getName(), true);
    }

    @Override
    public void onFinishRenameFolder(String newName) {
         // A null extension is passed because a folder has none.
         fileUtil.renameFile(currentFolder, newName, currentFolder.getAbsolutePath().substring(0, currentFolder.getAbsolutePath().lastIndexOf("/")), null);

         getItems();
    }

    @Override
    public void onClickedDeleteFolder() {
         homeView.showDelete(currentFolder.getName(), true);
    }

    @Override
    public void onDeleteFolder(String deletedPath) {
        List<File> files;

        // A null path marks the top call on currentFolder; recursive calls pass a sub-folder path.
        if(deletedPath == null) {
            files = Arrays.asList(currentFolder.listFiles());
        }
        else {
            files = Arrays.asList(new File(deletedPath).listFiles());
        }

        for (File file : files) {
            // Each sub-folder is emptied by the recursive call before its own delete, since a
            // non-empty directory cannot be deleted. Example: Rock/Live/a.mp3 deletes a.mp3, then
            // Live, then Rock.
            if (file.isDirectory()) {
                onDeleteFolder(file.getAbsolutePath());
            }
            file.delete();
        }
        // A sub-folder's call ends here; only the top call removes currentFolder.
        if (deletedPath != null) return;

        homeView.removeListItem(currentFolder);
        currentFolder.delete();
        Toast.makeText(context, R.string.folder_deleted, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPopulatedConvertedFiles() {
        // Unlike getItems this passes true as the first flag to showAllDocuments.
        homeView.populateConvertedFiles(fileUtil.compareLastModifiedFile(fileUtil.showAllDocuments(true, false,
                FileUtil.defaultPath)));
    }

    @Override
    public void onFinishedAddFileToFolder() {
        // Hands the selected names to FileUtil for the current folder, then reloads the list.
        fileUtil.addFilesToFolder(filesSelectedToAddFolder, currentFolder);
        getItems();
    }

    @Override
    public void onAddedConvertedFileToFolder(String filename) {
        filesSelectedToAddFolder.add(filename);
        // Only adding updates the finish button; removing a name leaves it as it is.
        homeView.enableAddFileFinishButton(!filesSelectedToAddFolder.isEmpty());
    }

    @Override
    public void onRemovedConvertedFileToFolder(String filename) {
        filesSelectedToAddFolder.remove(filename);
    }

    @Override
    public boolean onContainsConvertedFileOnFolder(String filename) {
        return filesSelectedToAddFolder.contains(filename);
    }

    @Override
    public void enterFolder(String path, boolean isFolder) {
        // Navigation is delegated to the view unchanged.
        homeView.enterFolder(path, isFolder);
    }

    @Override
    public void backFolder(String path, boolean isFolder) {
        homeView.backFolder(path, isFolder);
    }

    @Override
    public void onClickedCreateNewFolder() {
        homeView.showCreateFolder();
    }

    @Override
    public void onPopulatedFolders(boolean isFolder) {

        // Same work as onPopulateFolders; it also needs currentFolderPathToMove set first.
        List<File> files = getAvailableFolders(currentFolderPathToMove, isFolder);

        List<File> entries = Arrays.asList(new File(currentFolderPathToMove).listFiles());

        homeView.enableFinishButton(!entries.contains(currentFile));

        homeView.populateFolder(currentFolderPathToMove, files);
    }

    @Override
    public void onClickedCopyToFolder(String name, boolean isBackClicked, boolean isFolder) {

        // An empty name resets the target to the default path. When isBackClicked is false, the target
        // goes down into name; when it is true, it goes up one level. For example, "/x/Music" plus
        // "Rock" gives "/x/Music/Rock", and going up returns to "/x/Music".
        if(name.equals("")){
            // A copy never deletes its source, even after a cancelled move.
            isMovingFileAction = false;
            currentFolderPathToMove = FileUtil.defaultPath;
        }
        else if(!isBackClicked) {
            currentFolderPathToMove = currentFolderPathToMove.concat("/").concat(name);
        }
        else {
            currentFolderPathToMove = currentFolderPathToMove.substring(0, currentFolderPathToMove.lastIndexOf("/"));
        }

        // The candidate list only matters on the first step: the picker opens only if some folder
        // can take the item, otherwise the view is told it is in every folder; navigation steps
        // always reopen the picker.
        List<File> movableFolders = getAvailableFolders(currentFolderPathToMove, isFolder);

        if(name.equals("")){
            if(!movableFolders.isEmpty()) {
                homeView.showSelectFolder(currentFile, isFolder);
            }
            else {
                homeView.showConvertedFileExistsInAllFolder(isFolder ? currentFolder.getName() : currentFile.getName());
            }
        }
        else {
            homeView.showSelectFolder(currentFile, isFolder);
        }
    }

    @Override
    public void onClickedMoveToFolder(String name, boolean isBackClicked, boolean isFolder) {

        // Same path handling as the copy flow, but the first step turns on isMovingFileAction so
        // the finish step deletes sources.
        if(name.equals("")){
            isMovingFileAction = true;
            currentFolderPathToMove = FileUtil.defaultPath;
        }
        else if(!isBackClicked) {
            currentFolderPathToMove = currentFolderPathToMove.concat("/").concat(name);
        }
        else {
            currentFolderPathToMove = currentFolderPathToMove.substring(0, currentFolderPathToMove.lastIndexOf("/"));
        }

        List<File> movableFolders = getAvailableFolders(currentFolderPathToMove, isFolder);

        if(name.equals("")){
            if(!movableFolders.isEmpty()) {
                homeView.showSelectFolder(currentFile, isFolder);
            }
            else {
                homeView.showConvertedFileExistsInAllFolder(isFolder ? currentFolder.getName() : currentFile.getName());
            }
        }
        else {
            homeView.showSelectFolder(currentFile, isFolder);
        }

    }

    @Override
    public void onFinishedSelectFolder(boolean isFolder) {
        homeView.finishSelectedFolder();

        // Example: with destination "/x/Music/Rock" already holding the item, the dialog names
        // "Rock", and nothing is copied or moved.
        List<File> entries = Arrays.asList(new File(currentFolderPathToMove).listFiles());

        if(entries.contains(currentFile)){
            homeView.showFileExistsOnPathDialog(currentFile.getName(), currentFolderPathToMove.substring(currentFolderPathToMove.lastIndexOf("/")+1));
        }
        else {

            if (!isFolder) {
                workWithFile();
                Toast.makeText(context, isMovingFileAction ? R.string.file_moved : R.string.file_copied, Toast.LENGTH_LONG).show();
            } else {
                workWithFolder(null);
                getItems();
                Toast.makeText(context, isMovingFileAction ? R.string.folder_moved : R.string.folder_copied, Toast.LENGTH_LONG).show();
            }

        }


        // Reset after either branch, so the next action is a copy unless a new move starts.
        isMovingFileAction = false;

    }


    private void workWithFile(){
        // The file is always copied first; when moving, the source is deleted, and currentFile is
        // cleared only if that delete succeeds.
        fileUtil.addFileToFolder(currentFile, currentFolderPathToMove);

        if(isMovingFileAction && currentFile.delete()){
            currentFile = null;
        }

        getItems();
    }

    /**
     * pathVarToMoveFolder holds the destination that mirrors the source depth. With a null dirPath, it
     * starts at target plus the folder name, for example "/x/Rock" plus "Live" gives
     * "/x/Rock/Live".
     */
    private void workWithFolder(String dirPath){
        File folder;

        if(dirPath == null) {
            folder = currentFolder;

            pathVarToMoveFolder = currentFolderPathToMove;
            pathVarToMoveFolder = pathVarToMoveFolder + "/" + folder.getName();
        }
        else {
            folder = new File(dirPath);
        }

        File targetFolder = new File(pathVarToMoveFolder);
        // The mirrored destination is created before its entries are copied in.
        if(!targetFolder.exists()) {
            targetFolder.mkdirs();
        }

        List<File> files = Arrays.asList(folder.listFiles());

        for (File file : files) {
            // Files are copied. Directories are handled as sub-folders.
            if (!file.isDirectory()) {
                fileUtil.addFileToFolder(file, pathVarToMoveFolder);
            } else {
                // The child name is appended before the recursion and trimmed after, so the cursor
                // returns to this level: "/x/Rock/Live" plus "Disc1" gives "/x/Rock/Live/Disc1"
                // and then "/x/Rock/Live" again.
                pathVarToMoveFolder = pathVarToMoveFolder + "/" + file.getName();

                File subFolder = new File(pathVarToMoveFolder);
                if (!subFolder.exists()) {
                    subFolder.mkdirs();
                }

                workWithFolder(file.getAbsolutePath());

                pathVarToMoveFolder = pathVarToMoveFolder.substring(0, pathVarToMoveFolder.lastIndexOf("/"));
            }

            // When moving, each entry is deleted after it is handled; a directory has already been
            // emptied by its recursive call.
            if (isMovingFileAction) {
                file.delete();
            }
        }

        // The source folder is removed last, after all its entries.
        if (isMovingFileAction) {
            folder.delete();
        }

    }

    @Override
    public void onFinishedCreateFolder(String folderName) {
        // The name check is done on disk under the default path; a new folder is added to the list
        // without reloading it.
        File file = new File(FileUtil.defaultPath + "/" + folderName);
        if(file.exists()) {
            homeView.showNameIsTakenFolder(folderName);
        }
        else {
            file.mkdirs();
            homeView.addNewListItem(file, false);
        }
    }

    @Override
    public void cancelConversion() {
        // Does nothing when no conversion has been built yet.
        if (conversionProcess != null) {
            conversionProcess.setProcessCanceled();
        }
    }

}
