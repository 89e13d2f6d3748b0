/*
 * Factory helpers that build material dialogs for adding files to a folder, selecting a folder and
 * previewing music. Each one puts a caller-supplied view in the body, wires button callbacks and
 * returns the dialog produced by its final configuration call.
 */
package com.zenvafen.musicconverter.util

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.zenvafen.musicconverter.R

object DialogsUtils {


    fun createDialog(context: Context): MaterialDialog {
        return with(MaterialDialog(context)) {
            // Returns the new dialog unchanged, so the caller configures it.
            this
        }
    }


    fun showAddFileToFolderDialog(
        context: Context,
        title: String,
        body: View,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit
    ) = with(MaterialDialog(context)) {
        title(text = title)
        customView(
            view = body
        )
        positiveButton(R.string.finish) { onPositiveClick() }
        negativeButton(R.string.back) { onNegativeClick() }
    }

    fun showSelectFolderDialog(
        context: Context,
        title: String,
        body: View,
        onPositiveClick: () -> Unit,
        onNeutralClick: () -> Unit
    ) = with(MaterialDialog(context)) {
        title(text = title)
        customView(
            view = body
        )
        positiveButton(R.string.finish) { onPositiveClick() }
        neutralButton(R.string.back) { onNeutralClick() }
        negativeButton(R.string.cancel) { it.dismiss() }
        // Buttons stop closing the dialog on click, so the cancel button dismisses it explicitly
        // and the finish and back callbacks must dismiss it themselves if needed.
        noAutoDismiss()
        // Back presses and outside taps cannot close it either, which leaves closing to the
        // buttons.
        cancelable(false)

    }

    fun showMusicPreviewDialog(context: Context, view: View) = with(MaterialDialog(context)) {
        // Sizes the dialog to the preview view rather than the default width.
        customView(
            view = view,
            dialogWrapContent = true
        )
    }

    fun getDialogButton(
        dialog: MaterialDialog,
        which: WhichButton
    ): DialogActionButton = dialog.getActionButton(which)

}
