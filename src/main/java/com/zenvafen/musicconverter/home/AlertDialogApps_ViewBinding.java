/*
 * Attaches the conversion dialog's views to its fields and clears them on unbind. The fields cover
 * the top bar, the progress and finished layouts, the file preview and its actions, the outcome
 * panels, the progress texts, the cancel button and the banner areas. Every lookup uses the
 * optional variant, so a field stays null when its id is absent from the inflated layout, and code
 * reading these fields has to allow for null. unbind nulls every field and the stored target so
 * the dialog's views can be released, and it may be called only once.
 */
package com.zenvafen.musicconverter.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.musicconverter.R;

public class AlertDialogApps_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private AlertDialogApps target;

  public AlertDialogApps_ViewBinding(AlertDialogApps target, View source) {
    this.target = target;

    // Optional lookups give null instead of throwing when the id is missing, but a view that has
    // the id and a different type still fails the cast.
    target.topBar = Utils.findOptionalViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.closeImageView = Utils.findOptionalViewAsType(source, R.id.close_image_view, "field 'closeImageView'", ImageView.class);
    target.options = Utils.findOptionalViewAsType(source, R.id.finished_options, "field 'options'", LinearLayout.class);
    target.conversionProgressLayout = Utils.findOptionalViewAsType(source, R.id.conversion_progress, "field 'conversionProgressLayout'", RelativeLayout.class);
    target.conversionFinishedLayout = Utils.findOptionalViewAsType(source, R.id.conversion_finished, "field 'conversionFinishedLayout'", RelativeLayout.class);
    target.imageIconPreview = Utils.findOptionalViewAsType(source, R.id.image_icon_preview, "field 'imageIconPreview'", ImageView.class);
    // Field names and ids differ here: fileNamePreview reads file_name_panel, fileNameInfoPreview
    // reads info_file_date and imagePreviewFile reads preview_button. Searching the layout for a
    // field's name will therefore not find its view.
    target.fileNamePreview = Utils.findOptionalViewAsType(source, R.id.file_name_panel, "field 'fileNamePreview'", TextView.class);
    target.fileNameInfoPreview = Utils.findOptionalViewAsType(source, R.id.info_file_date, "field 'fileNameInfoPreview'", TextView.class);
    target.fileNameInfoSize = Utils.findOptionalViewAsType(source, R.id.info_file_size, "field 'fileNameInfoSize'", TextView.class);
    target.imagePreviewFile = Utils.findOptionalViewAsType(source, R.id.preview_button, "field 'imagePreviewFile'", ImageView.class);
    target.imageShareFile = Utils.findOptionalViewAsType(source, R.id.share_button, "field 'imageShareFile'", ImageView.class);
    target.imageAddToFolder = Utils.findOptionalViewAsType(source, R.id.add_to_folder, "field 'imageAddToFolder'", ImageView.class);
    target.conversionInProcess = Utils.findOptionalViewAsType(source, R.id.conversion_in_process, "field 'conversionInProcess'", TextView.class);
    target.conversionComplete = Utils.findOptionalViewAsType(source, R.id.conversion_completed, "field 'conversionComplete'", LinearLayout.class);
    target.conversionFailure = Utils.findOptionalViewAsType(source, R.id.conversion_failure, "field 'conversionFailure'", LinearLayout.class);
    target.ratePanel = Utils.findOptionalViewAsType(source, R.id.rate_panel, "field 'ratePanel'", LinearLayout.class);
    // No click listeners are attached in this binding; tryAgain and cancelConversionButton only
    // receive their CardView references.
    target.tryAgain = Utils.findOptionalViewAsType(source, R.id.try_again, "field 'tryAgain'", CardView.class);
    target.progressBarConversion = Utils.findOptionalViewAsType(source, R.id.progress_bar_conversion, "field 'progressBarConversion'", ProgressBar.class);
    target.statusText = Utils.findOptionalViewAsType(source, R.id.status_progress, "field 'statusText'", TextView.class);
    target.percentage = Utils.findOptionalViewAsType(source, R.id.percentage, "field 'percentage'", TextView.class);
    target.conversionRemaining = Utils.findOptionalViewAsType(source, R.id.text_conversions_remaining, "field 'conversionRemaining'", TextView.class);
    target.cancelConversionButton = Utils.findOptionalViewAsType(source, R.id.cancel_card_view, "field 'cancelConversionButton'", CardView.class);
    target.bannerCard = Utils.findOptionalViewAsType(source, R.id.banner_card, "field 'bannerCard'", CardView.class);
    target.bannerBottom = Utils.findOptionalViewAsType(source, R.id.banner_conversion, "field 'bannerBottom'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AlertDialogApps target = this.target;
    // Throwing here makes a double unbind visible instead of silently nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here. A field added above must also be added to
    // this list, or its view stays referenced after unbind.
    target.topBar = null;
    target.closeImageView = null;
    target.options = null;
    target.conversionProgressLayout = null;
    target.conversionFinishedLayout = null;
    target.imageIconPreview = null;
    target.fileNamePreview = null;
    target.fileNameInfoPreview = null;
    target.fileNameInfoSize = null;
    target.imagePreviewFile = null;
    target.imageShareFile = null;
    target.imageAddToFolder = null;
    target.conversionInProcess = null;
    target.conversionComplete = null;
    target.conversionFailure = null;
    target.ratePanel = null;
    target.tryAgain = null;
    target.progressBarConversion = null;
    target.statusText = null;
    target.percentage = null;
    target.conversionRemaining = null;
    target.cancelConversionButton = null;
    target.bannerCard = null;
    target.bannerBottom = null;
  }
}
