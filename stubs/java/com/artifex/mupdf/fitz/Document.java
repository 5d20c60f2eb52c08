// Stand-in for MuPDF's Java API (com.artifex.mupdf.fitz), which is not served on Maven Central; it
// is backed by pdfbox-android (com.tom_roush.pdfbox).
package com.artifex.mupdf.fitz;

import android.content.Context;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

/** An open PDF file. Errors surface as RuntimeException, as in MuPDF. */
public class Document {
    private PDDocument document;
    private PDFRenderer renderer;

    private Document(PDDocument document) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
    }

    public static Document openDocument(String filename) {
        initResources(null);
        try {
            return new Document(PDDocument.load(new File(filename)));
        } catch (IOException e) {
            throw new RuntimeException("cannot open document: " + filename + ": " + e.getMessage(), e);
        }
    }

    public int countPages() {
        return document == null ? 0 : document.getNumberOfPages();
    }

    public Page loadPage(int number) {
        if (document == null) {
            throw new IllegalStateException("document is destroyed");
        }
        if (number < 0 || number >= document.getNumberOfPages()) {
            throw new IllegalArgumentException("page " + number + " out of range 0.." + (document.getNumberOfPages() - 1));
        }
        return new Page(this, number, document.getPage(number));
    }

    public void destroy() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
                // already unusable
            }
            document = null;
            renderer = null;
        }
    }

    PDFRenderer getRenderer() {
        return renderer;
    }

    /**
     * pdfbox-android reads its fonts and glyph lists from the app's assets once initialised, and
     * from the class path otherwise. It is initialised only when those assets are present.
     */
    public static synchronized void initResources(Context context) {
        if (PDFBoxResourceLoader.isReady()) {
            return;
        }
        if (context == null) {
            context = currentApplication();
        }
        if (context == null) {
            return;
        }
        try {
            context.getAssets().open("com/tom_roush/pdfbox/resources/glyphlist/glyphlist.txt").close();
            PDFBoxResourceLoader.init(context);
        } catch (IOException e) {
            // assets not packaged: pdfbox falls back to the class path
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
