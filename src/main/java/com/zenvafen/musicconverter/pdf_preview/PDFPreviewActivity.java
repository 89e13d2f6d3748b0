/*
 * Full-screen activity that shows a PDF file from a path passed in its start Intent.
 * startPDFPreviewActivity puts the path into the Intent under EXTRA_PDF_PATH, and onCreate reads
 * it back with the same key, binds pdfView, then loads the file with vertical scrolling and an
 * onDraw callback. That callback uses one shared black 8-pixel Paint to draw two vertical borders
 * and a horizontal line at the top and below each page.
 */
package com.zenvafen.musicconverter.pdf_preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenvafen.musicconverter.R;

import java.io.File;

public class PDFPreviewActivity extends AppCompatActivity {

    public static String EXTRA_PDF_NAME;
    public static String EXTRA_PDF_PATH;

    @BindView(R.id.pdfView)
    PDFView pdfView;

    private String pdfName;
    private String pdfPath;

    /**
     * Only the path is sent, and the started activity reads nothing else from the Intent.
     */
    public static void startPDFPreviewActivity(Activity activity, String path) {
        Intent intent = new Intent(activity, PDFPreviewActivity.class);
        intent.putExtra(EXTRA_PDF_PATH, path);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes come before setContentView, since Android rejects
        // requestWindowFeature once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pdf_preview);


        // Fills pdfView from the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);

        pdfPath = getIntent().getStringExtra(EXTRA_PDF_PATH);

        // With no path extra nothing is loaded and the view stays blank.
        if (pdfPath != null) {
            Log.d("pdf","path: " + pdfPath);

            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(8);

            pdfView.useBestQuality(true);
            pdfView.fromFile(new File(pdfPath))
                    .swipeHorizontal(false)
                    .enableSwipe(true)
                    // Draws the document border and a separator line below every page
                    .onDraw((canvas, pageWidth, pageHeight, displayedPage) -> {
                        // The vertical borders sit displayedPage page widths left of zero:
                        // displayedPage 2 with pageWidth 100 gives left -200 and right -100.
                        float left = 0 + (-1.0F * displayedPage * pageWidth);
                        float top = 0;
                        float right = pageWidth + left - 0;
                        // The borders run the full height of all pages, so 4 pages of height 500
                        // give 2000.
                        float bottom = (pageHeight * pdfView.getPageCount() - 0);
                        float bottomPageLimiter = 0 + pageHeight * (displayedPage + 1.0F) - 0;

                        float topPageLimiter = 0 + pageHeight * displayedPage;

                        canvas.drawLine(left, top, left, bottom, paint);
                        canvas.drawLine(right, top, right, bottom, paint);

                        canvas.drawLine(left, top, right, top, paint);

                        // Together these separators fall on every multiple of pageHeight, from
                        // pageHeight up to pageCount times pageHeight. With page 2 of 4 and height
                        // 500, this loop draws y 500, the two limiters draw 1000 and 1500, and the
                        // loop below draws 2000.
                        for (int i = 0; i < displayedPage - 1 && i < pdfView.getPageCount();++i) {
                            float mLeft = left;
                            float mTop = 0 + pageHeight * i + pageHeight - 0;
                            float mRight = right;
                            float mBottom = 0 + pageHeight * i + pageHeight - 0;
                            canvas.drawLine(mLeft, mTop, mRight, mBottom, paint);
                        }

                        canvas.drawLine(left, topPageLimiter, right, topPageLimiter, paint);
                        canvas.drawLine(left, bottomPageLimiter, right, bottomPageLimiter, paint);


                        for (int i = displayedPage + 1; i < pdfView.getPageCount();++i) {
                            float mLeft = left;
                            float mTop = 0 + pageHeight * i + pageHeight - 0;
                            float mRight = right;
                            float mBottom = 0 + pageHeight * i + pageHeight - 0;
                            canvas.drawLine(mLeft, mTop, mRight, mBottom, paint);
                        }

                    })
                    .load();
        }
    }
}
