// Stand-in for com.codekidlabs:storagechooser (not served): a dialog that browses directories and hands the chosen one to OnSelectListener.
package com.codekidlabs.storagechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.zenvafen.musicconverter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StorageChooser {
    public interface OnSelectListener {
        void onSelect(String path);
    }

    private Activity activity;
    private boolean allowAddFolder;
    private OnSelectListener onSelectListener;
    private final File root = Environment.getExternalStorageDirectory();

    public void setOnSelectListener(OnSelectListener listener) { onSelectListener = listener; }

    /** Opens the chooser at the external storage root. */
    public void show() { open(root); }

    /** Lists the subdirectories of dir ("..", when below the root, goes up); OK picks dir. */
    private void open(File dir) {
        File[] listed = dir.listFiles(File::isDirectory);
        List<File> dirs = new ArrayList<>(listed == null ? Collections.emptyList() : Arrays.asList(listed));
        Collections.sort(dirs);
        boolean up = !dir.equals(root) && dir.getParentFile() != null;
        if (up) dirs.add(0, dir.getParentFile());
        String[] names = new String[dirs.size()];
        for (int i = 0; i < names.length; i++) names[i] = up && i == 0 ? ".." : dirs.get(i).getName();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(dir.getAbsolutePath())
                .setItems(names, (d, which) -> open(dirs.get(which)))
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (onSelectListener != null) onSelectListener.onSelect(dir.getAbsolutePath());
                })
                .setNegativeButton(android.R.string.cancel, null);
        if (allowAddFolder) builder.setNeutralButton(R.string.storage_chooser_new_folder, (d, w) -> askFolderName(dir));
        builder.show();
    }

    /** Asks a name, creates that folder in dir and opens it; an empty or failed name reopens dir. */
    private void askFolderName(File dir) {
        EditText name = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.storage_chooser_new_folder)
                .setView(name)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String folder = name.getText().toString().trim();
                    File created = new File(dir, folder);
                    open(!folder.isEmpty() && (created.isDirectory() || created.mkdirs()) ? created : dir);
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> open(dir))
                .show();
    }

    public static class Builder {
        private final StorageChooser chooser = new StorageChooser();

        public Builder withActivity(Activity activity) { chooser.activity = activity; return this; }

        /** The dialog is shown on the activity; the manager is not needed. */
        public Builder withFragmentManager(FragmentManager fragmentManager) { return this; }

        public Builder allowAddFolder(boolean allow) { chooser.allowAddFolder = allow; return this; }

        /** Browsing any folder below the root is always allowed. */
        public Builder allowCustomPath(boolean allow) { return this; }

        /** Only the directory chooser ("dir") exists here. */
        public Builder setType(String type) { return this; }

        public StorageChooser build() { return chooser; }
    }
}
