// Stand-in for barteksc's android-pdf-viewer PDFView (not served): no renderer; it reads the file's page
// count and first page size from the file and hands each draw to the onDraw listener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    /** Draws over the displayed document; sizes are of one page at the view's width. */
    public interface OnDrawListener {
        void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
    }

    private int pageCount;
    private float pageRatio = 1.414f;
    private OnDrawListener onDrawListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library uses this flag to render pages at higher bitmap quality; this stub renders no
     * pages, so the flag is ignored.
     */
    public void useBestQuality(boolean bestQuality) {
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (onDrawListener != null && pageCount > 0) {
            // Always passes page 0, with a height taken from the first MediaBox found; the library
            // passes the page currently shown.
            onDrawListener.onLayerDrawn(canvas, getWidth(), getWidth() * pageRatio, 0);
        }
    }

    /**
     * Reads and scans the whole file on the calling thread, while the library decodes the document
     * in the background. The page count comes from counting page objects in the raw text and is at
     * least 1.
     */
    private void load(File file, OnDrawListener listener) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            String pdf = new String(bytes, StandardCharsets.ISO_8859_1);
            if (!pdf.startsWith("%PDF")) throw new IllegalArgumentException("not a PDF: " + file);
            Matcher pages = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(pdf);
            int count = 0;
            while (pages.find()) count++;
            pageCount = Math.max(count, 1);
            Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)").matcher(pdf);
            if (box.find()) {
                float w = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
                float h = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
                if (w > 0 && h > 0) pageRatio = h / w;
            }
            onDrawListener = listener;
        } catch (Exception e) {
            Log.e("PDFView", "cannot load " + file, e);
            pageCount = 0;
        }
        invalidate();
    }

    public class Configurator {
        private final File file;
        private OnDrawListener onDrawListener;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * Swipe settings are ignored because the stub has no paging gestures.
         */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDrawListener = onDrawListener;
            return this;
        }

        public void load() {
            PDFView.this.load(file, onDrawListener);
        }
    }
}
