package com.zenvafen.musicconverter.folder.single.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvafen.musicconverter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the converted files that can be added to a folder, one tick box each. The ticks live in
 * the listener (the presenter's selection), keyed by the file's absolute path.
 */
public class AddConvertedFileAdapter extends RecyclerView.Adapter<AddConvertedFileAdapter.ViewHolder> {

    public interface AddConvertedFileAdapterListener {
        void addConvertedFile(String path);
        void removeConvertedFile(String path);
        boolean containsFile(String path);
    }

    private final AddConvertedFileAdapterListener listener;
    private List<Object> files = new ArrayList<>();

    public AddConvertedFileAdapter(AddConvertedFileAdapterListener listener) {
        this.listener = listener;
    }

    public void setData(List<Object> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_converted_file_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = ((File) files.get(position)).getAbsolutePath();
        CheckBox checkBox = (CheckBox) holder.itemView;
        // The old listener is dropped first, so setChecked on a recycled row does not report a tick.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(new File(path).getName());
        checkBox.setChecked(listener.containsFile(path));
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) listener.addConvertedFile(path);
            else listener.removeConvertedFile(path);
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
