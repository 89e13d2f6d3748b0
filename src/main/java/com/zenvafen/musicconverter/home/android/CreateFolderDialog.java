/*
 * Asks the user for a new folder name in a dialog whose edit text validates itself. Two validators
 * check the text: one asks the attached listener whether the name is taken, the other rejects
 * empty input. The listener is taken from the hosting context in onAttach and dropped in onDetach,
 * so the taken-name check only consults it while attached. onStart focuses the field and asks for
 * the soft keyboard.
 */
package com.zenvafen.musicconverter.home.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;
import com.zenvafen.musicconverter.R;

public class CreateFolderDialog extends DialogFragment {

    public static final String TAG = "CreateFolderDialog";

    public interface CreateFolderDialogListener {
        void onFinishedCreateFolder(String folderName);
        /**
         * Returns true for a name that is taken; the validator below negates the result, so true
         * marks the text invalid.
         */
        boolean onValidatedFolderName(String folderName);
    }

    CreateFolderDialogListener listener;

    @BindView(R.id.enter_folder_name_edit_text)
    MaterialEditText materialEditText;

    @Override
    public void onStart() {
        super.onStart();
        // post defers the focus and keyboard request until the view's queue runs it, after the
        // dialog has been shown and the view attached.
        materialEditText.post(() -> {
            materialEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(materialEditText, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.enter_folder_name_layout, null, false);

        ButterKnife.bind(this, view);

        // With auto-validate on, the validators run again as the text changes and the failing
        // validator's message is shown under the field.
        materialEditText.setAutoValidate(true);

        materialEditText.addValidator(new METValidator(getString(R.string.name_is_taken)){
            @Override
            public boolean isValid(CharSequence text, boolean isEmpty) {
                if (listener != null) {
                    return !listener.onValidatedFolderName(text.toString());
                }
                // With no listener attached, the taken-name validator always fails, so no name
                // passes while the dialog is detached.
                return false;
            }
        });

        materialEditText.addValidator(new METValidator(getString(R.string.please_enter_folder_name)){
            @Override
            public boolean isValid(CharSequence text, boolean isEmpty) {
                return !isEmpty;
            }
        });

        materialEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs both validators on the initial text, so a failing check shows its error before the
        // user types.
        materialEditText.validate();

        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement CreateFolderDialogListener; any other context makes this
        // cast throw ClassCastException.
        listener = (CreateFolderDialogListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
