package com.zenvafen.musicconverter.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.data.models.Folder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists folders from the data layer, reusing the folder_item_layout row.
 */
public class SelectFolderAdapter extends RecyclerView.Adapter<SelectFolderAdapter.SelectFolderViewHolder> {

    public interface SelectFolderAdapterListener{
        void addFolder(Long id);
        void removeFolder(Long id);
    }

    private Context context;
    private List<Folder> folders;
    private SelectFolderAdapterListener listener;

    public SelectFolderAdapter(Context context, SelectFolderAdapterListener listener){
        this.context = context;
        this.listener = listener;
        this.folders = new ArrayList<>();
    }

    @Override
    public SelectFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
    public void setFolders(List<Folder> folders){
        this.folders = folders;
        notifyDataSetChanged();
    }

    public class SelectFolderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.folder_name_text_view)
        TextView folderNameTextView;

        @BindView(R.id.file_count_text_view)
        TextView fileCountTextView;

        private Folder folder;

        public SelectFolderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Folder folder){
            this.folder = folder;
            folderNameTextView.setText(folder.getFolderName());
            int fileCount = this.folder.getConvertedFileCount();
            // Counts of 0 or 1 use the singular string; only counts above 1 use the plural.
            String fileNumber = this.folder.getConvertedFileCount() > 1 ? context.getString(R.string.files, fileCount) : context.getString(R.string.file, fileCount);
            fileCountTextView.setText(fileNumber);
            // The listener receives the folder's id via getId() when the row is tapped.
            itemView.setOnClickListener(v -> listener.removeFolder(this.folder.getId()));
        }
    }

}
