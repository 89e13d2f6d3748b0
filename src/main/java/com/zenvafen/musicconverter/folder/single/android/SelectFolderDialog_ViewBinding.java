/*
 * Connects SelectFolderDialog's recycler view field to the inflated layout and clears it again on
 * unbind. The lookup fails at bind time if the id is missing or the view is not a RecyclerView.
 */
package com.zenvafen.musicconverter.folder.single.android;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.musicconverter.R;

public class SelectFolderDialog_ViewBinding implements Unbinder {
  private SelectFolderDialog target;

  public SelectFolderDialog_ViewBinding(SelectFolderDialog target, View source) {
    this.target = target;

    target.selectFolderRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_folder_recycler_view, "field 'selectFolderRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectFolderDialog target = this.target;
    // The target is nulled after the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectFolderRecyclerView = null;
  }
}
