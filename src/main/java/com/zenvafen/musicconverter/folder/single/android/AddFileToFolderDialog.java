/*
 * Wraps a MaterialDialog around a RecyclerView of converted files and hands its buttons and
 * lifecycle to the host activity. onAttach casts the host to the listener, and onCreateDialog
 * builds the adapter, the view and the dialog with Finish disabled. onStart then asks the host for
 * the files, and the host sends them back through populateConvertedFiles. The host later toggles
 * Finish through setEnableFinishButton, and onDetach drops the listener.
 */
package com.zenvafen.musicconverter.folder.single.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.folder.single.adapter.AddConvertedFileAdapter;
import com.zenvafen.musicconverter.util.DialogsUtils;

import java.util.List;

/**
 * Lists the converted files that can be added to a folder; the user ticks some and Finish hands
 * them to the host. The host activity implements AddFileToFolderDialogListener and
 * AddConvertedFileAdapter.AddConvertedFileAdapterListener, and fills the list through
 * populateConvertedFiles when asked in onStart.
 */
public class AddFileToFolderDialog extends DialogFragment {

    /**
     * Arguments key for the folder name, which is shown in the dialog title.
     */
    private static final String FOLDER_NAME = "FOLDER_NAME";

    /**
     * onPopulatedConvertedFiles runs on every onStart, so the host can be asked more than once.
     * The other two run from the two button callbacks given to DialogsUtils.
     */
    public interface AddFileToFolderDialogListener {
        void onPopulatedConvertedFiles();
        void onFinishedAddFiles();
        void onPressedBackFromAddFiles();
    }

    private AddFileToFolderDialogListener listener;
    private AddConvertedFileAdapter adapter;
    /**
     * Null until onCreateDialog runs, which is why setEnableFinishButton checks it.
     */
    private MaterialDialog dialog;

    /**
     * The folder name goes into the fragment arguments, so it is still there when the framework
     * recreates the fragment.
     */
    public static AddFileToFolderDialog create(String folderName) {
        AddFileToFolderDialog dialog = new AddFileToFolderDialog();
        Bundle args = new Bundle();
        args.putString(FOLDER_NAME, folderName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement
        // AddFileToFolderDialogListener.
        listener = (AddFileToFolderDialogListener) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The same activity must also implement the adapter's listener, or this cast throws.
        adapter = new AddConvertedFileAdapter((AddConvertedFileAdapter.AddConvertedFileAdapterListener) getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.add_file_to_folder_layout, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.add_file_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Each callback returns null to meet the return type of the Kotlin function type it is
        // passed as.
        dialog = DialogsUtils.INSTANCE.showAddFileToFolderDialog(getContext(),
                getString(R.string.add_files_to_folder, getArguments().getString(FOLDER_NAME)), view, () -> {
                    listener.onFinishedAddFiles();
                    return null;
                }, () -> {
                    listener.onPressedBackFromAddFiles();
                    return null;
                });
        // Finish is enabled once a file is ticked (enableAddFileFinishButton).
        setEnableFinishButton(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host should answer by calling populateConvertedFiles; adapter already exists here
        // because onCreateDialog runs before onStart.
        listener.onPopulatedConvertedFiles();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Needs onCreateDialog to have run first, since adapter is created there.
     */
    public void populateConvertedFiles(List<Object> files) {
        adapter.setData(files);
    }

    public void setEnableFinishButton(boolean enable) {
        // Does nothing before the dialog exists.
        if (dialog != null) DialogsUtils.INSTANCE.getDialogButton(dialog, WhichButton.POSITIVE).setEnabled(enable);
    }
}
