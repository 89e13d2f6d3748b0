/*
 * Declares what the home screen's presenter accepts: lifecycle events, clicks, dialog results,
 * activity results and incoming intents or URIs. The presenter answers these by calling back into
 * HomeViewInterfaceLegacy, and several calls pair with view methods of the same name, such as
 * setCurrentFile, enterFolder, backFolder and the go-premium button start and stop calls. Because
 * it extends BasePresenter, it also carries the start() method that MoreConversionPresenter
 * overrides.
 */
package com.zenvafen.musicconverter.home.vp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenvafen.musicconverter.BasePresenter;
import com.zenvafen.musicconverter.randombutton.RandomMoreApp;

import java.io.File;

public interface HomePresenterInterfaceLegacy extends BasePresenter {

    void prepareUri(Uri data);

    void handleIncomingIntent(Intent intent);

    void prepareConversionProcess(final Uri uri);

    void getItems();

    void selectOutputFormat(String outputFormat);

    void deletedConvertedFile(boolean deleted);

    void enterFolder(String title, boolean isFolder);

    void backFolder(final String title, boolean isFolder);

    /**
     * Mirrors the parameters of an activity-result callback (request code, result code and the
     * returned intent), so a view can pass those values on unchanged.
     */
    void result(int requestCode, int resultCode, Intent data);

    /**
     * Most methods here push changes to the view and return nothing; this one,
     * isThisFolderNameTaken, isNetworkAvailable and the two getConversionChoiceSheet methods
     * instead return a value for the caller to branch on.
     */
    boolean onContainsConvertedFileOnFolder(String path);

    boolean isThisFolderNameTaken(String name);

    void onGrantWritePermission();

    void startUpdateGoPremiumButton();

    void stopUpdateGoPremiumButton();

    void onResume();

    void onDestroy();

    void setCurrentFile(final File file);

    void onPopulatedFolders(boolean isHas);

    void onPopulatedConvertedFiles();

    void onAddedConvertedFileToFolder(String path);

    void onRemovedConvertedFileToFolder(String path);

    void onClickConvertedFile(final File convertedFile);

    void onClickBack();

    void onClickExit();

    void onClickDeleteConvertedFile();

    void onClickRenameConvertedFile();

    void onClickConvertConvertedFile();

    void onClickPreviewConvertedFile();

    void onClickShareConvertedFile(Context context);

    void onClickAddNewFile();

    void onClickSetting();

    void onUpdateGoPremiumButton();

    void onClickedGoPremium();

    void onClickedZenvaFen();

    void onClickRandomMoreApp(RandomMoreApp randomMoreApp);

    void onClickedAddToFolder();

    void onClickedAddNewFiles();

    void onClickedAddToExistingFolder();

    void onPopulateFolders(boolean isHas);

    void onFinishRenameFolder(String name);

    void onDeleteFolder(String name);

    void onFinishedSelectFolder(boolean isFolder);

    void onClickedMoveToFolder(String path, boolean isBackClicked, boolean isFolder);

    void onClickedCopyToFolder(String path, boolean isBackClicked, boolean isFolder);

    /**
     * folder callback
     */
    void onClickedFolder(final File file);

    void onClickedOpenFolder();

    void onClickedRenameFolder();

    void onClickedCreateNewFolder();

    void onClickedDeleteFolder();

    void onFinishedCreateFolder(String name);

    void onFinishedAddFileToFolder();

    void renameConvertedFile(String outputName);

    void selectMoreConversion();

    void selectOutputName(final String newOutputName);

    boolean isNetworkAvailable();

    void onClickRetry();

    void setSelectedInputFormat();

    /**
     * The title and id are both ints derived from the same file name; together they supply the
     * (sheetId, titleId) arguments of the view's showConversionChoices, which takes the id first.
     */
    int getConversionChoiceSheetTitle(String fileName);

    int getConversionChoiceSheetId(String fileName);

}
