/*
 * Static bitmap helpers for model input: scaling, cropping to a normalized box clamped to the
 * image, and horizontal mirroring. On bad arguments, resize returns its input unchanged, while
 * crop and mirror return null.
 */
package com.galravo.cv.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.galravo.cv.classifier.ClassifierBox;

/**
 * 模型识别用的图片处理工具
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * 缩放到指定宽高
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // An invalid target size returns the same bitmap, not a copy.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 按检测框（归一化坐标）裁剪，框超出图片的部分去掉
     *
     * @return 裁剪后的图片，框为空或在图片外时为null
     */
    public static Bitmap cropBitmap(Bitmap bitmap, ClassifierBox box) {
        if (bitmap == null || box == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Normalized coordinates are scaled, truncated toward zero, then clamped. For example,
        // leftX -0.1 on width 640 gives -64 and then 0, and rightX 0.5 gives 320.
        int left = clamp((int) (box.getLeftX() * width), 0, width);
        int top = clamp((int) (box.getLeftY() * height), 0, height);
        int right = clamp((int) (box.getRightX() * width), 0, width);
        int bottom = clamp((int) (box.getRightY() * height), 0, height);
        // Empty or inverted spans after clamping, as with a box lying wholly outside the image,
        // return null.
        if (right - left <= 0 || bottom - top <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /**
     * 水平镜像
     */
    public static Bitmap turnBitmapByHorizontalMirror(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Scaling x by -1 flips the image; createBitmap shifts the result back into place, so the
        // output keeps the source size.
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Limits value to the range min..max, inclusive.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
