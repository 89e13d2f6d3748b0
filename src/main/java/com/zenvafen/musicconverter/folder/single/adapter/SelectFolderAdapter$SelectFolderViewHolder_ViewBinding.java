/*
 * Fills the two text fields of a folder row's view holder from the row's views, and clears them
 * again on unbind. The holder can read these fields only after this constructor has run.
 */
package com.zenvafen.musicconverter.folder.single.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.musicconverter.R;

public class SelectFolderAdapter$SelectFolderViewHolder_ViewBinding implements Unbinder {
  private SelectFolderAdapter.SelectFolderViewHolder target;

  public SelectFolderAdapter$SelectFolderViewHolder_ViewBinding(SelectFolderAdapter.SelectFolderViewHolder target,
      View source) {
    this.target = target;

    // Required lookups throw when the id is missing from the row or the view is not a TextView, so
    // a layout mismatch fails when the row is bound rather than later.
    target.folderNameTextView = Utils.findRequiredViewAsType(source, R.id.folder_name_text_view, "field 'folderNameTextView'", TextView.class);
    target.fileCountTextView = Utils.findRequiredViewAsType(source, R.id.file_count_text_view, "field 'fileCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectFolderAdapter.SelectFolderViewHolder target = this.target;
    // A second unbind throws, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.folderNameTextView = null;
    target.fileCountTextView = null;
  }
}
