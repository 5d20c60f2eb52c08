// Stand-in for MuPDF's Java API (com.artifex.mupdf.fitz), which is not served on Maven Central; it
// is backed by pdfbox-android (com.tom_roush.pdfbox).
package com.artifex.mupdf.fitz;

/** Progress/abort token of a page run; the stand-in renders in one go and ignores it. */
public class Cookie {
}
