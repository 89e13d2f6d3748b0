/*
 * Robolectric tests for the PDF preview screen. pdf builds a small multi-page PDF in memory, which
 * is written to the host's files directory and opened through PDFPreviewActivity's static starter.
 * drawnLines renders the PDFView onto a Canvas that records only drawLine calls, so the page
 * borders can be compared as coordinate strings. The second test starts the screen with no path
 * and expects no pages and no lines.
 */
package com.zenvafen.musicconverter.pdf_preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenvafen.musicconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PDFPreviewActivityTest {

    /** A minimal valid PDF (catalog, page tree, pages of 200 x 400 pt, xref table). */
    static byte[] pdf(int pages) {
        // Object numbers run from 1: catalog is 1, the page tree is 2, and pages are 3 upward. For
        // pages = 2, kids is "3 0 R 4 0 R " and the tree's Count is 2.
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(3 + i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 400] >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            // Offsets are taken before each object's header. They are char counts, but ISO_8859_1
            // encodes one byte per char, so they equal byte offsets. Example: "%PDF-1.4\n" is 9
            // chars, so object 1 starts at 9.
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        // The xref covers objects.size() + 1 entries, since entry 0 is the free-list head. Each
        // entry is a 10-digit offset, padded by %010d as the table format needs.
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static List<String> drawnLines(PDFView view) {
        List<String> lines = new ArrayList<>();
        // The 1x1 bitmap only gives the Canvas a target. Other drawing goes to it and is
        // discarded. Only drawLine calls are recorded, as "x1,y1-x2,y2".
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines.add(startX + "," + startY + "-" + stopX + "," + stopY);
            }
        });
        return lines;
    }

    @Test
    public void opensTheGivenPdfAndDrawsItsBorders() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(host.getFilesDir(), "two-pages.pdf");
        Files.write(file.toPath(), pdf(2));

        PDFPreviewActivity.startPDFPreviewActivity(host, file.getPath());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PDFPreviewActivity.class.getName(), intent.getComponent().getClassName());
        PDFPreviewActivity activity = Robolectric.buildActivity(PDFPreviewActivity.class, intent).setup().get();

        PDFView view = activity.findViewById(R.id.pdfView);
        assertEquals(2, view.getPageCount());
        // Each page is 200 by 400, so a page fitted to the view's width w is 2w tall. The two
        // pages together span 2h.
        float w = view.getWidth(), h = 2 * w;
        assertTrue(w > 0);
        // left and right edges down both pages, the top edge (twice: also the shown page's top), and the
        // bottom of each page
        List<String> expected = new ArrayList<>();
        for (float[] l : new float[][]{{0, 0, 0, 2 * h}, {w, 0, w, 2 * h}, {0, 0, w, 0}, {0, 0, w, 0}, {0, h, w, h},
                {0, 2 * h, w, 2 * h}}) expected.add(l[0] + "," + l[1] + "-" + l[2] + "," + l[3]);
        // List equality checks the order of the border lines as well as their coordinates.
        assertEquals(expected, drawnLines(view));
    }

    @Test
    public void withoutAPathNothingIsLoadedOrDrawn() {
        // The intent has an action but no file path extra.
        PDFPreviewActivity activity = Robolectric.buildActivity(PDFPreviewActivity.class,
                new Intent(Intent.ACTION_VIEW)).setup().get();
        PDFView view = activity.findViewById(R.id.pdfView);
        assertEquals(0, view.getPageCount());
        assertTrue(drawnLines(view).isEmpty());
    }
}
