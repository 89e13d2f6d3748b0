// Stand-in for the droidninja FilePicker library (not served): opens the system document picker
// for the types in PickerManager and returns what the user picked as the "SELECTED_DOCS" list.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import droidninja.filepicker.utils.BrowseMoreUtils;

import java.util.ArrayList;

public class FilePickerActivity extends Activity {
    private static final int REQUEST_SYSTEM_PICKER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = BrowseMoreUtils.INSTANCE.createBrowseMoreIntent();
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, PickerManager.maxCount != 1);
            startActivityForResult(intent, REQUEST_SYSTEM_PICKER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> docs = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    docs.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                docs.add(data.getData());
            }
        }
        // The system picker sets no limit on how many documents are chosen, so any past maxCount
        // are dropped silently here; the library's own screen stops selection at the limit
        // instead.
        if (PickerManager.maxCount > 0 && docs.size() > PickerManager.maxCount) {
            docs.subList(PickerManager.maxCount, docs.size()).clear();
        }
        if (docs.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS, docs));
        }
        finish();
    }
}
