/*
 * A Glide transformation that first centre-crops to the requested size, then draws that bitmap
 * through a clamped shader into a rounded rectangle. The radius and the corner type, together with
 * the class ID, drive equals, the hash and the disk cache key, so Glide caches results separately
 * for each combination.
 */
package com.galravo.module_base.util.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Centre-crops the image to the target size and rounds the corners chosen by CornerType.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.galravo.module_base.util.glide.GlideRoundTransform";
    private final int radius;
    private final CornerType cornerType;

    /**
     * This enum has only ALL. transform never reads cornerType, but its ordinal is still part of
     * equality, the hash and the cache key.
     */
    public enum CornerType {
        ALL
    }

    public GlideRoundTransform(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Scales and crops so the source fills outWidth by outHeight; the result bitmap below
        // takes that same size.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // CornerType.ALL: every corner is rounded.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius
                && ((GlideRoundTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal instances produce the same hash.
        return ID.hashCode() + 31 * radius + 961 * cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Eight bytes: the radius followed by the corner type's ordinal.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(cornerType.ordinal()).array());
    }
}
