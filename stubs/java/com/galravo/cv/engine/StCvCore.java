package com.galravo.cv.engine;

import android.graphics.Bitmap;

/**
 * Stand-in for the native library stCvCore (libstCvCore.so), which is not served and can't be
 * loaded here. It does the work of the native methods of com.galravo.cv.imagedetection.
 * ClarityDetectionUtil that the app reaches, with a plain measure: the variance of the Laplacian
 * of the grey image (0..255), the usual sharpness measure. A variance above 100 counts as clear.
 * Nothing is loaded: load() is where the real library would be loaded.
 */
public final class StCvCore {

    /** Laplacian variance above which an image or patch counts as clear */
    private static final double CLEAR_VARIANCE = 100;

    private StCvCore() {
    }

    public static void load() {
    }

    public static boolean detectClarity(Bitmap bitmap) {
        return detectClarityForTest(bitmap) > CLEAR_VARIANCE;
    }

    public static double detectClarityForTest(Bitmap bitmap) {
        return laplacianVariance(grey(bitmap), bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * 0..1, above 0.5 exactly when the Laplacian variance is above 100.
     */
    public static float getImageClearly(Bitmap bitmap) {
        double v = detectClarityForTest(bitmap);
        return (float) (v / (v + CLEAR_VARIANCE));
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * The box [leftX, leftY, rightX, rightY] (normalised, scaled by imageWidth/imageHeight) is cut
     * into patchSize x patchSize squares; it is clear when at least nPatchSum of them are clear.
     */
    public static boolean getBoxArray(Bitmap bitmap, float[] box, int imageWidth, int imageHeight,
                                      int patchSize, int nPatchSum) {
        if (bitmap == null || box == null || box.length < 4 || patchSize < 3) {
            return false;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int left = clamp((int) (box[0] * imageWidth), 0, bw);
        int top = clamp((int) (box[1] * imageHeight), 0, bh);
        int right = clamp((int) (box[2] * imageWidth), 0, bw);
        int bottom = clamp((int) (box[3] * imageHeight), 0, bh);
        int[] grey = grey(bitmap);
        int clear = 0;
        for (int y = top; y + patchSize <= bottom; y += patchSize) {
            for (int x = left; x + patchSize <= right; x += patchSize) {
                if (laplacianVariance(grey, bw, x, y, x + patchSize, y + patchSize) > CLEAR_VARIANCE) {
                    clear++;
                }
            }
        }
        return clear >= nPatchSum;
    }

    private static int[] grey(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (299 * ((c >> 16) & 0xFF) + 587 * ((c >> 8) & 0xFF) + 114 * (c & 0xFF)) / 1000;
        }
        return pixels;
    }

    /** variance of the 4-neighbour Laplacian over the inner pixels of [x0, x1) x [y0, y1) */
    private static double laplacianVariance(int[] grey, int stride, int x0, int y0, int x1, int y1) {
        double sum = 0;
        double sq = 0;
        int n = 0;
        for (int y = y0 + 1; y < y1 - 1; y++) {
            for (int x = x0 + 1; x < x1 - 1; x++) {
                int i = y * stride + x;
                int lap = grey[i - 1] + grey[i + 1] + grey[i - stride] + grey[i + stride] - 4 * grey[i];
                sum += lap;
                sq += (double) lap * lap;
                n++;
            }
        }
        if (n == 0) {
            return 0;
        }
        double mean = sum / n;
        return sq / n - mean * mean;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
