/*
 * Queries and deletes rows of the converted_file_folder join table through the shared OldDatabase
 * helper. It is a static singleton: init replaces the instance, and getInstance returns it, or
 * null before init. Counting, listing and deleting all filter on folder_id, bound as the single
 * argument.
 */
package com.zenvafen.musicconverter.data;

import android.content.Context;
import android.database.Cursor;

import com.zenvafen.musicconverter.data.ConvertedFileDatabaseManager.OldDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Join table (which converted file is in which folder) of the database kept by older versions of
 * the app. App.onCreate calls init before getInstance is used.
 */
public class JoinConvertedFileToFolderDatabaseManager {

    private static JoinConvertedFileToFolderDatabaseManager instance;
    private final OldDatabase database;
    private long preparedFolderId;

    private JoinConvertedFileToFolderDatabaseManager(Context context) {
        database = OldDatabase.get(context);
    }

    public static void init(Context context) {
        instance = new JoinConvertedFileToFolderDatabaseManager(context);
    }

    public static JoinConvertedFileToFolderDatabaseManager getInstance() {
        return instance;
    }

    /** Remembers the folder the folder screen was opened with (FolderSinglePresenter.start(Long)). */
    public void setPreparedFolderId(long folderId) {
        preparedFolderId = folderId;
    }

    public int getConvertedFileCountOfThisFolder(long folderId) {
        // Counts join rows, not distinct files: a file linked twice to the same folder counts
        // twice. The long count is cast to int.
        return (int) OldDatabase.count(database, OldDatabase.JOIN, "folder_id = ?", String.valueOf(folderId));
    }

    public List<Long> getAllConvertedFileIdsOfThisFolder(long folderId) {
        List<Long> ids = new ArrayList<>();
        // Ids come back in no set order and may repeat. Passing them to
        // ConvertedFileDatabaseManager.getAllConvertedFile collapses repeats and drops ids that
        // have no file row.
        try (Cursor cursor = database.getReadableDatabase().query(OldDatabase.JOIN,
                new String[] {"converted_file_id"}, "folder_id = ?", new String[] {String.valueOf(folderId)},
                null, null, null)) {
            while (cursor.moveToNext()) ids.add(cursor.getLong(0));
        }
        return ids;
    }

    public List<Long> getAllConvertedFileIdsOfThisFolder_Test(long folderId) {
        return getAllConvertedFileIdsOfThisFolder(folderId);
    }

    public void deleteFolder(long folderId) {
        // Removes every link to this folder; FolderDatabaseManager.deleteFolder removes the folder
        // row separately.
        database.getWritableDatabase().delete(OldDatabase.JOIN, "folder_id = ?", new String[] {String.valueOf(folderId)});
    }
}
