/*
 * Compresses an image, given as a Bitmap or as a file, into a JPEG at a result file. A Builder
 * fixes the input, the output and a CompressSize of KB limits. compress() then routes to
 * compressBitmap or compressFile and returns false on any exception. Both paths classify the image
 * by its short-to-long side ratio and by its long side to choose target dimensions and a KB
 * target, or they decide to write the input without resizing. The file path also reads the EXIF
 * angle, decodes with subsampling in getBitmap and rotates before writing, and both writers
 * recycle the bitmap they are given.
 */
package com.galravo.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.galravo.base.log.CLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressUtil {
    private final Builder builder;

    /**
     * Chooses target dimensions and a KB target from the bitmap's in-memory size and shape. It
     * then writes either a scaled, size-targeted JPEG or the bitmap at its own size to resultFile.
     */
    private boolean compressBitmap(Bitmap bitmap, File resultFile, CompressSize size) throws IOException {
        double destSize = size.firstMinSize;//此次压缩最终大小
        // The result file is opened and truncated before any decision is made.
        FileOutputStream outputStream = new FileOutputStream(resultFile);
        int[] wAndLVideo = new int[2];
        wAndLVideo[0] = bitmap.getWidth();
        wAndLVideo[1] = bitmap.getHeight();
        int scaleWidth = wAndLVideo[0];
        int scaleHeight = wAndLVideo[1];
        // Odd sides are rounded up to even, e.g. 1081×1921 becomes 1082×1922, and every branch
        // below starts from these even values.
        if (scaleWidth % 2 == 1) {
            scaleWidth += 1;
        }
        if (scaleHeight % 2 == 1) {
            scaleHeight += 1;
        }

        // In-memory size from StImageUtil.bitmapSize divided by 1024, because every CompressSize
        // limit is compared in KB.
        float originalSize = StImageUtil.bitmapSize(bitmap) / 1024f;//图片原始大小KB
        boolean hasCompress = true;//是否需要压缩
        // With the default sizes, anything under 200 KB is written without resizing whatever its
        // dimensions.
        if (originalSize < size.firstMinSize) {//小于最小限制,不压缩
            hasCompress = false;//不压缩
        } else {
            //===================================宽高比====================================

            int thumbWidth = Math.min(scaleWidth, scaleHeight);
            // thumbWidth is the short side and thumbHeight the long side, so scale is short/long
            // in (0, 1] whatever the orientation. The branches below pick by this ratio and by the
            // long side.
            int thumbHeight = Math.max(scaleWidth, scaleHeight);
            double scale = ((double) thumbWidth / (double) thumbHeight);

            // Ratio above 0.5625 (wider than 9:16) uses four tiers by long side. Below 1664 the
            // size is kept and the image is re-encoded only when over firstMaxSize. The target is
            // scaled by area relative to 1664², e.g. 1080×1440 gives 1555200/2768896×350 ≈ 196.6
            // KB, which is raised to firstMinSize 200.
            if (scale <= 1 && scale > 0.5625) {
                if (thumbHeight < 1664) {
                    if (originalSize < size.firstMaxSize) {
                        hasCompress = false;
                    } else {
                        scaleWidth = thumbWidth;
                        scaleHeight = thumbHeight;
                        destSize = scaleWidth * scaleHeight / (Math.pow(1664, 2)) * size.firstMaxSize;
                        if (destSize < size.firstMinSize) destSize = size.firstMinSize;
                    }
                } else if (thumbHeight < 4990) {
                    scaleWidth = thumbWidth / 2;
                    scaleHeight = thumbHeight / 2;
                    destSize = (scaleWidth * scaleHeight) / Math.pow(2495.0, 2.0) * 300;
                    if (destSize < size.firstMinSize) destSize = size.firstMinSize;
                } else if (thumbHeight < 10240) {
                    scaleWidth = thumbWidth / 4;
                    scaleHeight = thumbHeight / 4;
                    destSize = (scaleWidth * scaleHeight) / Math.pow(2560, 2.0) * 300;
                    if (destSize < size.secondMinSize) destSize = size.secondMinSize;
                } else {
                    float multiple = thumbHeight / 1280f;
                    scaleWidth = (int) (thumbWidth / multiple);
                    scaleHeight = (int) (thumbHeight / multiple);
                    destSize = (scaleWidth * scaleHeight) / Math.pow(2560, 2.0) * 300;
                    if (destSize < size.secondMinSize) destSize = size.secondMinSize;
                }
            } else if (scale <= 0.5625 && scale > 0.5) {
                if (thumbHeight < 1280) {
                    if (originalSize < size.secondMaxSize) {
                        hasCompress = false;
                    } else {
                        scaleWidth = thumbWidth;
                        scaleHeight = thumbHeight;
                        destSize = scaleWidth * scaleHeight / (1440.0 * 2560.0) * 400;
                        if (destSize < size.secondMinSize) destSize = size.secondMinSize;
                    }
                } else {
                    // Long side 1280 or more is scaled to 1280. For example, 1440×2560 gives
                    // multiple 2.0 and 720×1280, with target 921600/3686400×400 = 100 KB, which is
                    // raised to secondMinSize 220.
                    float multiple;
                    if (thumbHeight / 1280 == 0) {
                        multiple = 1f;
                    } else {
                        multiple = thumbHeight / 1280f;
                    }
                    scaleWidth = (int) (thumbWidth / multiple);
                    scaleHeight = (int) (thumbHeight / multiple);
                    destSize = (scaleWidth * scaleHeight) / (1440.0 * 2560.0) * 400;
                    if (destSize < size.secondMinSize) destSize = size.secondMinSize;
                }
            } else if (!(scale < 0.3125)) {
                double multiple = 1280.0 / scale;

                float multiple2 = (float) (thumbHeight / multiple);
                scaleWidth = (int) (thumbWidth / multiple2);
                scaleHeight = (int) (thumbHeight / multiple2);
                destSize = (scaleWidth * scaleHeight) / (multiple * 1280) * 500;
                if (destSize < size.secondMinSize) destSize = size.secondMinSize;
            } else {
                if (thumbWidth > 400) {
                    float multiple = thumbWidth / 400f;
                    scaleWidth = (int) (thumbWidth / multiple);
                    scaleHeight = (int) (thumbHeight / multiple);
                    destSize = originalSize * multiple;
                    if (destSize < size.secondMinSize) destSize = size.secondMinSize;
                } else {
                    hasCompress = false;
                }
            }
        }
        try {
            if (hasCompress) {//有需要压缩的
                // Every compressing branch sets scaleWidth from the short side and scaleHeight
                // from the long side. They are swapped here for landscape bitmaps so the original
                // orientation is kept.
                boolean isVerticalScreen = bitmap.getWidth() <= bitmap.getHeight();
                if (isVerticalScreen) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, false);
                } else {
                    bitmap = Bitmap.createScaledBitmap(bitmap, scaleHeight, scaleWidth, false);
                }
                // StImageUtil.compressBitmap aims the encoded output at destSize KB, and the
                // scaled bitmap is recycled after writing.
                writeBitmap(bitmap, destSize, outputStream);
            } else {//无需压缩，直接写入原图
                // The caller's bitmap is encoded at its own size and then recycled, so it must not
                // be used after compress() returns.
                writeBitmap(bitmap, outputStream);
            }
        } finally {
            outputStream.close();
        }
        // Always true when reached; failures leave as exceptions, which compress() turns into
        // false.
        return true;
    }

    /**
     * Same classification and targets as compressBitmap, with three differences. Sizes come from
     * the file's stored dimensions and byte length, the decoded image is rotated by its EXIF
     * angle, and files needing no compression are copied byte for byte.
     */
    private boolean compressFile(File originalFile, File resultFile, CompressSize size) throws IOException {
        // Both streams are opened before the decision, but the input stream is read only on the
        // copy path.
        FileInputStream inputStream = new FileInputStream(originalFile);
        FileOutputStream outputStream = new FileOutputStream(resultFile);
        double destSize = size.firstMinSize;//此次压缩最终大小
        //...原始文件角度
        int angle = getImageOrientation(originalFile.getAbsolutePath());
        // Stored dimensions, before EXIF rotation. Because the branches use short and long sides,
        // the angle never changes which branch runs.
        int[] wAndLVideo = StImageUtil.getImageWH(originalFile.getAbsolutePath());
        int scaleWidth = wAndLVideo[0];
        int scaleHeight = wAndLVideo[1];
        if (scaleWidth % 2 == 1) {
            scaleWidth += 1;
        }
        if (scaleHeight % 2 == 1) {
            scaleHeight += 1;
        }

        // This measures the encoded file size, whereas compressBitmap measures the decoded bitmap,
        // so the same limits act on compressed bytes here.
        float originalSize = originalFile.length() / 1024f;//图片原始大小KB
        boolean hasCompress = true;//是否需要压缩
        if (originalSize < size.firstMinSize) {//小于最小限制,不压缩
            hasCompress = false;//不压缩
        } else {
            //===================================宽高比====================================

            int thumbWidth = Math.min(scaleWidth, scaleHeight);
            int thumbHeight = Math.max(scaleWidth, scaleHeight);
            double scale = ((double) thumbWidth / (double) thumbHeight);

            if (scale <= 1 && scale > 0.5625) {
                if (thumbHeight < 1664) {
                    if (originalSize < size.firstMaxSize) {
                        hasCompress = false;
                    } else {
                        scaleWidth = thumbWidth;
                        scaleHeight = thumbHeight;
                        destSize = scaleWidth * scaleHeight / (Math.pow(1664, 2)) * size.firstMaxSize;
                        if (destSize < size.firstMinSize) destSize = size.firstMinSize;
                    }
                } else if (thumbHeight < 4990) {
                    scaleWidth = thumbWidth / 2;
                    scaleHeight = thumbHeight / 2;
                    destSize = (scaleWidth * scaleHeight) / Math.pow(2495.0, 2.0) * 300;
                    if (destSize < size.firstMinSize) destSize = size.firstMinSize;
                } else if (thumbHeight < 10240) {
                    scaleWidth = thumbWidth / 4;
                    scaleHeight = thumbHeight / 4;
                    destSize = (scaleWidth * scaleHeight) / Math.pow(2560, 2.0) * 300;
                    if (destSize < size.secondMinSize) destSize = size.secondMinSize;
                } else {
                    float multiple = thumbHeight / 1280f;
                    scaleWidth = (int) (thumbWidth / multiple);
                    scaleHeight = (int) (thumbHeight / multiple);
                    destSize = (scaleWidth * scaleHeight) / Math.pow(2560, 2.0) * 300;
                    if (destSize < size.secondMinSize) destSize = size.secondMinSize;
                }
            } else if (scale <= 0.5625 && scale > 0.5) {
                if (thumbHeight < 1280) {
                    if (originalSize < size.secondMaxSize) {
                        hasCompress = false;
                    } else {
                        scaleWidth = thumbWidth;
                        scaleHeight = thumbHeight;
                        destSize = scaleWidth * scaleHeight / (1440.0 * 2560.0) * 400;
                        if (destSize < size.secondMinSize) destSize = size.secondMinSize;
                    }
                } else {
                    float multiple;
                    if (thumbHeight / 1280 == 0) {
                        multiple = 1f;
                    } else {
                        multiple = thumbHeight / 1280f;
                    }
                    scaleWidth = (int) (thumbWidth / multiple);
                    scaleHeight = (int) (thumbHeight / multiple);
                    destSize = (scaleWidth * scaleHeight) / (1440.0 * 2560.0) * 400;
                    if (destSize < size.secondMinSize) destSize = size.secondMinSize;
                }
            } else if (!(scale < 0.3125)) {
                double multiple = 1280.0 / scale;

                float multiple2 = (float) (thumbHeight / multiple);
                scaleWidth = (int) (thumbWidth / multiple2);
                scaleHeight = (int) (thumbHeight / multiple2);
                destSize = (scaleWidth * scaleHeight) / (multiple * 1280) * 500;
                if (destSize < size.secondMinSize) destSize = size.secondMinSize;
            } else {
                if (thumbWidth > 400) {
                    float multiple = thumbWidth / 400f;
                    scaleWidth = (int) (thumbWidth / multiple);
                    scaleHeight = (int) (thumbHeight / multiple);
                    // Same rule as the bitmap path, with the original KB taken from the file
                    // length as a double.
                    destSize = originalFile.length() / 1024.0 * multiple;
                    if (destSize < size.secondMinSize) destSize = size.secondMinSize;
                } else {
                    hasCompress = false;
                }
            }
        }

        try {
            if (hasCompress) {//有需要压缩的
                // The short target goes in as getBitmap's height parameter and the long target as
                // meWidth.
                Bitmap bitmap = getBitmap(originalFile, scaleWidth, scaleHeight);
                // Rotation follows scaling, so the targets apply in stored orientation and the
                // result then takes the EXIF orientation.
                bitmap = rotatingImage(angle, bitmap);
                writeBitmap(bitmap, destSize, outputStream);
            } else {//无需压缩，直接拷贝原文件
                // The original bytes, including EXIF metadata, reach the result unchanged.
                StFileUtil.copyFile(inputStream, outputStream);
            }
            outputStream.flush();
        } finally {
            // Close failures are only logged, and the method still returns true.
            try {
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                CLog.e("compress error:" + e.getMessage());
            }
        }
        return true;
    }

    /**
     * Decodes file near the requested size, where height is the short target and meWidth the long
     * target. A bounds-only first decode reads the stored size without pixels. The rounded ratios
     * of stored short and long side to the targets then choose inSampleSize for the real decode.
     */
    private Bitmap getBitmap(File file, int height, int meWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        // reqWidth holds the stored short side and reqHeight the stored long side.
        int reqWidth = Math.min(options.outHeight, options.outWidth);
        int reqHeight = Math.max(options.outHeight, options.outWidth);

        int heightRatio = Math.round(reqWidth / (float) height);
        int widthRatio = Math.round(reqHeight / (float) meWidth);
        int inSampleSize = 1;
        boolean isExtra = false;
        int scaleWidth = 0;
        int scaleHeight = 0;

        // Subsampling applies only when both ratios exceed 1. Otherwise the image is decoded at
        // full size and the targets are ignored, as in compressFile's unscaled branches, where
        // both ratios are 1.
        if (heightRatio > 1 && widthRatio > 1) {

            // The larger ratio wins. An even ratio is used directly, e.g. 3000×4000 to 1500×2000
            // gives 2. An odd ratio is halved by integer division and the decode is later resized
            // exactly to the targets, e.g. 3 gives inSampleSize 1 and 5 gives 2.
            if (heightRatio > widthRatio) {
                if (heightRatio % 2 == 0) {
                    inSampleSize = heightRatio;
                } else {
                    isExtra = true;
                    inSampleSize = heightRatio / 2;
                }
            } else {
                if (widthRatio % 2 == 0) {
                    inSampleSize = widthRatio;
                } else {
                    isExtra = true;
                    inSampleSize = widthRatio / 2;
                }
            }
            // For landscape sources the long target goes to the width. In both cases the resize
            // size is the target itself.
            if (options.outHeight <= options.outWidth) {
                scaleHeight = height;
                scaleWidth = meWidth;
            } else {
                scaleHeight = meWidth;
                scaleWidth = height;
            }
        }

        // The platform decoder may round inSampleSize down to a power of two, so an even ratio of
        // 6 decodes at one quarter and, with isExtra false, is not resized further.
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        // Only odd ratios get the exact resize to the scaleWidth×scaleHeight chosen above.
        if (isExtra) {
            bitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, false);
        }
        return bitmap;
    }

    /**
     * The angle comes from StImageUtil.getImageOrientation, and an unreadable file gives 0, so
     * compressFile leaves the image unrotated.
     */
    private int getImageOrientation(String imagePath) {
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            return StImageUtil.getImageOrientation(exifInterface);
        } catch (IOException e) {
            CLog.e("getImageOrientation error:" + e.getMessage());
            return 0;
        }
    }

    /**
     * Returns a new filtered bitmap rotated by angle degrees, whose width and height swap at 90 or
     * 270; the input bitmap is not recycled here.
     */
    private Bitmap rotatingImage(int angle, Bitmap bitmap) {
        //矩阵对象
        Matrix matrix = new Matrix();
        //根据原始图片旋转角度
        matrix.postRotate(angle);
        //调用API，对图片进行角度变换
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Encodes at JPEG quality 100 into memory, copies the bytes to outputStream and recycles
     * bitmap, so callers must not reuse it.
     */
    private void writeBitmap(Bitmap bitmap, FileOutputStream outputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        baos.writeTo(outputStream);
        baos.close();
        baos.flush();
        bitmap.recycle();
    }

    /**
     * 压缩
     */
    public boolean compress() {
        // Any exception, including a missing input or an unwritable result file, yields false
        // instead of propagating.
        try {
            if (builder.isBitmap) {
                return compressBitmap(builder.inputBitmap, builder.resultFile, builder.size);
            } else {
                return compressFile(builder.inputFile, builder.resultFile, builder.size);
            }
        } catch (Exception e) {
            return false;
        }
    }

    private CompressUtil(Builder builder) {
        this.builder = builder;
    }

    /**
     * The constructor picks the input kind: the File form selects compressFile and the Bitmap form
     * compressBitmap. Only resultFile and the chosen input are set.
     */
    public static class Builder {
        private final boolean isBitmap;
        private Bitmap inputBitmap;
        private File inputFile;
        private final File resultFile;
        /**
         * Defaults to the shared static cSize, so changing cSize's fields changes the limits of
         * every builder that never called setSize.
         */
        private CompressSize size = CompressSize.cSize;

        public Builder(File inputFile, File resultFile) {
            this.inputFile = inputFile;
            this.resultFile = resultFile;
            isBitmap = false;
        }

        public Builder(Bitmap inputBitmap, File resultFile) {
            this.inputBitmap = inputBitmap;
            this.resultFile = resultFile;
            isBitmap = true;
        }

        public CompressUtil build() {
            return new CompressUtil(this);
        }

        public Builder setSize(CompressSize size) {
            // A null size keeps the current one.
            if (size != null) this.size = size;
            return this;
        }
    }

    /**
     * 压缩文件后，目标大小Kb
     */
    public static class CompressSize {
        /**
         * Shared default instance, whose fields are public and mutable.
         */
        public static CompressSize cSize = new CompressSize();
        /**
         * For ratios above 0.5625 with long side under 1664, files under this are kept, and it is
         * also the KB target at 1664² pixels.
         */
        public long firstMaxSize = 350;//拍照文件第一次限制
        /**
         * For ratios 0.5 to 0.5625 with long side under 1280, files under this are kept.
         */
        public long secondMaxSize = 400;//拍照文件第二次限制
        /**
         * Inputs under this are never compressed, and it is also the target floor in the two
         * smallest tiers above 0.5625.
         */
        public long firstMinSize = 200;//拍照文件最小压缩限制
        /**
         * Target floor for every other compressing branch.
         */
        public long secondMinSize = 220;//拍照文件最小压缩限制

        public static CompressSize build(long firstMaxSize, long secondMaxSize, long firstMinSize, long secondMinSize) {
            CompressSize size = new CompressSize();
            size.firstMaxSize = firstMaxSize;
            size.secondMaxSize = secondMaxSize;
            size.firstMinSize = firstMinSize;
            size.secondMinSize = secondMinSize;
            return size;
        }
    }

    /**
     * Hands the KB target to StImageUtil.compressBitmap, copies the result to outputStream and
     * recycles bitmap.
     */
    private void writeBitmap(Bitmap bitmap, double destSize, FileOutputStream outputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        StImageUtil.compressBitmap(bitmap, destSize, baos);
        baos.writeTo(outputStream);
        baos.close();
        baos.flush();
        bitmap.recycle();
    }
}
