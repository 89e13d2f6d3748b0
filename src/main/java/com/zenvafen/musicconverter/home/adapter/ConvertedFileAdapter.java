/*
 * Backs the home screen's list of converted audio files and folders with a single RecyclerView
 * adapter. A File whose name contains a dot becomes a history row with ConvertedFileViewHolder,
 * and a File without one becomes a folder row with FolderViewHolder. Any other object, such as a
 * native ad at the head, is typed as history but never bound. addItem puts a new entry on top and
 * can mark it as loading until updateItem clears the mark, while removeNativeAds and the
 * no-argument removeItem trim position 0.
 */
package com.zenvafen.musicconverter.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.home.vp.HomeContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ConvertedFileAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * The view type decides both which layout is inflated and which holder class onBindViewHolder
     * casts to, so the two methods must agree on it.
     */
    private static final int VIEW_TYPE_HISTORY = 0;
    private static final int  VIEW_TYPE_FOLDER = 1;
    private Context context;
    /**
     * A mixed list of File rows and possibly a UnifiedNativeAd at position 0. setData stores the
     * caller's list itself, and the add and remove methods then change that same list in place.
     */
    private List<Object> list;
    /**
     * itemLoading and newItem together mark the one row that shows a spinner; updateItem resets
     * both.
     */
    private boolean itemLoading;
    private File newItem;
    private HomeContract.View homeView;

    public ConvertedFileAdapter(Context context, HomeContract.View homeView) {
        this.context = context;
        this.list = new ArrayList<>();
        this.homeView = homeView;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = list.get(position);
        if (object instanceof File){
            File file = (File) object;
            // Only the text from the last slash onward is checked, so a dot in a parent folder's
            // name does not count. For /music/song.mp3 the part is /song.mp3, giving a history
            // row; for /music/Rock it is /Rock, giving a folder row.
            String fileName = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/"));
            if (fileName.contains(".")){
                return VIEW_TYPE_HISTORY;
            }else{
                return VIEW_TYPE_FOLDER;
            }
        }else{
            return VIEW_TYPE_HISTORY;
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HISTORY){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.converted_file_item, parent, false);
            return new ConvertedFileViewHolder(view, homeView);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item_layout, parent, false);
            return new FolderViewHolder(view, homeView);
        }


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // A native ad has no row of its own here; only files and folders are bound.
        if (!(list.get(position) instanceof File)) return;
        File file = (File) list.get(position);
        if (type == VIEW_TYPE_HISTORY){
            ConvertedFileViewHolder historyViewHolder = (ConvertedFileViewHolder)holder;
            // Only the row equal to newItem shows loading, and only while itemLoading is true;
            // other rows bind normally.
            historyViewHolder.bind(context, file, itemLoading && newItem != null && newItem.equals(file));
        } else if (type == VIEW_TYPE_FOLDER) {
            FolderViewHolder folderViewHolder = (FolderViewHolder)holder;
            folderViewHolder.bind(context, file);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void removeNativeAds(){
        // Only a native ad at position 0 is removed; an ad anywhere else stays in the list.
        if (!list.isEmpty() && list.get(0) instanceof UnifiedNativeAd){
            list.remove(0);
            notifyItemRemoved(0);
        }
    }

    public void updateItem(){
        itemLoading = false;
        newItem = null;
        notifyDataSetChanged();
    }

    public void setData(List<Object> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void addItem(Object o, boolean loading){
        // contains compares with equals, so adding an equal File a second time is ignored and the
        // loading flag is left unchanged.
        if (list.contains(o)) return;
        itemLoading = loading;
        // A non-File object keeps the previous newItem, but itemLoading is still overwritten.
        if(o instanceof File) newItem = (File) o;
        list.add(0, o);
        notifyItemInserted(0);
    }

    public void removeItem(Object o){
        list.remove(o);
        notifyDataSetChanged();
    }

    public void removeItem(){
        // Removes whatever sits at the top, ad or file, without checking its type.
        if(list.size()>0) list.remove(0);
        notifyDataSetChanged();
    }
}
