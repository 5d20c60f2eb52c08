/*
 * A Glide bitmap transformation. It takes the largest centred square of the source, paints it
 * through a clamped shader as a filled circle, and can stroke a border just inside the circle's
 * edge. equals, hashCode and updateDiskCacheKey are all built from the class ID plus the border
 * width and colour. Glide therefore treats two instances with the same border as one
 * transformation for memory and disk caching.
 */
package com.galravo.module_base.util.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops the centre square of the image to a circle and draws a border of the given width and
 * colour around it.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.galravo.module_base.util.glide.GlideCircleTransform";
    private final float borderWidth;
    private final int borderColor;

    public GlideCircleTransform(float borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // These are the centre-crop offsets: a 300x200 source gives size 200, x 50 and y 0, so the
        // square spans columns 50 to 249.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        // The output is size by size; outWidth and outHeight are not used.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its path, so the radius is reduced by half the width to keep
            // the whole border inside the bitmap. Width 4 on size 200 strokes at radius 98 and
            // covers 96 to 100.
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform && ((GlideCircleTransform) o).borderWidth == borderWidth
                && ((GlideCircleTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Uses the same fields that equals compares, so equal instances hash alike.
        return ID.hashCode() + 31 * Float.floatToIntBits(borderWidth) + 961 * borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Eight bytes, the float width followed by the int colour, so a change to either gives a
        // different disk cache key.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(borderWidth).putInt(borderColor).array());
    }
}
