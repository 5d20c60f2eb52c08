/*
 * Immutable Glide model naming a page of a MuPDF Document and the pixel width to render it at.
 */
package com.galravo.pdf;

import com.artifex.mupdf.fitz.Document;

import java.util.Objects;

public class PdfWrapper {
    private final Document document;
    private final int page;
    private final int w;

    public PdfWrapper(Document document, int page, int w) {
        this.document = document;
        this.page = page;
        this.w = w;
    }

    public Document getDocument() {
        return document;
    }

    public int getPage() {
        return page;
    }

    public int getW() {
        return w;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof PdfWrapper) {
            PdfWrapper that = (PdfWrapper) o;
            // All three fields count, so the same page at another width is a separate model and
            // cache entry.
            return page == that.page && w == that.w && Objects.equals(document, that.document);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(document, page, w);
    }
}
