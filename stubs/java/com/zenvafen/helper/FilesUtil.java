// Stand-in for the maker's helper library (not published): FilesUtil copies a picked content:// file
// into the app cache so it can be read as a plain file.
package com.zenvafen.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FilesUtil {

    private FilesUtil() {
    }

    /** Copies the content to cache/picked/&lt;display name&gt; and returns that file's Uri. */
    public static Uri contentToFile(Uri uri, Context context) throws IOException {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        } catch (RuntimeException ignored) {
            // A provider without a display name: the Uri's last segment names the copy.
        }
        if (name == null || name.isEmpty()) name = uri.getLastPathSegment();
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
        }
        return Uri.fromFile(file);
    }
}
