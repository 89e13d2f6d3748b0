// Stand-in for the droidninja FilePicker library (not served): the settings of the current pick.
package droidninja.filepicker;

import droidninja.filepicker.models.FileType;

import java.util.ArrayList;

public final class PickerManager {
    /** Types offered, read by utils.BrowseMoreUtils for the system picker's mime types. */
    public static final ArrayList<FileType> fileTypes = new ArrayList<>();
    /** How many files the user may pick; -1 for no limit. */
    public static int maxCount = -1;

    private PickerManager() {
    }

    static void reset() {
        fileTypes.clear();
        maxCount = -1;
    }
}
