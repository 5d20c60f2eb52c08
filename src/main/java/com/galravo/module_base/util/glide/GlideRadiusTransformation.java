/*
 * A Glide transformation that leaves corner rounding to TransformationUtils.roundedCorners with a
 * fixed radius in pixels. The radius, together with the class ID, decides equality, the hash and
 * the disk cache key, so instances with equal radii share cached results.
 */
package com.galravo.module_base.util.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds all four corners with the given radius (in pixels), without a border.
 */
public class GlideRadiusTransformation extends BitmapTransformation {
    private static final String ID = "com.galravo.module_base.util.glide.GlideRadiusTransformation";
    private final int radius;

    public GlideRadiusTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the bitmap keeps the size it arrives with.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRadiusTransformation && ((GlideRadiusTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Four bytes of radius follow the ID bytes, so radius 8 and radius 12 are cached
        // separately.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
