/*
 * Sets the preview activity's pdfView from R.id.pdfView in a given view tree and clears it on
 * unbind.
 */
package com.zenvafen.musicconverter.pdf_preview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenvafen.musicconverter.R;

public class PDFPreviewActivity_ViewBinding implements Unbinder {
  private PDFPreviewActivity target;

  public PDFPreviewActivity_ViewBinding(PDFPreviewActivity target) {
    // Without a source view, the window's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public PDFPreviewActivity_ViewBinding(PDFPreviewActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    PDFPreviewActivity target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
  }
}
