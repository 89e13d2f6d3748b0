/*
 * ButterKnife Unbinder for FolderSingleActivity. The constructor looks up each view field by id
 * under a root view and assigns it to the activity, and unbind later sets them all back to null.
 * The root is the window decor view unless one is passed in. The activity's content must therefore
 * be set before binding, or the lookups fail.
 */
package com.zenvafen.musicconverter.folder.single.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvafen.musicconverter.R;

public class FolderSingleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private FolderSingleActivity target;

  public FolderSingleActivity_ViewBinding(FolderSingleActivity target) {
    // Uses the decor view as the root, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FolderSingleActivity_ViewBinding(FolderSingleActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails with an exception
    // naming the quoted field.
    target.convertedFileRecyclerView = Utils.findRequiredViewAsType(source, R.id.file_recycler_view, "field 'convertedFileRecyclerView'", RecyclerView.class);
    target.emptyFilesLayout = Utils.findRequiredViewAsType(source, R.id.empty_files_layout, "field 'emptyFilesLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.folderImage = Utils.findRequiredViewAsType(source, R.id.folder_button, "field 'folderImage'", ImageView.class);
    target.newFileFab = Utils.findRequiredViewAsType(source, R.id.new_file_fab, "field 'newFileFab'", FloatingActionButton.class);
    target.editFolderImageView = Utils.findRequiredViewAsType(source, R.id.edit_folder_image_view, "field 'editFolderImageView'", ImageView.class);
    target.bannerParentLayout = Utils.findRequiredViewAsType(source, R.id.banner_parent, "field 'bannerParentLayout'", RelativeLayout.class);
    target.bannerParentLayoutTop = Utils.findRequiredViewAsType(source, R.id.banner_parent_top, "field 'bannerParentLayoutTop'", RelativeLayout.class);
    target.topBannerContainer = Utils.findRequiredViewAsType(source, R.id.topBannerContainer, "field 'topBannerContainer'", LinearLayout.class);
    target.bottomBannerContainer = Utils.findRequiredViewAsType(source, R.id.bottomBannerContainer, "field 'bottomBannerContainer'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.nativeAdsParentLayout = Utils.findRequiredViewAsType(source, R.id.native_ads_parent_layout, "field 'nativeAdsParentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FolderSingleActivity target = this.target;
    // A second unbind throws, so each binding must be unbound once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not used or kept after teardown.
    target.convertedFileRecyclerView = null;
    target.emptyFilesLayout = null;
    target.toolbar = null;
    target.folderImage = null;
    target.newFileFab = null;
    target.editFolderImageView = null;
    target.bannerParentLayout = null;
    target.bannerParentLayoutTop = null;
    target.topBannerContainer = null;
    target.bottomBannerContainer = null;
    target.mainLayout = null;
    target.nativeAdsParentLayout = null;
  }
}
