/*
 * Attaches the seven views of a converted-file row to the holder's fields by id, and clears them
 * on unbind. The required lookups fail when an id is missing or its view has the wrong type.
 * ConvertedFileViewHolder's constructor reaches this class through ButterKnife.bind, so the fields
 * are set before bind runs.
 */
package com.zenvafen.musicconverter.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eralp.circleprogressview.CircleProgressView;
import com.zenvafen.musicconverter.R;

public class ConvertedFileViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind throws instead of running again.
   */
  private ConvertedFileViewHolder target;

  public ConvertedFileViewHolder_ViewBinding(ConvertedFileViewHolder target, View source) {
    this.target = target;

    target.thumbnailImageView = Utils.findRequiredViewAsType(source, R.id.thumbnail_iv, "field 'thumbnailImageView'", ImageView.class);
    target.fileNameTextView = Utils.findRequiredViewAsType(source, R.id.file_name_tv, "field 'fileNameTextView'", TextView.class);
    target.lastModifiedTextView = Utils.findRequiredViewAsType(source, R.id.file_last_modified_tv, "field 'lastModifiedTextView'", TextView.class);
    // Every id here must exist in the row layout, including the progress layout, circle progress
    // view and refresh image, or binding throws.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.circle_progress_view, "field 'circleProgressView'", CircleProgressView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.refreshImage = Utils.findRequiredViewAsType(source, R.id.refresh_image, "field 'refreshImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConvertedFileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same seven fields the constructor set.
    target.thumbnailImageView = null;
    target.fileNameTextView = null;
    target.lastModifiedTextView = null;
    target.progressLayout = null;
    target.circleProgressView = null;
    target.progressBar = null;
    target.refreshImage = null;
  }
}
