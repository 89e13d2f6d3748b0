/*
 * Shows a list of folders in a dialog so the user can pick where a track is moved or copied. The
 * host activity drives the navigation: it must implement SelectFolderDialogListener and the
 * adapter's listener, because both are cast from it. In onStart the dialog asks the host to
 * populate folders, and the host answers by calling populateFolders with a path and its
 * subfolders, which retitles the dialog and fills the adapter. One dialog callback reports the
 * finish and dismisses, and the other asks the host to go back to the parent folder.
 * setEnableFinishButton lets the host toggle the positive button after the dialog is built.
 */
package com.zenvafen.musicconverter.folder.single.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.folder.single.adapter.SelectFolderAdapter;
import com.zenvafen.musicconverter.util.DialogsUtils;
import com.zenvafen.musicconverter.util.FileUtil;

import java.io.File;
import java.util.List;

public class SelectFolderDialog extends DialogFragment {

    public static final String TAG = "SelectFolderDialog";
    @BindView(R.id.select_folder_recycler_view)
    RecyclerView selectFolderRecyclerView;
    /**
     * Set in onAttach from the host context and cleared in onDetach, so callbacks only reach a
     * host while the fragment is attached.
     */
    SelectFolderDialogListener listener;
    /**
     * Both this field and currentFolderPath stay null until the first populateFolders call, so the
     * back callback does nothing before then.
     */
    private String backedFolderName;
    private String currentFolderPath;
    private boolean isAFolder;
    private boolean isButtonEnabled;
    private boolean isMoving;
    /**
     * Stays null until onCreateDialog runs. setEnableFinishButton checks for null, but
     * populateFolders uses it directly, so populateFolders must run after the dialog is created.
     */
    MaterialDialog dialog;
    SelectFolderAdapter selectFolderAdapter;

    public interface SelectFolderDialogListener {
        void onBackFolder(String backedFolderName, boolean isFolder);
        void onPopulatedFolders(boolean isFolder);
        void onFinishedSelectFolder(boolean isFolder);
    }

    /**
     * Flags go into the arguments, so each instance keeps its own, also when it is restored.
     */
    public static SelectFolderDialog newInstance(boolean isFolder, boolean buttonEnabled, boolean isMoving) {
        Bundle args = new Bundle();
        args.putBoolean("isAFolder", isFolder);
        args.putBoolean("isButtonEnabled", buttonEnabled);
        args.putBoolean("isMoving", isMoving);
        SelectFolderDialog dialog = new SelectFolderDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAFolder = requireArguments().getBoolean("isAFolder");
        isButtonEnabled = requireArguments().getBoolean("isButtonEnabled");
        isMoving = requireArguments().getBoolean("isMoving");
        // The adapter is built here so it already exists when onCreateDialog attaches it. A
        // ClassCastException is thrown if the activity does not implement
        // SelectFolderAdapterListener.
        selectFolderAdapter = new SelectFolderAdapter(getContext(), (SelectFolderAdapter.SelectFolderAdapterListener) getActivity(), isAFolder);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after onCreateDialog, so the dialog and the adapter exist when the host
        // replies with populateFolders.
        listener.onPopulatedFolders(isAFolder);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.select_folder_layout, null, false);
        ButterKnife.bind(this, dialogView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation());
        selectFolderRecyclerView.addItemDecoration(itemDecoration);
        selectFolderRecyclerView.setLayoutManager(linearLayoutManager);
        selectFolderRecyclerView.setNestedScrollingEnabled(false);
        selectFolderRecyclerView.setAdapter(selectFolderAdapter);
        ((SimpleItemAnimator) selectFolderRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The first title uses "MP3 Converter" as the folder name until populateFolders replaces
        // it.
        dialog = DialogsUtils.INSTANCE.showSelectFolderDialog(getContext(), getResources().getString(isMoving ? R.string.folder_current_to_move : R.string.folder_current_to_copy, "MP3 Converter"), dialogView, () -> {
            listener.onFinishedSelectFolder(isAFolder);
            dismiss();
            return null;
        }, () -> {
            // There is no going back above the default directory.
            if (currentFolderPath != null && !currentFolderPath.equals(FileUtil.defaultPath))
                listener.onBackFolder(backedFolderName, isAFolder);
            return null;
        });
        // The positive button's state comes from the flag given to newInstance.
        DialogsUtils.INSTANCE.getDialogButton(dialog, WhichButton.POSITIVE).setEnabled(isButtonEnabled);
        return dialog;
    }

    public void setEnableFinishButton(boolean enable) {
        // Before the dialog exists this call is a no-op, and the button keeps the state from the
        // isButtonEnabled flag.
        if (dialog != null) DialogsUtils.INSTANCE.getDialogButton(dialog, WhichButton.POSITIVE).setEnabled(enable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A ClassCastException is thrown here if the host context does not implement
        // SelectFolderDialogListener.
        listener = (SelectFolderDialogListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void populateFolders(String folderPath, List<File> folders) {
        // Example: "/sdcard/MP3 Converter/Rock" gives "Rock" and a back name of "MP3 Converter".
        // Unless the last segment is "MP3 Converter", folderPath must contain "/" or the substring
        // below throws.
        String fixedFolderName = folderPath.substring(folderPath.lastIndexOf("/") + 1);
        // At the root folder, going back leads to the default path
        String backedFolderPath = !fixedFolderName.equals("MP3 Converter") ? folderPath.substring(0, folderPath.lastIndexOf("/")) : FileUtil.defaultPath;
        // At the root folder, the back name is the last segment of FileUtil.defaultPath.
        this.backedFolderName = backedFolderPath.substring(backedFolderPath.lastIndexOf("/") + 1);
        currentFolderPath = folderPath;
        // The title is rebuilt with the current folder's own name, for example "Rock", using the
        // move or copy string.
        dialog.title(null, getResources().getString(isMoving ? R.string.folder_current_to_move : R.string.folder_current_to_copy, fixedFolderName));
        // The adapter receives the new subfolder list as given, and an empty list shows no rows.
        selectFolderAdapter.setFolders(folders);
    }
}
