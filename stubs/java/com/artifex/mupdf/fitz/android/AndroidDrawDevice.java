// Stand-in for MuPDF's Java API (com.artifex.mupdf.fitz), which is not served on Maven Central; it
// is backed by pdfbox-android (com.tom_roush.pdfbox).
package com.artifex.mupdf.fitz.android;

import android.graphics.Bitmap;

import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.NativeDevice;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.Rect;

/** Draws pages into a Bitmap whose top-left pixel is (xOrigin, yOrigin) in device space. */
public class AndroidDrawDevice extends NativeDevice {
    private final Bitmap bitmap;
    private final int xOrigin;
    private final int yOrigin;

    public AndroidDrawDevice(Bitmap bitmap, int xOrigin, int yOrigin) {
        this.bitmap = bitmap;
        this.xOrigin = xOrigin;
        this.yOrigin = yOrigin;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getOriginX() {
        return xOrigin;
    }

    public int getOriginY() {
        return yOrigin;
    }

    /** Scale that makes the page width fill width pixels. */
    public static Matrix fitPageWidth(Page page, int width) {
        Rect bounds = page.getBounds();
        float pageWidth = bounds.x1 - bounds.x0;
        return new Matrix(pageWidth <= 0 ? 1 : width / pageWidth);
    }
}
