/*
 * Shows a list of File entries in a RecyclerView, one row each with the entry's name and a count
 * of its direct children. setFolders swaps in a new list and redraws all rows. onCreateViewHolder
 * inflates a row, and ButterKnife binds its two text views. onBindViewHolder passes the file at
 * that position to the holder's bind. Tapping a row sends the entry's name and the constructor's
 * isFolder flag to the listener.
 */
package com.zenvafen.musicconverter.folder.single.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvafen.musicconverter.R;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the folders of the directory shown in SelectFolderDialog, reusing the folder_item_layout
 * row; tapping one enters it.
 */
public class SelectFolderAdapter extends RecyclerView.Adapter<SelectFolderAdapter.SelectFolderViewHolder> {

    public interface SelectFolderAdapterListener{
        void enterFolder(String folderName, boolean isFolder);
    }

    private Context context;
    private List<File> folders;
    private SelectFolderAdapterListener listener;
    /**
     * Fixed at construction and passed unchanged with every tap; the adapter reads it nowhere
     * else.
     */
    private boolean isFolder;

    public SelectFolderAdapter(Context context, SelectFolderAdapterListener listener, boolean isFolder){
        this.context = context;
        this.listener = listener;
        this.isFolder = isFolder;
        // Starts empty so getItemCount returns 0 until setFolders is called.
        this.folders = new ArrayList<>();
    }

    @Override
    public SelectFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item_layout, parent, false);
        return new SelectFolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectFolderViewHolder viewHolder, int position) {
        viewHolder.bind(folders.get(position));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setFolders(List<File> folders){
        this.folders = folders;
        notifyDataSetChanged();
    }

    public class SelectFolderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.folder_name_text_view)
        TextView folderNameTextView;

        @BindView(R.id.file_count_text_view)
        TextView fileCountTextView;

        /**
         * Holders are recycled across positions, so the click handler reads the file from the
         * latest bind.
         */
        private File folder;

        public SelectFolderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(File folder){
            this.folder = folder;
            folderNameTextView.setText(folder.getName());
            String[] entries = folder.list();
            // File.list returns null when the path is not a readable directory, and that case
            // counts as 0; for example, three children give the plural string with 3.
            int fileCount = entries == null ? 0 : entries.length;
            // Only exactly 1 uses the singular string, as on Home.
            String fileNumber = fileCount == 1 ? context.getString(R.string.file, fileCount) : context.getString(R.string.files, fileCount);
            fileCountTextView.setText(fileNumber);
            // The listener receives the folder's name when the row is tapped.
            itemView.setOnClickListener(v -> listener.enterFolder(this.folder.getName(), isFolder));
        }
    }

}
