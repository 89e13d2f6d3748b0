/*
 * Static helpers that let Robolectric tests act on screens as a user would. They set a fresh
 * storage directory as the app's default and current path, write small files, and reach the latest
 * dialog to click a row, type text or press its positive button. Most actions end by draining the
 * main looper, so work posted by a click has run before the caller asserts. Text lookup walks the
 * view tree depth first and ends each TextView's text with a newline; row() relies on that newline
 * so a name matches only text that ends with it.
 */
package com.zenvafen.musicconverter.folder.single.android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.zenvafen.musicconverter.TestServer;
import com.zenvafen.musicconverter.util.DialogsUtils;
import com.zenvafen.musicconverter.util.FileUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the folder tests do as a user: pick sheet rows, answer dialogs, find list rows. */
public final class FolderUi {
    private FolderUi() {
    }

    /** A fresh "MP3 Converter" directory made the default one, with write permission granted. */
    public static File freshRoot() {
        TestServer.start();
        File root = new File(Environment.getExternalStorageDirectory(), "MP3 Converter");
        // mkdirs() returns false when the directory already exists, and the result is ignored, so
        // a directory that is already there is reused as is.
        root.mkdirs();
        // Both paths are static, so the value stays for the rest of the process until a later call
        // sets them again.
        FileUtil.defaultPath = FileUtil.currentPath = root.getAbsolutePath();
        // Only WRITE_EXTERNAL_STORAGE is granted here, through the shadow of the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return root;
    }

    /**
     * Creates any missing parent directories, then writes four bytes and replaces earlier content.
     * The file must have a parent path. Returns the same File so a call can be nested in an
     * expression.
     */
    public static File write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3, 4});
        }
        return file;
    }

    public static void idle() {
        // Runs the tasks queued on the main looper that are due now, so shown dialogs, click
        // handlers and list updates are done when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog latest() {
        // Idling first makes sure a dialog shown by a posted task is already the latest one
        // recorded.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a row of the bottom sheet on screen. */
    public static void pick(int menuId) {
        // The menu id is looked up in the latest dialog's view tree, so the sheet must be the most
        // recent dialog shown.
        latest().findViewById(menuId).performClick();
        idle();
    }

    /** Types into the input dialog on screen and presses OK. */
    public static void type(String text) {
        // The latest dialog must be an AppCompat AlertDialog. The text goes into the first
        // EditText found depth first in its window.
        AlertDialog dialog = (AlertDialog) latest();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Presses the positive button of the latest dialog, which must be an AppCompat AlertDialog.
     */
    public static void ok() {
        ((AlertDialog) latest()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static View button(MaterialDialog dialog, WhichButton which) {
        // Button lookup is left to the app's DialogsUtils singleton, so tests reach the same view
        // the app enables and disables.
        return DialogsUtils.INSTANCE.getDialogButton(dialog, which);
    }

    /**
     * A TextView returns at once, so its own children are not visited. Views that are neither
     * TextView nor ViewGroup add nothing. For example, a row with the name "Rock" and the count "2
     * files" yields "Rock\n2 files\n".
     */
    public static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    public static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** Lays the list out and gives the row showing name (null when none). */
    public static View row(RecyclerView list, String name) {
        // A fixed 1080 by 4000 exact size makes the RecyclerView attach child views for the rows
        // that fit. Rows that would lie below that height are not children and cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // "Rock" matches "Rock\n2 files\n" but not "Rockabilly\n". The first matching child
            // wins.
            if (texts(child).contains(name + "\n")) return child;
        }
        return null;
    }

    public static void click(RecyclerView list, String name) {
        View row = row(list, name);
        // Fails the test with the missing name instead of letting a null click throw.
        assertNotNull("no row " + name, row);
        row.performClick();
        idle();
    }

    /**
     * Depth-first search that can return the view itself. It returns the first instance of type,
     * or null when there is none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
