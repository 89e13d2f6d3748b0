/*
 * Declares the Mosby MVP view contract for a screen that shows one folder and its converted files.
 * The presenter attached to it calls these methods to open dialogs and menus, fill or trim the
 * lists, show ads and limits, preview or share a converted file, and move to another folder. It
 * also reads two values back from the view: the host activity and the free storage as a long.
 * Methods with a name or path argument handle renaming, deleting, copying and reporting name
 * clashes for a given file or folder.
 */
package com.zenvafen.musicconverter.folder.single.vp;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.io.File;
import java.util.List;

/**
 * Interfaz de la vista para Single Folder
 */

public interface FolderSingleViewLegacy extends MvpView {
    public void showAddNewFile(String folderName);
    public void showNotEnoughStorage(long fileSize);
    public void showFileSelectionList();
    public void showConversionLimit();
    public void showNativeAds();
    public void showBannerAds();
    public void showMoreConversion();
    public void showCheckNetwork();
    public void showNotSupportedFormat();
    public void showFileNotFound();
    public void enableAddFileFinishButton(boolean enable);

    public AppCompatActivity getActivity();
    public void showShareIntent(File file);

    public void showNoConvertedFiles();
    public void showConvertedFiles(List<Object> convertList);
    public void populateConvertedFiles(List<Object> convertList);
    public void showPreviewConvertedFile(Uri uri,String mimeType,File file);

    public void finishActivity();
    void openFolderSingleActivity(String folderPath);

    public void setTitleName(String folderName);
    void removeConvertedItemFromList(File file);

    void clickConvertedFile(File file);
    void showFolderMenu();

    void finishDeleteFolder();

    void clickFolder(File file);

    void populateFolder(String parentPath, List<File> currentFolderFiles);

    void showEnterName(int requestCode, String previousName);

    void showDelete(String fileName, boolean isFolder);

    void showEnterOutputName(String currentFileName);

    void showNameIsTaken(String fileName);

    void showConversionChoices(int sheetId, int titleId);

    long getAvailableStorage();

    void showEditFolder();

    void enableSelectFolderFinishButton(boolean enabled);

    void showCompletedConvertedFileMenu(int menuRes);

    void showSelectFolderForCopy(File sourceFile, boolean isFolder);

    void showConvertedFileExistsInAllFolder(String fileName);

    void showFileExistsOnPathDialog(String fileName,String folderName);
}
