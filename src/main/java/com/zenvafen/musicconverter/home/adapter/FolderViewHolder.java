/*
 * Shows one folder row in the home list: the folder's name and how many entries it holds, with
 * taps sent to the home view's clickFolder. The count comes from a directory built from
 * FileUtil.defaultPath and the folder's name, not from the path of the File passed in.
 */
package com.zenvafen.musicconverter.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.home.vp.HomeContract;
import com.zenvafen.musicconverter.util.FileUtil;

import java.io.File;

public class FolderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.folder_name_text_view)
    TextView folderNameTextView;

    @BindView(R.id.file_count_text_view)
    TextView fileCountTextView;

    private HomeContract.View homeView;

    public FolderViewHolder(View itemView, HomeContract.View homeView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.homeView = homeView;
    }

    public void bind(Context context, File folder) {

        // The listener captures the folder given to this bind, so rebinding a recycled row
        // replaces it.
        itemView.setOnClickListener(v -> homeView.clickFolder(folder));

        folderNameTextView.setText(folder.getName());
        // Only the name is reused, so a folder stored elsewhere is counted as if it sat directly
        // under defaultPath.
        File folderDir = new File(FileUtil.defaultPath + "/" + folder.getName());
        // list() returns null when the path is not a readable directory, and the count text is
        // then cleared so a recycled row drops its old count. list() is called twice, so the count
        // comes from a second listing.
        if (folderDir.list() != null) {
            int count = folderDir.list().length;
            Resources res = context.getResources();
            String fileNumber = null;
            // A count of 1 uses the singular string, and every other count, including 0, uses the
            // plural; both receive the number as a format argument.
            if (count == 1) {
                fileNumber = res.getString(R.string.file, count);
            } else {
                fileNumber = res.getString(R.string.files, count);
            }
            fileCountTextView.setText(fileNumber);
        } else {
            fileCountTextView.setText("");
        }

    }
}
