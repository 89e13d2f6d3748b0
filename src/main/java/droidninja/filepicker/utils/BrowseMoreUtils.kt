/*
 * Builds a system file-chooser intent limited to the MIME types of the picker's configured file
 * extensions.
 */
package droidninja.filepicker.utils

import android.content.Intent
import android.os.Build
import android.webkit.MimeTypeMap
import droidninja.filepicker.PickerManager

object BrowseMoreUtils {

    /**
     * Creates an intent to browse for more files of the picker's file types
     */
    fun createBrowseMoreIntent(): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"

        val mimeTypes = LinkedHashSet<String>()
        for (ty in PickerManager.fileTypes) {
            for (s in ty.extensions)
                // Extensions with no known MIME type are skipped, and the set drops duplicates
                // while keeping first-seen order.
                mimeTypes.add(MimeTypeMap.getSingleton().getMimeTypeFromExtension(s) ?: continue)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
        }

        intent.addCategory(Intent.CATEGORY_OPENABLE)

        return intent
    }

}
