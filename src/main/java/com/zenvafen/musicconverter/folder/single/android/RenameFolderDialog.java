package com.zenvafen.musicconverter.folder.single.android;

/**
 * Holds the rename-folder callbacks that FolderSingleActivity implements; its showEnterName dialog
 * calls onFinishedRenameFolder with the new name.
 */
public class RenameFolderDialog {

    public interface RenameFolderDialogListener {
        void onFinishedRenameFolder(String folderName);
        boolean onValidatedFolderName(String folderName);
    }
}
