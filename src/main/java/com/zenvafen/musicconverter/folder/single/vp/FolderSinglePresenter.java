/*
 * Drives a folder screen of an audio converter app. It lists the directory in the shared static
 * FileUtil.currentPath and lets the user add, rename, delete, move or copy files and subfolders
 * there, or start a conversion of a picked or listed file. Click handlers set currentFolder and
 * currentSelectedFile, and the later dialog callbacks read them, so each callback depends on an
 * earlier click. Move and copy share one navigation path, currentFolderPathToMove, plus two flags
 * that onFinishedSelectFolder clears. Conversion runs through prepareUri, then selectOutputFormat,
 * then selectOutputName, which builds a ConversionProcess from the values the earlier steps
 * stored.
 */
package com.zenvafen.musicconverter.folder.single.vp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.sellevex.premium.PremiumHelper;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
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
import com.zenvafen.musicconverter.util.FileUtil;
import com.zenvafen.musicconverter.util.PrefUtil;

import droidninja.filepicker.FilePickerConst;
import io.reactivex.observers.DisposableCompletableObserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Extends Mosby's MvpBasePresenter, so getView and isViewAttached refer to whichever
 * FolderSingleView is attached at the time of the call.
 */
public class FolderSinglePresenter extends MvpBasePresenter<FolderSingleView> {

    /**
     * Set only in start(Context, String). isNetworkAvailable, the Toasts, preview and conversion
     * all dereference it, so that start must run before any of them.
     */
    private Context context;

    private AppConfigServiceRxWrapper appConfigServiceRxWrapper;
    private PrefUtil prefUtil;
    private ConversionProcess conversionProcess;
    private PremiumHelper mPremiumHelper;
    private ConvertedFileDatabaseManager convertedFileDatabaseManager;
    private FolderDatabaseManager folderDatabaseManager;
    private JoinConvertedFileToFolderDatabaseManager joinConvertedFileToFolderDatabaseManager;
    private FileUtil fileUtil;
    ConfigRepositoryFirebase firebaseConfig;

    private File noConverted;
    /**
     * The file or folder that the next menu action applies to. Click handlers, prepareUri and
     * setCurrentFile set it; a successful file move and onClickAddNewFile set it to null.
     */
    private File currentSelectedFile;
    private Folder folder;
    /**
     * The folder that folder rename, delete, move, copy and add-files act on. After
     * onClickedFolder it is a subfolder from the list rather than the folder on screen.
     */
    private File currentFolder;
    /**
     * Absolute path shown by the move/copy picker. It starts at FileUtil.defaultPath and gains or
     * loses one segment per navigation step.
     */
    private String currentFolderPathToMove;
    private ArrayList<String> docPaths = new ArrayList();

    private List<Object> folderFiles;
    /**
     * Paths ticked in the add-files sheet. Only onClickedAddNewFile and onClickedAddNewFiles
     * create it, so the add, remove and contains callbacks below need one of those to run first.
     */
    private List<String> filesSelectedToAddFolder;

    private boolean showingSelectFormat;
    /**
     * When true, sources are deleted after they are copied. This flag turns a copy into a move in
     * workWithFile and workWithFolder.
     */
    private boolean isMovingFileAction;
    private boolean isCopyingFileAction;

    /**
     * Extension of the conversion source. prepareUri fills it only while it is null, which is why
     * setSelectedInputFormat clears it.
     */
    private String selectedInputFormat;
    private String selectedOutputFormat;
    private String selectedOutputName;
    private String sourceFilePath;

    /**
     * Destination path during a recursive folder copy. workWithFolder appends a segment when it
     * enters a subfolder and strips it on return, so the path always mirrors the current source
     * depth.
     */
    private String pathVarToMoveFolder;


    /**
     * Request codes passed to showEnterName, so the view can tell which name dialog returned.
     */
    public static final int DIALOG_ENTER_NAME_REQUEST = 15;
    public static final int DIALOG_RENAME_FILE_REQUEST = 11;
    public static final int DIALOG_RENAME_FOLDER_REQUEST = 18;

    /**
     * The constructor does not set context or currentFolder; start(Context, String) supplies both.
     */
    public FolderSinglePresenter(AppConfigServiceRxWrapper appConfigServiceRxWrapper, PrefUtil prefUtil, PremiumHelper mPremiumHelper, ConvertedFileDatabaseManager convertedFileDatabaseManager, FolderDatabaseManager folderDatabaseManager, JoinConvertedFileToFolderDatabaseManager joinConvertedFileToFolderDatabaseManager, FileUtil fileUtil) {
        this.appConfigServiceRxWrapper = appConfigServiceRxWrapper;
        this.prefUtil = prefUtil;
        this.mPremiumHelper = mPremiumHelper;
        this.convertedFileDatabaseManager = convertedFileDatabaseManager;
        this.folderDatabaseManager = folderDatabaseManager;
        this.joinConvertedFileToFolderDatabaseManager = joinConvertedFileToFolderDatabaseManager;
        this.fileUtil = fileUtil;
    }

    /**
     * Loads the folder record by id, points the join manager at that id and stores the joined file
     * count on the record, then lists FileUtil.currentPath. getFolder's result is dereferenced
     * directly, so the id must exist.
     */
    public void start(Long folderId) {
        if (isViewAttached()) {

            folder = folderDatabaseManager.getFolder(folderId);

            joinConvertedFileToFolderDatabaseManager.setPreparedFolderId(folderId);
            int fileCount = joinConvertedFileToFolderDatabaseManager.getConvertedFileCountOfThisFolder(folderId);

            folder.setConvertedFileCount(fileCount);

            populateConvertedFileList();
        }

    }

    /**
     * The folderPath argument becomes currentFolder. The context is stored even when no
     * view is attached.
     */
    public void start(Context context, String folderPath) {
        this.context = context;
        if (isViewAttached()) {

            this.currentFolder = new File(folderPath);

        }

    }

    public void start(String folderName, Long convertedFileId) {
        isViewAttached();
    }

    /**
     * Lists FileUtil.currentPath and titles the screen with its name (currentFolder may be a
     * subfolder picked from the list).
     */
    public void populateConvertedFileList() {

        // folderFiles keeps this list so onPopulatedConvertedFiles can leave out entries that are
        // already shown.
        folderFiles = fileUtil.compareLastModifiedFile(fileUtil.showAllDocuments(false, false, FileUtil.currentPath)); // lấy file của folder

        getView().setTitleName(new File(FileUtil.currentPath).getName());
        getView().showConvertedFiles(folderFiles);

        // Native ads are shown to non-premium users only.
        if (!mPremiumHelper.isUserPremium())
            getView().showNativeAds();
    }

    /**
     * Gets the converted-file ids joined to folder, then loads those ConvertedFile rows in one
     * call.
     */
    private List<Object> getConvertedFileList() {
        List<Long> fileIdList = joinConvertedFileToFolderDatabaseManager.getAllConvertedFileIdsOfThisFolder(folder.getId());
        return convertedFileDatabaseManager.getAllConvertedFile_Test(fileIdList);
    }

    /**
     * Called on each resume. Banner ads appear only for non-premium users while a view is
     * attached.
     */
    public void resume() {
        if (isViewAttached() && !mPremiumHelper.isUserPremium()) {
            getView().showBannerAds();
        }
    }

    public void onClickedAddNewFile() {
        if (isViewAttached()) {
            filesSelectedToAddFolder = new ArrayList<>();


            // The candidates come from currentFolder's parent, cut at the last "/": "/a/b/c" gives
            // "/a/b". If it has any document entries, the add sheet opens titled with
            // currentFolder's name; otherwise the view shows the empty message.
            if (!fileUtil.showAllDocuments(true, false, currentFolder.getAbsolutePath().substring(0, currentFolder.getAbsolutePath().lastIndexOf("/"))).isEmpty())
                getView().showAddNewFile(currentFolder.getName());
            else
                getView().showNoConvertedFiles();
        }
    }

    public void onPopulatedConvertedFiles() {
        if (isViewAttached()) {
            // These candidates come from the same parent directory that onClickedAddNewFile
            // checked.
            List<Object> availableFilesToAddFolder = fileUtil.showAllDocuments(true, false, currentFolder.getAbsolutePath().substring(0, currentFolder.getAbsolutePath().lastIndexOf("/")));

            // Remove entries already in this folder from the files that can be added
            for (Object file : folderFiles) {
                if (file instanceof File) {
                    File fileToRemove = (File) file;
                    List<File> currentFiles = Arrays.asList(currentFolder.listFiles());
                    // An entry without a dot counts as a folder and is always removed. A file is
                    // removed only if currentFolder lists it. The key is the parent of
                    // currentFolder joined to the entry's name: currentFolder "/a/b" and entry
                    // "/a/b/x.mp3" give "/a/x.mp3".
                    if (!fileToRemove.getName().contains(".")) {
                        availableFilesToAddFolder.remove(new File(currentFolder.getAbsolutePath().substring(0, currentFolder.getAbsolutePath().lastIndexOf("/") + 1).concat(fileToRemove.getAbsolutePath().substring(fileToRemove.getAbsolutePath().lastIndexOf("/") + 1))));
                    } else if (currentFiles.contains(fileToRemove)) {
                        availableFilesToAddFolder.remove(new File(currentFolder.getAbsolutePath().substring(0, currentFolder.getAbsolutePath().lastIndexOf("/") + 1).concat(fileToRemove.getAbsolutePath().substring(fileToRemove.getAbsolutePath().lastIndexOf("/") + 1))));
                    }
                }
            }
            // The remaining candidates go through compareLastModifiedFile before the view shows
            // them.
            getView().populateConvertedFiles(fileUtil.compareLastModifiedFile(availableFilesToAddFolder));
        }
    }

    public void onAddedPreparedConvertedFileToFolder(String stringDocFile) {
        if (isViewAttached()) {
            // Ticking a path enables Finish. ArrayList.add keeps duplicates, so a path ticked
            // twice stays selected after one untick.
            filesSelectedToAddFolder.add(stringDocFile);
            getView().enableAddFileFinishButton(true);
        }
    }

    public void onRemovedPreparedConvertedFileToFolder(String stringDocFile) {
        if (isViewAttached()) {
            filesSelectedToAddFolder.remove(stringDocFile);
            // List.remove drops only the first match. Finish stays enabled while any path remains.
            getView().enableAddFileFinishButton(!filesSelectedToAddFolder.isEmpty());
        }
    }

    public boolean onContainsPreparedConverterFileOnFolder(String stringDocFile) {

        return filesSelectedToAddFolder.contains(stringDocFile);
    }

    public void onFinishedAddFiles() {
        if (isViewAttached()) {
            // Adds each ticked path to currentFolder, then relists the folder on screen.
            fileUtil.addFilesToFolder(filesSelectedToAddFolder, currentFolder);
            populateConvertedFileList();
        }
    }

    public void onClickedEditFolder() {
        if (isViewAttached()) {
            // The sheet edits the folder on screen, even after a subfolder's menu was used.
            currentFolder = new File(FileUtil.currentPath);
            // Pointing currentSelectedFile at the folder makes a delete from this sheet show the
            // folder's own name.
            currentSelectedFile = currentFolder;
            getView().showEditFolder();
        }
    }

    public void onClickedRenameFolder() {

        if (isViewAttached()) {

            // The rename dialog is pre-filled with currentFolder's name and tagged
            // DIALOG_RENAME_FOLDER_REQUEST.
            getView().showEnterName(DIALOG_RENAME_FOLDER_REQUEST, currentFolder.getName());
        }
    }

    public boolean isThisFolderNameTaken(String name) {

        // Checks names in the folder database, not on disk.
        return folderDatabaseManager.checkNameExist(name);
    }

    public void onFinishedRenameFolder(String newFolderName, boolean fromFolderView) {

        if (isViewAttached()) {

            // Renames currentFolder inside its own parent directory. The null last argument means
            // no extension is appended.
            fileUtil.renameFile(currentFolder, newFolderName, currentFolder.getAbsolutePath().substring(0, currentFolder.getAbsolutePath().lastIndexOf("/")), null);

            // When fromFolderView is false, the last segment of currentPath is replaced: "/m/Old"
            // renamed to "New" becomes "/m/New". currentFolder follows, so the title and the
            // relist point at the renamed directory.
            if (!fromFolderView) {
                getView().setTitleName(newFolderName);
                FileUtil.currentPath = FileUtil.currentPath.substring(0, FileUtil.currentPath.lastIndexOf("/") + 1) + newFolderName;
                currentFolder = new File(FileUtil.currentPath);
            }
            populateConvertedFileList();

        }
    }

    public void onClickedRemovedFromThisFolder(boolean isFolder) {
        if (isViewAttached()) {
            // Shows the confirm dialog with currentSelectedFile's name; isFolder is passed on so
            // the answer returns to onDelete.
            getView().showDelete(currentSelectedFile.getName(), isFolder);
        }
    }

    /**
     * Recursive delete. Subfolders are emptied first, because File.delete() removes only empty
     * directories. folderInFolderPath is null for the top call,
     * which empties currentFolder.
     */
    public void onDelete(String folderInFolderPath, boolean isFolder, boolean fromFolderView) {

        if (isFolder) {

            List<File> listFiles;
            if (folderInFolderPath == null) {
                // For the top call, folderInFolderPath is null, so the contents of currentFolder
                // are deleted.
                listFiles = Arrays.asList(currentFolder.listFiles());
            } else {
                listFiles = Arrays.asList(new File(folderInFolderPath).listFiles());
            }

            // Subdirectories are emptied by the recursive call before file.delete() removes them.
            for (File file : listFiles) {
                if (file.isDirectory()) {
                    onDelete(file.getAbsolutePath(), true, fromFolderView);
                }
                file.delete();
            }
            // A subfolder's call ends here; only the top call removes currentFolder and moves on.
            if (folderInFolderPath != null) return;

            // The folder is removed from the list before it is deleted on disk, and then
            // currentFolder is moved to its parent.
            getView().removeConvertedItemFromList(currentFolder);
            String deletedFolderPath = currentFolder.getAbsolutePath();
            currentFolder.delete();
            // move currentFolder up to its parent
            currentFolder = new File(deletedFolderPath.substring(0, deletedFolderPath.lastIndexOf("/")));

            // deleted from inside the folder screen: leave it
            if (!fromFolderView) {
                // update currentPath
                FileUtil.currentPath = FileUtil.currentPath.substring(0, FileUtil.currentPath.lastIndexOf("/"));
                // After currentPath loses its last segment ("/m/A" becomes "/m"), the screen
                // closes.
                getView().finishActivity();

            }
        } else {
            // For a file, only currentSelectedFile is deleted, with no recursion.
            currentSelectedFile.delete();
        }

        // Only the top call reaches this line. It relists currentPath and shows a Toast through
        // context, so context must already be set.
        populateConvertedFileList();
        Toast.makeText(context, isFolder ? R.string.folder_deleted : R.string.file_deleted_from_folder, Toast.LENGTH_LONG).show();
    }

    /**
     * Removes the database record and its join rows, using folder from start(Long). Nothing on
     * disk is touched.
     */
    public void onDeletedFolder() {
        if (isViewAttached()) {
            folderDatabaseManager.deleteFolder(folder);
            joinConvertedFileToFolderDatabaseManager.deleteFolder(folder.getId());
            getView().finishDeleteFolder();
        }
    }

    /**
     * Records the tapped file; preview, share, rename, move, copy and convert then act on it.
     */
    public void onClickedConvertedFileItem(File file) {
        currentSelectedFile = file;

        getView().showCompletedConvertedFileMenu(R.menu.menu_converted_file);
    }

    /**
     * An empty folderName opens the picker: it sets the move flag and resets navigation to
     * defaultPath. Otherwise the picker either descends into folderName ("/d" plus "X" gives
     * "/d/X") or goes back by trimming the last segment.
     */
    public void onClickedMoveToFolder(String folderName, boolean isBackClicked, boolean isFolder) {

        if (isViewAttached()) {
            // An empty folderName opens the picker, and only then is the move flag set. Later
            // calls only navigate.
            if (folderName.equals(""))
            {
                isMovingFileAction = true;
                currentFolderPathToMove = FileUtil.defaultPath;
            }
            else if (!isBackClicked) {
                currentFolderPathToMove = currentFolderPathToMove.concat("/").concat(folderName);
            } else {
                // Back trims one segment: "/d/X/Y" becomes "/d/X".
                currentFolderPathToMove = currentFolderPathToMove.substring(0, currentFolderPathToMove.lastIndexOf("/"));
            }

            // availableFolders matters only when the picker opens, where it chooses between the
            // picker and the "exists in all folders" message. While navigating, the picker is
            // always shown.
            List<File> availableFolders = getAvailableFolders(currentFolderPathToMove, isFolder);

            if (folderName.equals("")) {
                if (!availableFolders.isEmpty()) {
                    getView().showSelectFolderForCopy(currentSelectedFile, isFolder);
                } else {
                    // The message names currentFolder when a folder is being moved and
                    // currentSelectedFile otherwise.
                    getView().showConvertedFileExistsInAllFolder(isFolder ? currentFolder.getName() : currentSelectedFile.getName());
                }
            } else {
                getView().showSelectFolderForCopy(currentSelectedFile, isFolder);
            }
        }

    }

    /**
     * Same navigation as onClickedMoveToFolder, but it sets the copy flag and clears the move
     * flag.
     */
    public void onClickedCopyToFolder(String folderName, boolean isBackClicked, boolean isFolder) {

        if (isViewAttached()) {

            if (folderName.equals("")){
                isCopyingFileAction = true;
                // A copy never deletes its source, even after a cancelled move.
                isMovingFileAction = false;
                // Every copy starts its navigation at defaultPath, the same way a move does.
                currentFolderPathToMove = FileUtil.defaultPath;
            }
            else if (!isBackClicked)
            {
                currentFolderPathToMove = currentFolderPathToMove.concat("/").concat(folderName);
            }
            else
                currentFolderPathToMove = currentFolderPathToMove.substring(0, currentFolderPathToMove.lastIndexOf("/"));

            List<File> availableFolders = getAvailableFolders(currentFolderPathToMove, isFolder);

            if (folderName.equals("")) {
                if (!availableFolders.isEmpty()){
                    getView().showSelectFolderForCopy(currentSelectedFile, isFolder);
                } else {
                    getView().showConvertedFileExistsInAllFolder(isFolder ? currentFolder.getName() : currentSelectedFile.getName());
                }
            } else {
                getView().showSelectFolderForCopy(currentSelectedFile, isFolder);
            }
        }
    }

    /**
     * Lists entries under folderPath with showAllDocuments(false, true, ...). For a folder action,
     * only dot-free names other than currentFolder are kept, so a folder is never offered as its
     * own target. For a file, every entry is kept. The raw double cast treats every element as a
     * File.
     */
    private List<File> getAvailableFolders(String folderPath, boolean isFolder) {

        List<Object> list = fileUtil.showAllDocuments(false, true, folderPath);
        List<File> folders = new ArrayList<>();
        for (File file : (List<File>) (List) list) {
            if (isFolder)
            {
                if (!file.getName().contains(".") && !file.equals(currentFolder))
                    folders.add(file);
            }
            else
                folders.add(file);
        }

        return folders;
    }

    public void onPopulatedFolder(boolean isFolder) {

        if (isViewAttached()) {
            List<File> folders = getAvailableFolders(currentFolderPathToMove, isFolder);

            // Finish is enabled only when currentSelectedFile is not a direct child of the path
            // shown. File.equals compares abstract paths.
            List<File> fileOrFolderInsideCurrentPath = Arrays.asList(new File(currentFolderPathToMove).listFiles());

            // Exist file on selected path
            getView().enableSelectFolderFinishButton(!fileOrFolderInsideCurrentPath.contains(currentSelectedFile));
            getView().populateFolder(currentFolderPathToMove, folders);
        }
    }

    public void onFinishedSelectFolder(boolean isFolder) {

        if (isViewAttached()) {

            // The same direct-child check is repeated when Finish is pressed.
            List<File> fileOrFolderInsideCurrentPath = Arrays.asList(new File(currentFolderPathToMove).listFiles());


            if (!fileOrFolderInsideCurrentPath.contains(currentSelectedFile)) {
                if (!isFolder) {
                    // workWithFile relists by itself; the folder branch below relists explicitly.
                    workWithFile();
                    Toast.makeText(context, isMovingFileAction ? R.string.file_moved : R.string.file_copied, Toast.LENGTH_LONG).show();
                } else {
                    workWithFolder(null);
                    populateConvertedFileList();
                    Toast.makeText(context, isMovingFileAction ? R.string.folder_moved : R.string.folder_copied, Toast.LENGTH_LONG).show();
                }
            }else {
                // The dialog names the item and the last segment of the target path, e.g. "T" for
                // "/d/T".
                getView().showFileExistsOnPathDialog(currentSelectedFile.getName(), currentFolderPathToMove.substring(currentFolderPathToMove.lastIndexOf("/") + 1));
            }
            // Both flags are cleared on every branch, so the next move or copy must reopen the
            // picker with an empty folderName.
            isCopyingFileAction = false;
            isMovingFileAction = false;
        }
    }

    private void workWithFile() {
        // The file is copied into the picked path first. On a move, the source is deleted
        // afterwards, and currentSelectedFile is set to null only if delete returns true.
        fileUtil.addFileToFolder(currentSelectedFile, currentFolderPathToMove);
        if (isMovingFileAction)
            if (currentSelectedFile.delete())
                currentSelectedFile = null;
        populateConvertedFileList();
    }

    /**
     * With dirPath null, this is the top call: it starts from currentFolder and targets the picked
     * path plus the folder's name, e.g. "/d/T" and "A" give "/d/T/A". Recursive calls pass a
     * subfolder path and reuse pathVarToMoveFolder.
     */
    private void workWithFolder(String dirPath) {

        File rootFolder;
        if (dirPath == null) {
            rootFolder = currentFolder;
            pathVarToMoveFolder = currentFolderPathToMove;
            pathVarToMoveFolder = pathVarToMoveFolder + "/" + rootFolder.getName();

        }
        else
            rootFolder = new File(dirPath);

        // create the target folder
        File dirToCopy = new File(pathVarToMoveFolder);
        // mkdirs creates any missing parents of the target, so a nested destination needs no
        // earlier setup.
        if(!dirToCopy.exists()) dirToCopy.mkdirs();
            List<File> fileInsideFolder = Arrays.asList(rootFolder.listFiles());
            for (File file : fileInsideFolder){
                if (file.isDirectory()) // folder
                {
                    // Entering subfolder "B" turns "/d/T/A" into "/d/T/A/B". After the recursive
                    // call, the substring below returns it to "/d/T/A" for the next sibling.
                    pathVarToMoveFolder = pathVarToMoveFolder + "/" + file.getName();

                    dirToCopy = new File(pathVarToMoveFolder);
                    if(!dirToCopy.exists()) dirToCopy.mkdirs();
                    workWithFolder(file.getAbsolutePath());

                    // remove the folder name
                    pathVarToMoveFolder = pathVarToMoveFolder.substring(0, pathVarToMoveFolder.lastIndexOf("/"));

                }else {
                    fileUtil.addFileToFolder(file, pathVarToMoveFolder);
                }
                // On a move, each entry is deleted after it is copied. A subdirectory is already
                // empty by then because its recursive call deleted its contents, and File.delete
                // removes only empty directories.
                if (isMovingFileAction)
                    file.delete();
            }

        // delete the moved source folder; a subfolder's call leaves that to its parent's loop
        if (isMovingFileAction && dirPath == null)
        {
            // back to the parent folder
            if (currentFolder.getAbsolutePath().equals(FileUtil.currentPath)){
                // currentPath steps up only when the moved folder is the one on screen: "/m/A"
                // becomes "/m".
                FileUtil.currentPath = FileUtil.currentPath.substring(0, FileUtil.currentPath.lastIndexOf("/"));
            }
            // rootFolder is empty after the loop, so delete can remove it.
            rootFolder.delete();

            // currentFolder and the title are reset to currentPath, whether or not it just stepped
            // up.
            currentFolder =new  File(FileUtil.currentPath);
            getView().setTitleName(currentFolder.getName());
        }
    }

    public void onClickedPreview() {
        if (currentSelectedFile.exists()) {
            // The FileProvider authority is the package name plus ".provider", and it must match
            // the provider the app declares.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", currentSelectedFile);
            // The MIME lookup uses the text after the last dot: "song.mp3" gives "mp3". A name
            // with no dot gives the whole name, because lastIndexOf returns -1 and -1 + 1 is 0.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(currentSelectedFile.getName().substring(currentSelectedFile.getName().lastIndexOf(".") + 1));
            getView().showPreviewConvertedFile(uri, type, currentSelectedFile);
        } else {
            getView().showFileNotFound();
        }
    }

    public void onClickedShare() {
        if (isViewAttached()) {

            // Sharing is left to the view, which receives the raw File.
            getView().showShareIntent(currentSelectedFile);

        }
    }

    public void onClickedRename() {
        if (isViewAttached())
            getView().showEnterName(DIALOG_RENAME_FILE_REQUEST, currentSelectedFile.getName());
    }

    public boolean isOutputNameTaken(String name) {

        // Checks names in the converted-file database, not on disk.
        return convertedFileDatabaseManager.checkNameExist(name);

    }

    public void onRenamed(String outputName) {

        // The target keeps the old extension with its dot: "a.mp3" renamed to "b" checks
        // currentPath + "/b.mp3". The rename happens only if no such file exists.
        File fileToCheck = new File(FileUtil.currentPath + "/" + outputName + currentSelectedFile.getName().substring(currentSelectedFile.getName().lastIndexOf(".")));
        if (!fileToCheck.exists())
        {
            fileUtil.renameFile(currentSelectedFile, outputName, FileUtil.currentPath, currentSelectedFile.getName().substring(currentSelectedFile.getName().lastIndexOf(".")));
            populateConvertedFileList();

        }else {
            getView().showNameIsTaken(outputName);
        }
    }

    /**
     * Last step of the conversion flow. It reads the formats, source file and name stored by
     * prepareUri and selectOutputFormat, so those must run first. The output goes to
     * currentFolder, and premium status is read at this moment.
     */
    public void selectOutputName(String outputName) {
        showingSelectFormat = false;
        selectedOutputName = outputName;

        conversionProcess = new ConversionProcess(
                context,
                getView(),
                prefUtil,
                appConfigServiceRxWrapper,
                currentSelectedFile,
                currentFolder.getAbsolutePath(),
                selectedInputFormat,
                selectedOutputFormat,
                selectedOutputName,
                mPremiumHelper.isUserPremium()
        );

        // The advertisement step is called before startConversion.
        conversionProcess.processAdvertisementBeforeStartConversion();
        conversionProcess.startConversion();
    }

    public void onFinishedCreateFolder(String folderName) {

        // The new folder is created under the folder on screen, not under currentFolder.
        File file = new File(FileUtil.currentPath + "/" + folderName);
        if (file.exists())
        {
            // Only says so: showNameIsTaken's OK would rename the selected file.
            getView().showFileExistsOnPathDialog(folderName, file.getParentFile().getName());
        }else {
            // The item is appended to the list directly, without a full relist.
            file.mkdirs();
            getView().addNewListItem(file, false);
        }
    }

    public void onClickedFolder(File file) {
        // Setting both fields makes rename, delete, move and copy from the folder menu act on this
        // subfolder.
        currentFolder = file;
        currentSelectedFile = file;
        getView().showFolderMenu();
    }

    public void onClickedOpenFolder() {
        // currentPath must be set before opening, because the new screen's
        // populateConvertedFileList lists FileUtil.currentPath.
        FileUtil.currentPath = currentFolder.getAbsolutePath();
        getView().openFolderSingleActivity(currentFolder.getAbsolutePath());
    }

    /**
     * Same check as onClickedAddNewFile, but without testing isViewAttached.
     */
    public void onClickedAddNewFiles() {
        filesSelectedToAddFolder = new ArrayList<>();

        if (!fileUtil.showAllDocuments(true, false, currentFolder.getAbsolutePath().substring(0, currentFolder.getAbsolutePath().lastIndexOf("/"))).isEmpty())
            getView().showAddNewFile(currentFolder.getName());
        else
            getView().showNoConvertedFiles();
    }

    public void setCurrentFile(File currentFile) {
        this.currentSelectedFile = currentFile;
    }

    /**
     * Checks run in order: network, app config, storage, then free-conversion quota or premium.
     * Only when all pass does the file picker open.
     */
    public void onClickAddNewFile() {

        if (isNetworkAvailable()) {
            currentSelectedFile = null;

            if (prefUtil.isAppConfigReady()) {

                if (isStorageEnough()) {

                    if (!prefUtil.isFreeConversionAvailable(context) && !mPremiumHelper.isUserPremium()) {
                        getView().showConversionLimit();
                    } else {
                        getView().showFileSelectionList();
                    }

                } else {
                    getView().showNotEnoughStorage(prefUtil.getAppConfig().getRequiredStorage());
                }

            } else {
                // If the config is not ready, it is downloaded, and on completion the method calls
                // itself so every check runs again with the config loaded. A download error shows
                // the network message.
                DisposableCompletableObserver observer = new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        onClickAddNewFile();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showCheckNetwork();
                    }
                };
                appConfigServiceRxWrapper.downloadConfigIfNeeded(observer);
            }

        } else {
            getView().showCheckNetwork();
        }
    }

    /**
     * Counts any non-null active network as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    private boolean isStorageEnough() {
        long requiredStorage = prefUtil.getAppConfig().getRequiredStorage();

        // The comparison is strict: with 100 required and 100 available, storage counts as not
        // enough.
        return getView().getAvailableStorage() > requiredStorage;
    }

    public void result(int requestCode, int resultCode, Intent data) {
        // Only the document picker's request code with RESULT_OK is handled. The picked URIs come
        // under the "SELECTED_DOCS" extra.
        if (requestCode == FilePickerConst.REQUEST_CODE_DOC && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //Get multiple file urls
                Log.d("OnActivityResult", data.toString());
                prepareConversionProcess(data.getParcelableArrayListExtra("SELECTED_DOCS"));
            }
        }
    }


    public void prepareConversionProcess(ArrayList<Uri> selectedFiles) {
        if (selectedFiles != null && !selectedFiles.isEmpty()) {
            // Only the first selected URI is used; any others are ignored.
            Uri selectedFile = selectedFiles.get(0);

            // The format is read from the original URI, before a content URI is converted below.
            selectedInputFormat = fileUtil.getFileExtension(selectedFile);

            if (selectedFile.toString().contains("content://")) {
                try {
                    // A content URI is copied to a file and turned into a file URI. On
                    // IOException, the content URI is passed on unchanged.
                    selectedFile = FilesUtil.contentToFile(selectedFile, context);
                    selectedFile = Uri.fromFile(new File(selectedFile.getPath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            prepareUri(selectedFile);
        }
    }

    public void prepareUri(Uri data) {
        // A file URI gives its path. Any other scheme uses the whole URI string as the path.
        sourceFilePath = "file".equals(data.getScheme()) ? data.getPath() : data.toString();


        currentSelectedFile = new File(sourceFilePath);

        // A format already set by prepareConversionProcess is kept; only a null one is recomputed.
        if(selectedInputFormat == null) selectedInputFormat = fileUtil.getFileExtension(data);

        if (ConvertedFile.isFormatValid(selectedInputFormat)) {

            showingSelectFormat = true;

            // showingSelectFormat records that the format sheet is open. Its menu and title are
            // looked up from the input format.
            getView().showConversionChoices(getConversionChoiceSheetId(selectedInputFormat), getConversionChoiceSheetTitle(selectedInputFormat));
        } else {
            getView().showNotSupportedFormat();

        }

    }


    /**
     * Unknown formats map to 0. "png" has a title below but no menu here, so it gets menu 0.
     */
    public int getConversionChoiceSheetId(String format) {
        switch (format) {
            case "aac":
                return R.menu.menu_conversion_from_aac;

            case "mp3":
                return R.menu.menu_conversion_from_mp3;

            case "wma":
                return R.menu.menu_conversion_from_wma;

            case "wav":
                return R.menu.menu_conversion_from_wav;

            case "flac":
                return R.menu.menu_conversion_from_flac;

            case "ogg":
                return R.menu.menu_conversion_from_ogg;

            case "m4a":
                return R.menu.menu_conversion_from_m4a;

            default:
                return 0;
        }
    }

    /**
     * Same formats as the menu lookup, plus "png". Anything else maps to 0.
     */
    public int getConversionChoiceSheetTitle(String format) {
        switch (format) {
            case "aac":
                return R.string.convert_aac_to;

            case "mp3":
                return R.string.convert_mp3_to;

            case "wma":
                return R.string.convert_wma_to;

            case "wav":
                return R.string.convert_wav_to;

            case "flac":
                return R.string.convert_flac_to;

            case "ogg":
                return R.string.convert_ogg_to;

            case "m4a":
                return R.string.convert_m4a_to;

            case "png":
                return R.string.home_screen_convert_png_to;

            default:
                return 0;
        }
    }

    public void selectOutputFormat(String format) {

        selectedOutputFormat = format;
        File sourceFile = new File(sourceFilePath);
        // The suggested name is the source name with "." + input format removed: "song.mp3" with
        // "mp3" gives "song". String.replace removes every occurrence, so "a.mp3.mp3" gives "a".
        getView().showEnterOutputName(sourceFile.getName().replace("." + selectedInputFormat, ""));
    }


    public void selectMoreConversion() {
        getView().showMoreConversion();
    }

    public void setSelectedInputFormat() {
        // Clearing the format to null makes the next prepareUri derive it again from its URI.
        selectedInputFormat = null;
    }

    public void onClickConvertConvertedFile() {
        // Same quota gate as onClickAddNewFile, then the listed file enters the flow at
        // prepareUri. The format is derived only if selectedInputFormat is null.
        if (!prefUtil.isFreeConversionAvailable(context) && !mPremiumHelper.isUserPremium()) {
            getView().showConversionLimit();
        } else {
            prepareUri(Uri.fromFile(currentSelectedFile));
        }
    }

    public void cancelConversion() {
        // Nothing is cancelled unless selectOutputName has built a process.
        if (conversionProcess != null) {
            conversionProcess.setProcessCanceled();
        }
    }

}
