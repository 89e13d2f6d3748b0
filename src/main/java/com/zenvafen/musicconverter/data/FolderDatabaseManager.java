/*
 * Reads and deletes rows of the folders table through the shared OldDatabase helper. Like the
 * other managers it is a static singleton: init replaces the instance, and getInstance returns it,
 * or null before init. getAllFolders and getFolder both go through query, which maps the id and
 * name columns to Folder objects ordered by id.
 */
package com.zenvafen.musicconverter.data;

import android.content.Context;
import android.database.Cursor;

import com.zenvafen.musicconverter.data.ConvertedFileDatabaseManager.OldDatabase;
import com.zenvafen.musicconverter.data.models.Folder;

import java.util.ArrayList;
import java.util.List;

/**
 * Folder table of the database kept by older versions of the app. App.onCreate calls init before
 * getInstance is used.
 */
public class FolderDatabaseManager {

    private static FolderDatabaseManager instance;
    private final OldDatabase database;

    private FolderDatabaseManager(Context context) {
        database = OldDatabase.get(context);
    }

    public static void init(Context context) {
        instance = new FolderDatabaseManager(context);
    }

    public static FolderDatabaseManager getInstance() {
        return instance;
    }

    public List<Folder> getAllFolders() {
        return query(null, null);
    }

    /** Null when no folder has this id. */
    public Folder getFolder(long id) {
        // The id is bound as a string argument. Because id is the primary key, at most one row
        // matches, so the first element is the folder.
        List<Folder> folders = query("id = ?", new String[] {String.valueOf(id)});
        return folders.isEmpty() ? null : folders.get(0);
    }

    public boolean checkNameExist(String name) {
        return OldDatabase.count(database, OldDatabase.FOLDERS, "name = ?", name) > 0;
    }

    /** Deletes the folder row only; its join rows stay (JoinConvertedFileToFolderDatabaseManager.deleteFolder). */
    public void deleteFolder(long id) {
        // Deleting an id that has no row affects no rows and throws nothing.
        database.getWritableDatabase().delete(OldDatabase.FOLDERS, "id = ?", new String[] {String.valueOf(id)});
    }

    public void deleteFolder(Folder folder) {
        deleteFolder(folder.getId());
    }

    private List<Folder> query(String where, String[] args) {
        List<Folder> folders = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query(OldDatabase.FOLDERS,
                new String[] {"id", "name"}, where, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                folders.add(new Folder(cursor.getLong(0), cursor.getString(1)));
            }
        }
        return folders;
    }
}
