// Stand-in for MuPDF's Java API (com.artifex.mupdf.fitz), which is not served on Maven Central; it
// is backed by pdfbox-android (com.tom_roush.pdfbox).
package com.artifex.mupdf.fitz;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.artifex.mupdf.fitz.android.AndroidDrawDevice;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import java.io.IOException;

/** One page of a Document. */
public class Page {
    private final Document document;
    private final int number;
    private PDPage page;

    Page(Document document, int number, PDPage page) {
        this.document = document;
        this.number = number;
        this.page = page;
    }

    /** The page box in points, origin top-left, after the page's rotation. */
    public Rect getBounds() {
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        float w = turned ? box.getHeight() : box.getWidth();
        float h = turned ? box.getWidth() : box.getHeight();
        return new Rect(0, 0, w, h);
    }

    /**
     * Draws the page through ctm into the device; only AndroidDrawDevice is a drawing target.
     * The area outside the page stays as it was; the page itself gets a white background.
     */
    public void run(Device device, Matrix ctm, Cookie cookie) {
        if (page == null) {
            throw new IllegalStateException("page is destroyed");
        }
        if (!(device instanceof AndroidDrawDevice) || device.isClosed()) {
            return;
        }
        AndroidDrawDevice draw = (AndroidDrawDevice) device;
        Canvas canvas = new Canvas(draw.getBitmap());
        canvas.translate(-draw.getOriginX(), -draw.getOriginY());
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setValues(new float[]{ctm.a, ctm.c, ctm.e, ctm.b, ctm.d, ctm.f, 0, 0, 1});
        canvas.concat(m);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        try {
            document.getRenderer().renderPageToGraphics(number, paint, canvas);
        } catch (IOException e) {
            throw new RuntimeException("cannot render page " + number + ": " + e.getMessage(), e);
        }
    }

    public void destroy() {
        page = null;
    }
}
