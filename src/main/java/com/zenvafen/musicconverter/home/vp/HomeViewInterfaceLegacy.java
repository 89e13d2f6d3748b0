/*
 * Lists the operations the home screen's view offers its presenter: dialogs, sheets and panels,
 * conversion progress, folder and converted-file lists, premium and ad controls, navigation and
 * permission handling. Nearly all of them are commands that return nothing. The few that return
 * something (getGrantedWriteExternalPermission, getAvailableStorage and getFragmentActivity) let
 * the presenter read device state or reach the hosting activity.
 */
package com.zenvafen.musicconverter.home.vp;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.sellevex.premium.model.PremiumPanelReason;
import com.zenvafen.musicconverter.randombutton.RandomMoreApp;

import java.io.File;
import java.util.List;

public interface HomeViewInterfaceLegacy {
    void setCurrentFile(File outputFile);

    void showDialog(String outputFormat);

    void showDelete(String filename, boolean isFolder);

    void showPercentage(final int percentage);

    void showRename(String folderName, boolean isFolder);

    void showSettingActivity();

    void startUpdateGoPremiumButton();

    void stopUpdateGoPremiumButton();

    void resetGoPremiumState();

    void updateTextConverting(String text);

    void showNotSupportedFormat();

    void removeNativeAdsHistory();

    void showNativeAdsHistory();

    void removeListItem(Object listItem);

    void deleteItemFromList();

    void showMoreAppsActivity();

    void showNativeAdBanner();

    void hideAds();

    void showShareConvertedFile(Uri uri, String mimeType);

    void showPlayStoreForApp(String packageName);

    void showPreviewConvertedFile(Uri uri, String mimeType, File file);

    void showConversionLimit();

    void showFileExistsOnPathDialog(String filename, String folderName);

    void enableAddFileFinishButton(boolean isEnabled);

    void clickGoPremium();

    void clickZenvaFenApp();

    void showConvertedFileExistsInAllFolder(String folderName);

    void showAddNewFile(String path);

    void clickMoreApp(RandomMoreApp randomMoreApp);

    void showFreeTrialPanel(PremiumPanelReason reason);

    void enterFolder(String folderName, boolean isFolder);

    void showFileSelectionList();

    void finish();

    /**
     * Returns nothing, so the outcome of the request can only reach the presenter through a
     * separate callback. getGrantedWriteExternalPermission is the synchronous way to read the
     * current grant.
     */
    void requestWriteExternalPermission(int requestCode);

    boolean getGrantedWriteExternalPermission();

    void dismissConversionPanelDialog(String errorMsg);

    void clickConvertedFile(final File file);

    void clickFolder(final File file);

    void backFolder(String folderName, boolean isFolder);

    void finishSelectedFolder();

    void showRate();

    void showMoreConversion();

    void showNoConvertedFiles();

    void showGoPremiumButton();

    void updateListItemView();

    void updateGoPremiumButton();

    void showPremiumToolbarLogo();

    void showNonPremiumToolbarLogo();

    void setConversionDialogPercentage(final int progress);

    void setConversionDialogInputFormat(String inputFormat);

    void setConversionDialogStatus(String status);

    void setConversionDialogFile(final File file);

    void enableFinishButton(final boolean isFileSelected);

    /**
     * Returns a long, the same type that showNotEnoughStorage takes for the file size, so free
     * space and file size can be compared without conversion.
     */
    long getAvailableStorage();

    void showNotEnoughStorage(final long fileSize);

    void showFileNotFound();

    void showCreateFolder();

    void finishCreateFolder(String name);

    void showNameIsTaken(String name);

    void showNameIsTakenFolder(String name);

    /**
     * Expects the sheet id first and the title id second, which is the reverse of the order in
     * which the presenter declares getConversionChoiceSheetTitle and getConversionChoiceSheetId;
     * swapping them passes the wrong ids.
     */
    void showConversionChoices(int sheetId, int titleId);

    void populateFolder(String folderPath, final List<File> files);

    /**
     * Overloads showSelectFolder(): this form also receives the current output file and whether
     * the target is a folder.
     */
    void showSelectFolder(File currentOutputFile, boolean isFolder);

    void openFolderSingleActivity(String selectFolder);

    void populateConvertedFiles(List<Object> items);

    void showEnterOutputName(String outputName);

    void showOtherPlansPanel();

    FragmentActivity getFragmentActivity();

    void showFolderMenu();

    void showCompletedConvertedFileMenu(int menuType);

    void showSomethingWentWrong();

    void showSelectFolder();

    void showConvertedFileList(List<Object> items);

    void showCheckNetwork();

    void showPremium();

    void launchCameraTranslator();
}
