/*
 * Shows the folder screen's entries and routes taps back to FolderSingleViewLegacy: folders go to
 * clickFolder, files to clickConvertedFile. setData replaces the whole list, and addItem and the
 * two removeItem methods edit it. addItem with loading true also marks that entry as newItem. Its
 * row then stays without a click action and shows a progress bar until updateItem clears the mark.
 */
package com.zenvafen.musicconverter.folder.single.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.folder.single.vp.FolderSingleViewLegacy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The folder screen's list: converted files and subfolders, newest insertions at position 0. As on
 * Home, an entry whose name has no dot is a folder. Rows reuse converted_file_item and
 * folder_item_layout.
 */
public class ConvertedFileInFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns these values and onCreateViewHolder compares against them to pick
     * the layout, so the two must agree.
     */
    private static final int VIEW_TYPE_FILE = 0;
    private static final int VIEW_TYPE_FOLDER = 1;

    private final FolderSingleViewLegacy folderView;
    private List<Object> list = new ArrayList<>();
    /** While true, the row equal to newItem shows its progress bar and takes no click. */
    private boolean itemLoading;
    private File newItem;

    public ConvertedFileInFolderAdapter(FolderSingleViewLegacy folderView) {
        this.folderView = folderView;
    }

    @Override
    public int getItemViewType(int position) {
        // A name such as "Rock" gives VIEW_TYPE_FOLDER and "song.mp3" gives VIEW_TYPE_FILE. A
        // folder whose name holds a dot is therefore shown as a file.
        return ((File) list.get(position)).getName().contains(".") ? VIEW_TYPE_FILE : VIEW_TYPE_FOLDER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_TYPE_FILE ? R.layout.converted_file_item : R.layout.folder_item_layout;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        File file = (File) list.get(position);
        View view = holder.itemView;
        if (getItemViewType(position) == VIEW_TYPE_FOLDER) {
            // File.list() returns null when the path is not a directory or cannot be read, and
            // that counts as zero. A count of 1 picks R.string.file; any other count, 0 included,
            // picks R.string.files, with the count as the format argument.
            String[] children = file.list();
            int count = children == null ? 0 : children.length;
            ((TextView) view.findViewById(R.id.folder_name_text_view)).setText(file.getName());
            ((TextView) view.findViewById(R.id.file_count_text_view)).setText(
                    view.getContext().getString(count == 1 ? R.string.file : R.string.files, count));
            view.setOnClickListener(v -> folderView.clickFolder(file));
            return;
        }
        int icon = 0;
        // Takes the text after the last dot, so "live.set.flac" gives "flac". Matching is
        // case-sensitive, so "MP3" matches no case and icon stays 0.
        switch (file.getName().substring(file.getName().lastIndexOf(".") + 1)) {
            case "aac": icon = R.drawable.ic_aac; break;
            case "flac": icon = R.drawable.ic_flac; break;
            case "m4a": icon = R.drawable.ic_m4a; break;
            case "mp3": icon = R.drawable.ic_mp3; break;
            case "ogg": icon = R.drawable.ic_ogg; break;
            case "wav": icon = R.drawable.ic_wav; break;
            case "wma": icon = R.drawable.ic_wma; break;
        }
        // Icon 0 means no match, and the thumbnail then keeps its current image.
        if (icon != 0) ((ImageView) view.findViewById(R.id.thumbnail_iv)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.file_name_tv)).setText(file.getName());
        ((TextView) view.findViewById(R.id.file_last_modified_tv)).setText(
                new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(file.lastModified()));
        // After updateItem, newItem is null and equals(null) is false, so no row shows loading.
        boolean loading = itemLoading && file.equals(newItem);
        view.findViewById(R.id.progress_bar).setVisibility(loading ? View.VISIBLE : View.GONE);
        view.setOnClickListener(loading ? null : v -> folderView.clickConvertedFile(file));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Clears the loading state and redraws every row. */
    public void updateItem() {
        itemLoading = false;
        newItem = null;
        notifyDataSetChanged();
    }

    /** Keeps the caller's list itself. */
    public void setData(List<Object> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** Adds at the top; an entry already listed is ignored. */
    public void addItem(Object item, boolean loading) {
        // File.equals compares paths, so re-adding the same path is ignored and the loading state
        // is not touched.
        if (list.contains(item)) return;
        itemLoading = loading;
        // A non-File item leaves the previous newItem in place, while itemLoading still takes the
        // new flag.
        if (item instanceof File) newItem = (File) item;
        // Writes into the list given to setData, so the caller's list changes too.
        list.add(0, item);
        notifyItemInserted(0);
    }

    public void removeItem(Object item) {
        // Removes the first equal entry. An absent item leaves the list unchanged, but every row
        // is still redrawn.
        list.remove(item);
        notifyDataSetChanged();
    }

    /** Removes the first entry, if any. */
    public void removeItem() {
        // Index 0 holds the entry most recently inserted by addItem, unless setData has replaced
        // the list since.
        if (!list.isEmpty()) list.remove(0);
        notifyDataSetChanged();
    }
}
