// Stand-in for the droidninja FilePicker library (not served): a file type the picker offers.
package droidninja.filepicker.models;

public class FileType {
    public final String title;
    public final String[] extensions;
    public final int drawable;

    public FileType(String title, String[] extensions, int drawable) {
        this.title = title;
        this.extensions = extensions;
        this.drawable = drawable;
    }
}
