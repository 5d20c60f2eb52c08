// Stand-in for MuPDF's Java API (com.artifex.mupdf.fitz), which is not served on Maven Central; it
// is backed by pdfbox-android (com.tom_roush.pdfbox).
package com.artifex.mupdf.fitz;

/** Affine transform [a b c d e f]: x' = a*x + c*y + e, y' = b*x + d*y + f. */
public class Matrix {
    public float a;
    public float b;
    public float c;
    public float d;
    public float e;
    public float f;

    public Matrix(float a, float b, float c, float d, float e, float f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public Matrix() {
        this(1, 0, 0, 1, 0, 0);
    }

    public Matrix(float sx, float sy) {
        this(sx, 0, 0, sy, 0, 0);
    }

    public Matrix(float scale) {
        this(scale, scale);
    }
}
