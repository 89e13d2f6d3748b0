/*
 * Connects MoreConversionActivity's annotated fields to views found under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each id with its type cast, and unbind sets those fields back
 * to null.
 */
package com.zenvafen.musicconverter.moreconversion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.musicconverter.R;

public class MoreConversionActivity_ViewBinding implements Unbinder {
  private MoreConversionActivity target;

  public MoreConversionActivity_ViewBinding(MoreConversionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreConversionActivity_ViewBinding(MoreConversionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted field description goes into that error message.
    target.imageConverterLayout = Utils.findRequiredViewAsType(source, R.id.image_converter_layout, "field 'imageConverterLayout'", LinearLayout.class);
    target.PDFConverterLayout = Utils.findRequiredViewAsType(source, R.id.music_converter_layout, "field 'PDFConverterLayout'", LinearLayout.class);
    target.videoConverterLayout = Utils.findRequiredViewAsType(source, R.id.video_converter_layout, "field 'videoConverterLayout'", LinearLayout.class);
    target.fileConverterLayout = Utils.findRequiredViewAsType(source, R.id.file_converter_layout, "field 'fileConverterLayout'", LinearLayout.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.close_image_view, "field 'closeImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreConversionActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageConverterLayout = null;
    target.PDFConverterLayout = null;
    target.videoConverterLayout = null;
    target.fileConverterLayout = null;
    target.closeImageView = null;
  }
}
