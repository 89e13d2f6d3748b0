// Stand-in for the droidninja FilePicker library (not served): a file type the picker offers.
package droidninja.filepicker.models;

public class FileType {
    public final String[] extensions;

    public FileType(String[] extensions) {
        this.extensions = extensions;
    }
}
