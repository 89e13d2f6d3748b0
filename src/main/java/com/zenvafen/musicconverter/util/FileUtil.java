package com.zenvafen.musicconverter.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.zenvafen.musicconverter.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The directory on the device's storage that holds the converted files and the user's folders
 * ("MP3 Converter" unless another one was chosen in Settings), and the file work done in it.
 */
public class FileUtil {

    public interface CopyFileCallback {
        void onFailure(String message);
        void onSuccess(String finishedFilePath);
    }

    private static final String PREFS = "file_util";
    private static final String KEY_DEFAULT_PATH = "default_path";

    /** Directory listed by Home. */
    public static String defaultPath =
            new File(Environment.getExternalStorageDirectory(), "MP3 Converter").getAbsolutePath();
    /** Directory listed by the folder screen. */
    public static String currentPath = defaultPath;

    public FileUtil() {
        SharedPreferences prefs = prefs();
        if (prefs != null && prefs.contains(KEY_DEFAULT_PATH)) {
            defaultPath = prefs.getString(KEY_DEFAULT_PATH, defaultPath);
            currentPath = defaultPath;
        }
    }

    private static SharedPreferences prefs() {
        App app = App.getInstance();
        return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getDefaultPath() {
        return defaultPath;
    }

    /** Makes path the directory Home lists, and keeps it for the next starts. */
    public void setDefaultPath(String path) {
        defaultPath = path;
        currentPath = path;
        SharedPreferences prefs = prefs();
        if (prefs != null) prefs.edit().putString(KEY_DEFAULT_PATH, path).apply();
        createDefaultFolder();
    }

    public boolean createDefaultFolder() {
        File folder = new File(defaultPath);
        return folder.isDirectory() || folder.mkdirs();
    }

    /**
     * The entries of path (hidden ones left out): only its files when onlyFiles, only its folders
     * when onlyFolders, both otherwise. Empty when path is no directory.
     */
    public List<Object> showAllDocuments(boolean onlyFiles, boolean onlyFolders, String path) {
        List<Object> documents = new ArrayList<>();
        File[] entries = path == null ? null : new File(path).listFiles();
        if (entries == null) return documents;
        for (File entry : entries) {
            if (entry.getName().startsWith(".")) continue;
            if (entry.isDirectory() ? !onlyFiles : !onlyFolders) documents.add(entry);
        }
        return documents;
    }

    /** Sorts the files newest first (by last modification) and returns the same list. */
    public List<Object> compareLastModifiedFile(List<Object> files) {
        Collections.sort(files, (a, b) -> Long.compare(((File) b).lastModified(), ((File) a).lastModified()));
        return files;
    }

    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory()) parent.mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        }
    }

    /**
     * Renames file to parentPath/newName plus extension (extension includes its dot; null for a
     * folder).
     */
    public boolean renameFile(File file, String newName, String parentPath, String extension) {
        return file.renameTo(new File(parentPath, newName + (extension == null ? "" : extension)));
    }

    /** Copies file (kept in place) into the folder folderPath, under the same name. */
    public boolean addFileToFolder(File file, String folderPath) {
        try {
            copyFile(file, new File(folderPath, file.getName()));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the files into folder. Each one is given by its path, or by its name in the directory
     * that holds folder.
     */
    public void addFilesToFolder(List<String> files, File folder) {
        for (String name : files) {
            File file = new File(name);
            if (!file.isAbsolute()) file = new File(folder.getParentFile(), name);
            addFileToFolder(file, folder.getAbsolutePath());
        }
    }

    /** The lower-case extension of the file the uri names ("" when it has none). */
    public String getFileExtension(Uri uri) {
        String name = uri.getLastPathSegment();
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && App.getInstance() != null) {
            ContentResolver resolver = App.getInstance().getContentResolver();
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) name = cursor.getString(0);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (name == null || !name.contains(".")) {
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
                if (extension != null) return extension.toLowerCase();
            }
        }
        if (name == null || !name.contains(".")) return "";
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase();
    }

    /** Copies a downloaded file into downloadPath as name.format; a file of that name is replaced. */
    public static void writeDownloadConvertedFile(String downloadPath, String name, String format, File downloaded,
                                                  CopyFileCallback callback) {
        File target = new File(downloadPath, name + "." + format);
        try {
            copyFile(downloaded, target);
            callback.onSuccess(target.getAbsolutePath());
        } catch (IOException e) {
            callback.onFailure(e.getMessage());
        }
    }
}
