// Stand-in for the droidninja FilePicker library (not served): builds a pick and starts
// FilePickerActivity, which lets the user pick with the system document picker and answers
// request FilePickerConst.REQUEST_CODE_DOC (234) with the Uris under "SELECTED_DOCS".
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import droidninja.filepicker.models.FileType;

import java.util.ArrayList;

public class FilePickerBuilder {

    /** Starts a new pick: the types and limit of an earlier one are dropped. */
    public static FilePickerBuilder getInstance() {
        PickerManager.reset();
        return new FilePickerBuilder();
    }

    public FilePickerBuilder addFileSupport(String title, String[] extensions, int drawable) {
        PickerManager.fileTypes.add(new FileType(extensions));
        return this;
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        PickerManager.maxCount = maxCount;
        return this;
    }

    /** The stand-in offers only the types given with addFileSupport (no default document types). */
    public FilePickerBuilder enableDocSupport(boolean enable) {
        return this;
    }

    /** The system picker starts with nothing selected. */
    public FilePickerBuilder setSelectedFiles(ArrayList<Uri> selectedFiles) {
        return this;
    }

    /** The stand-in always browses with the system picker. */
    public FilePickerBuilder enableBrowseMore(boolean enable) {
        return this;
    }

    /** The stand-in has no screen of its own to theme. */
    public FilePickerBuilder setActivityTheme(int theme) {
        return this;
    }

    public void pickFile(Activity activity) {
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), FilePickerConst.REQUEST_CODE_DOC);
    }

    public void pickFile(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), FilePickerActivity.class),
                FilePickerConst.REQUEST_CODE_DOC);
    }
}
