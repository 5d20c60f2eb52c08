// Stand-in for MuPDF's Java API (com.artifex.mupdf.fitz), which is not served on Maven Central; it
// is backed by pdfbox-android (com.tom_roush.pdfbox).
package com.artifex.mupdf.fitz;

/** Target that a page is run into. After close() or destroy() nothing more is drawn. */
public abstract class Device {
    private boolean closed;

    public void close() {
        closed = true;
    }

    public void destroy() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
