/*
 * Reads the converted_files table of a SQLite database that it shares with FolderDatabaseManager
 * and JoinConvertedFileToFolderDatabaseManager through OldDatabase.get. The manager is a static
 * singleton: init builds it from a context, and getInstance returns whatever init last stored,
 * which is null before the first init. getAllConvertedFile turns a list of ids into a
 * parameterised IN query and wraps each output_path in a ConvertedFile. checkNameExist counts rows
 * by name. OldDatabase creates all three tables at version 1 and does nothing on upgrade.
 */
package com.zenvafen.musicconverter.data;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.zenvafen.musicconverter.data.models.ConvertedFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Converted-file table of the database kept by older versions of the app. App.onCreate calls
 * init before getInstance is used.
 */
public class ConvertedFileDatabaseManager {

    private static ConvertedFileDatabaseManager instance;
    private final OldDatabase database;

    private ConvertedFileDatabaseManager(Context context) {
        // Goes through OldDatabase.get, so this manager uses the same helper as the folder and
        // join managers when they are built from the same application context.
        database = OldDatabase.get(context);
    }

    public static void init(Context context) {
        instance = new ConvertedFileDatabaseManager(context);
    }

    public static ConvertedFileDatabaseManager getInstance() {
        return instance;
    }

    /**
     * The rows whose ids are given, in table order; ids without a row are skipped.
     */
    public List<ConvertedFile> getAllConvertedFile(List<Long> ids) {
        List<ConvertedFile> files = new ArrayList<>();
        // Empty ids return an empty list without opening the database.
        if (ids.isEmpty()) return files;
        String[] args = new String[ids.size()];
        for (int i = 0; i < args.length; i++) args[i] = String.valueOf(ids.get(i));
        // One ? placeholder per id. For example, ids [3, 7, 9] give marks "?,?,?", the where
        // clause id IN (?,?,?) and args {"3","7","9"}, so the values are bound rather than pasted
        // into the SQL.
        String marks = TextUtils.join(",", Collections.nCopies(args.length, "?"));
        // try-with-resources closes the cursor even if reading a row throws. A duplicated id still
        // matches its row only once.
        try (Cursor cursor = database.getReadableDatabase().query(OldDatabase.FILES,
                new String[] {"output_path"}, "id IN (" + marks + ")", args, null, null, null)) {
            while (cursor.moveToNext()) {
                // Only output_path is selected, so column 0 is that path; a NULL path becomes a
                // ConvertedFile holding null.
                files.add(new ConvertedFile(cursor.getString(0)));
            }
        }
        return files;
    }

    public List<Object> getAllConvertedFile_Test(List<Long> ids) {
        // Same rows as getAllConvertedFile, copied into a new List<Object>.
        return new ArrayList<>(getAllConvertedFile(ids));
    }

    public boolean checkNameExist(String name) {
        // True when at least one row has exactly this name; SQLite's default = comparison is
        // case-sensitive.
        return OldDatabase.count(database, OldDatabase.FILES, "name = ?", name) > 0;
    }

    /**
     * The database file shared by the three managers: converted files, folders, and the join table
     * saying which file is in which folder.
     */
    static class OldDatabase extends SQLiteOpenHelper {

        /**
         * File name of the database; the constructor passes version 1 to SQLiteOpenHelper.
         */
        static final String NAME = "converted_files.db";
        static final String FILES = "converted_files";
        static final String FOLDERS = "folders";
        static final String JOIN = "converted_file_folder";

        /**
         * Cached helper, replaced when a different application context asks for one.
         */
        private static OldDatabase shared;
        private final Context context;

        private OldDatabase(Context context) {
            super(context, NAME, null, 1);
            this.context = context;
        }

        /** One helper per application context, so the three managers share one connection. */
        static synchronized OldDatabase get(Context context) {
            // Keys the cache on the application context, so calls from different activities of one
            // app get the same helper. It falls back to the given context when
            // getApplicationContext returns null.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // Reference comparison: a new helper is made only on first use or when the application
            // context differs from the cached one.
            if (shared == null || shared.context != app) shared = new OldDatabase(app);
            return shared;
        }

        static long count(OldDatabase database, String table, String where, String arg) {
            // Counts rows matching where with a single bound argument, so callers pass a clause
            // with exactly one ?.
            return DatabaseUtils.queryNumEntries(database.getReadableDatabase(), table, where, new String[] {arg});
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not exist yet. The join table has no keys or
            // constraints, so nothing stops duplicate pairs or rows pointing at removed files or
            // folders.
            db.execSQL("CREATE TABLE " + FILES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, output_path TEXT)");
            db.execSQL("CREATE TABLE " + FOLDERS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
            db.execSQL("CREATE TABLE " + JOIN + " (converted_file_id INTEGER, folder_id INTEGER)");
        }

        /**
         * Empty: the version is fixed at 1 in the constructor, so this is not called for an
         * existing file.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
