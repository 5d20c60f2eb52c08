/*
 * Decodes, combines, rotates, scales, recycles and JPEG- or PNG-encodes Android bitmaps, and turns
 * images into Base64 text. It also measures an image's raw width and height without decoding its
 * pixels. getImageWH picks an ImageWH subclass from a path or URI prefix, then ImageWH.get() reads
 * the bounds with inJustDecodeBounds. When asked to, get() also reads EXIF or content-provider
 * metadata for size and orientation, swaps the pair for 90 or 270 degrees, and releases what it
 * opened. The compression helpers lower JPEG quality step by step until the output fits a kilobyte
 * target or reaches a quality floor.
 */
package com.galravo.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import com.galravo.base.log.CLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@SuppressWarnings("DataFlowIssue")
public class StImageUtil {

    public static final int ORIENTATION_0 = 0;

    public static final int ORIENTATION_90 = 90;

    public static final int ORIENTATION_180 = 180;

    public static final int ORIENTATION_270 = 270;

    //将前景图绘制到背景图的指定位置，生成新图
    public static Bitmap combineBitmap(Bitmap backBT, Bitmap frontBT, int strokeWidth, int strokeWidth2) {
        // Either bitmap missing gives null rather than a partial image.
        if (backBT == null) {
            return null;
        }
        if (frontBT == null) {
            return null;
        }

        // The result takes the background's size, and the foreground's top-left corner lands at
        // (strokeWidth, strokeWidth2) pixels, with anything past the edges clipped; e.g. a 100x100
        // back with a 40x40 front at (80, 10) shows only the front's left 20 columns. Neither
        // input is recycled.
        int width = backBT.getWidth();
        int height = backBT.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(backBT, 0, 0, null);
        canvas.drawBitmap(frontBT, strokeWidth, strokeWidth2, null);
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    /**
     * bytes must be non-null because its length is read directly; data BitmapFactory cannot decode
     * yields null.
     */
    public static Bitmap byte2Bitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * With inner false, EXIF is read only when bounds decoding fails to find a size.
     */
    public static int[] getImageWH(String imagePath) {
        return getImageWH(imagePath, false);
    }

    /**
     * With inner true, EXIF is read as well, so a photo stored as 4000x3000 with orientation 90 is
     * reported as {3000, 4000}.
     */
    public static int[] getImageWH(String imagePath, boolean inner) {
        FileImageWH whImpl = new FileImageWH(imagePath, inner);
        return whImpl.get();
    }

    public static int[] getImageWH(Context context, Uri imageUri) {
        return getImageWH(context, imageUri, false);
    }

    public static int[] getImageWH(Context context, Uri uri, boolean isInner) {
        if (uri != null) {
            String uriStr = uri.toString();
            if (uriStr.startsWith(RESOURCE_PREFIX)) {
                //Resources
                Resources res;
                // The authority of an android.resource URI names the package that owns the
                // resource; another app's Resources come from PackageManager, and an unknown
                // package ends with {0, 0}.
                String pkg = uri.getAuthority();
                if (context.getPackageName().equals(pkg)) {
                    res = context.getResources();
                } else {
                    PackageManager pm;
                    pm = context.getPackageManager();
                    try {
                        res = pm.getResourcesForApplication(pkg);
                    } catch (PackageManager.NameNotFoundException ignored) {
                        return new int[]{0, 0};
                    }
                }
                List<String> segments = uri.getPathSegments();
                int resId = 0;
                int size = segments.size();
                if (size == 2 && segments.get(0).equals("drawable")) {
                    String name = segments.get(1);
                    resId = res.getIdentifier(name, "drawable", pkg);
                } else if (size == 1 && TextUtils.isDigitsOnly(segments.get(0))) {
                    // parseInt returns 0 when the digits overflow an int, so an overlong number
                    // also ends as {0, 0}.
                    resId = StMathUtil.parseInt(segments.get(0));
                }
                if (resId == 0) {
                    return new int[]{0, 0};
                }
                return new ResImageWH(resId, res, isInner).get();
            } else if (uriStr.startsWith(ASSET_PREFIX)) {
                String path = uriStr.substring(ASSET_PREFIX.length());
                return new AssetsImageWH(context, path, isInner).get();
            } else if (uriStr.startsWith(FILE_PREFIX)) {
                return new FileImageWH(uriStr.substring(FILE_PREFIX.length()), isInner).get();
            } else {
                return new ContentImageWH(context, uri, isInner).get();
            }
        }
        //None
        return new int[]{0, 0};
    }

    /**
     * The buffer is sized from available() and filled by a single read(), then encoded with
     * NO_WRAP so the text has no line breaks. A read result of -1 or any exception gives null,
     * with exceptions logged, and the stream is closed in every case.
     */
    public static String imageFile2Base64(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        FileInputStream inputStream = null;
        String base64Value = null;
        try {
            inputStream = new FileInputStream(imagePath);
            byte[] data = new byte[inputStream.available()];
            if (inputStream.read(data) != -1) {
                base64Value = Base64.encodeToString(data, Base64.NO_WRAP);
            }
        } catch (Exception e) {
            CLog.e("imageFile2Base64 error:" + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return base64Value;
    }

    /**
     * PNG is lossless and its encoder ignores the quality argument of 100; bitmap must be
     * non-null.
     */
    public static String image2Png2Base64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Portrait images (width < height) are rotated by -90 degrees, so 3000x4000 becomes 4000x3000,
     * while square and landscape images are kept as they are. The result is JPEG-compressed toward
     * about 200 KB and Base64-encoded. An unreadable path or any exception gives null.
     */
    public static String rotateIdCard2Base64(String imagePath) {
        try {
            Bitmap bitmap = StImageUtil.imagePath2Bitmap(imagePath);
            if (bitmap != null) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                if (w < h) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(-90.0f);
                    // createBitmap allocates a new bitmap; the decoded original is not recycled
                    // here.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            matrix, false);
                }
                return StImageUtil.compressImage2Base64(bitmap, true);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Only the three pure rotation tags map to angles, and flipped, transposed, normal or missing
     * tags all give 0. A file ExifInterface cannot open also gives 0.
     */
    public static int getImageAngle(String imagePath) {
        ExifInterface exif;
        try {
            exif = new ExifInterface(imagePath);
        } catch (IOException e) {
            CLog.e("getImageAngle error:" + e);
            return 0;
        }
        // 获取图片的旋转角度
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int rotationAngle = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotationAngle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotationAngle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotationAngle = 270;
                break;
            default:
                break;
        }
        return rotationAngle;
    }

    /**
     * Decodes the path as RGB_565 before compressing; a failed decode gives null.
     */
    public static byte[] compressImage(String resultPath, int desKBSize) {
        Bitmap bitmap = imagePath2Bitmap(resultPath);
        if (bitmap != null) {
            return compressImage(bitmap, desKBSize);
        } else {
            return null;
        }
    }

    /**
     * Returns the JPEG length in bytes at quality 100, not in kilobytes; divide by 1024 to compare
     * with kilobyte targets.
     */
    public static int bitmapSize(Bitmap bitmap) {
        int desKbSize;
        ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
        // 质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, mByteArrayOutputStream);
        desKbSize = mByteArrayOutputStream.toByteArray().length;
        return desKbSize;
    }

    /**
     * Decoding through imagePath2Bitmap uses RGB_565, so any alpha channel is lost before
     * compression.
     */
    public static String compressImage2Base64(String imagePath, Boolean isSmall) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }

        Bitmap bitmap = imagePath2Bitmap(imagePath);
        if (bitmap != null) {
            return compressImage2Base64(bitmap, isSmall);
        }
        return null;
    }

    /**
     * isSmall is unboxed, so a null Boolean throws. true targets about 200 KB and false about 500
     * KB, and compressImage may stop above either target at its quality floor.
     */
    public static String compressImage2Base64(Bitmap bitmap, Boolean isSmall) {
        if (bitmap == null) {
            return null;
        }
        // 小图压缩到200kb左右，否则压缩到500kb左右
        return Base64.encodeToString(compressImage(bitmap, isSmall ? 200 : 500), Base64.NO_WRAP);
    }

    /**
     * Decodes at full resolution (sample size 1) in RGB_565, which uses 2 bytes per pixel instead
     * of ARGB_8888's 4 and drops alpha; a 4000x3000 photo then needs about 24,000,000 bytes
     * instead of 48,000,000. An empty path or an undecodable file gives null.
     */
    public static Bitmap imagePath2Bitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // 这个值是设置采样率
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Same full-resolution decode, but ARGB_8888 keeps alpha and full colour depth at 4 bytes per
     * pixel.
     */
    public static Bitmap imagePath2OriginBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // 这个值是设置采样率
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Unlike getImageAngle, this takes an already opened ExifInterface and treats null as 0;
     * ExifImageWH uses it for orientation.
     */
    public static int getImageOrientation(ExifInterface exif) {
        // get orientation
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        }
        return 0;
    }

    /**
     * Samples five pixels, near the four corners and at the centre, and calls the bitmap black
     * only when all five have red, green and blue each below 30 out of 255. A dark image with one
     * bright corner returns false. The bitmap must be at least 2x2 because pixel (1, 1) is read.
     */
    public static boolean isBlackBitmap(Bitmap bm) {
        int w = bm.getWidth();
        int h = bm.getHeight();
        int leftTop = bm.getPixel(1, 1);
        int rightTop = bm.getPixel(w - 1, 1);
        int center = bm.getPixel(w / 2, h / 2);
        int leftBottom = bm.getPixel(1, h - 1);
        int rightBottom = bm.getPixel(w - 1, h - 1);
        int[] colors = new int[]{leftTop, rightTop, center, leftBottom, rightBottom};

        int blackCnt = 0;
        for (int c : colors) {
            int r = Color.red(c);
            int g = Color.green(c);
            int b = Color.blue(c);
            if (r < 30 && g < 30 && b < 30) {
                blackCnt++;
            }
        }
        return blackCnt == 5;

    }

    /**
     * The resource must be an image BitmapFactory can decode, otherwise compress is called on
     * null. It is re-encoded as JPEG at quality 90, so transparency is lost and the bytes differ
     * from the stored file.
     */
    public static byte[] resId2Bytes(final Context context, final int resourseId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourseId);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        return baos.toByteArray();
    }

    /**
     * Null and already-recycled bitmaps are skipped, so repeated calls are harmless.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 按比例缩放的Bitmap
     *
     * @param inBitmap source bitmap
     * @return bitmap
     */
    public static Bitmap scaleBitmap(Bitmap inBitmap, float scale) {
        Bitmap outBitmap = null;
        if (inBitmap == null) {
            return null;
        }
        // A scale of 1 or more returns the same instance untouched, so this never enlarges. For
        // smaller scales the input is recycled in the finally block whether or not createBitmap
        // succeeds, so callers must drop their reference. For example, 1000x800 at 0.5 gives
        // 500x400, and a failure gives null.
        if (scale >= 1.0f) {
            return inBitmap;
        }
        try {
            Matrix matrix = new Matrix();
            matrix.preScale(scale, scale);
            outBitmap = Bitmap.createBitmap(inBitmap, 0, 0, inBitmap.getWidth(), inBitmap.getHeight(), matrix, false);
        } catch (Exception e) {
            return null;
        } finally {
            inBitmap.recycle();
        }
        return outBitmap;
    }

    private StImageUtil() {
    }

    /**
     * @param bitmap Bitmap
     * @param desKb  压缩到多少kb图片
     * @return 字节流
     */
    public static byte[] compressImage(Bitmap bitmap, int desKb) {
        // Starts at JPEG quality 95 and lowers it by 2 while quality is above 55 and the output,
        // in whole kilobytes by integer division, still exceeds desKb. That allows at most 20
        // re-encodes, ending at 55. Because 200.9 KB truncates to 200, a 200 KB target accepts
        // anything under 201 KB. If even quality 55 is too large, that larger output is returned.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 95;
        // 质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > desKb && quality > 55) {
            // 循环判断如果压缩后图片是否大于目标kb，大于则继续压缩，质量每次减少2，最低到55
            quality -= 2;
            // reset() is required because each compress call appends to the stream.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    /**
     * 将数据压缩到指定大小
     */
    public static void compressBitmap(Bitmap source, double desKB, ByteArrayOutputStream baos) {
        // baos should be empty on entry: the first encoding is appended before any reset, and its
        // measured size includes whatever was already there. The loop ends once the output is at
        // most desKB or quality is 10 or below, and the last encoding stays in baos. The final
        // step can go under 10, e.g. 11 becomes 8 and then 2 in the steepest branch.
        int quality = 100;
        source.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        double desKbSize = baos.toByteArray().length / 1024.0;
        while (desKbSize > 1 * desKB && quality > 10) {
            // 循环判断如果压缩后图片是否大于目标kb，大于则继续压缩，质量最低到10
            double zoom = desKbSize / desKB;
            int zoomInt;
            if ((zoomInt = (int) Math.round(zoom)) != 1) {
                int step;
                switch (zoomInt) {
                    case 2:
                        // Compound assignment truncates back to int: 100 * 0.9 gives 90, and the
                        // step then makes it 88.
                        quality *= 0.9f;
                        step = 2;
                        break;
                    case 3:
                    case 4:
                        quality *= 0.82f;
                        step = 4;
                        break;
                    default:
                        quality *= 0.75f;
                        step = 6;
                        break;
                }
                baos.reset();
                quality -= step;
                source.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                desKbSize = baos.toByteArray().length / 1024.0;

            } else {
                // Ratios that round to 1 (above 1 and below 1.5) take gentler steps: multiply by
                // 0.93 above 1.2 or by 0.96 otherwise, then subtract 1. For example, 260 KB toward
                // 200 KB is ratio 1.3, so quality 100 becomes 92.
                float zoomValue = zoom > 1.2 ? 0.93f : 0.96f;
                quality *= zoomValue;
                baos.reset();
                quality -= 1;
                source.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                desKbSize = baos.toByteArray().length / 1024.0;
            }

        }
    }

    /**
     * Decodes twice. The bounds-only pass fills outWidth and outHeight and returns no bitmap, and
     * the second pass decodes with the sample size calculateInSampleSize derives from them. Null
     * bytes or undecodable data give null.
     */
    public static Bitmap readBitmapFromByteArray(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        Bitmap bt = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        bt = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = calculateInSampleSize(options, 1280, 720);

        options.inJustDecodeBounds = false;
        bt = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return bt;
    }

    /**
     * Both dimensions are divided by the larger requested value (1280 for 1280x720), and the
     * bigger rounded quotient wins. For 4000x3000 that is round(3.125) = 3 against round(2.34) =
     * 2, so 3, and BitmapFactory then uses the power of two not above it, here 2. Images within
     * both limits keep 1, and so does a portrait 720x1000, which passes the check but rounds to 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final float heightRatio = (reqHeight > reqWidth) ? (float) reqHeight : (float) reqWidth;
            final int heightSampleSize = Math.round((float) height / heightRatio);
            final int widthSampleSize = Math.round((float) width / heightRatio);
            return Math.round(Math.max(heightSampleSize, widthSampleSize));

        }
        return inSampleSize;

    }

    /**
     * Determines width and height of the raw image.
     */
    public abstract static class ImageWH {

        /**
         * One Options object per instance, set to bounds-only decoding in the constructor and
         * filled by decodeBounds.
         */
        private final BitmapFactory.Options options = new BitmapFactory.Options();

        /**
         * Taken from the inner flag: when true, metadata is read even if bounds decoding already
         * found a size.
         */
        private final boolean checkOrientation;

        protected ImageWH(boolean inner) {
            options.inJustDecodeBounds = true;
            this.checkOrientation = inner;
        }

        /**
         * Overwrites wh only when the metadata size is positive in both dimensions and differs
         * from wh in both. For example, {0, 0} with {4000, 3000} is replaced, but {4000, 3000}
         * with {4000, 2250} is kept because the widths match.
         */
        protected void updateSize(int[] wh, int[] result2) {
            if (result2[0] > 0 && result2[1] > 0) {
                if (result2[0] != wh[0] && result2[1] != wh[1]) {
                    wh[0] = result2[0];
                    wh[1] = result2[1];
                }
            }
        }

        /**
         * Gets the width and height of the raw image
         *
         * @return int[2]{width, height}
         */
        public int[] get() {
            // Bounds are read first. The subclass metadata step runs only when they are missing or
            // checkOrientation is set, and a 90 or 270 orientation swaps the pair, so {4000, 3000}
            // at 90 becomes {3000, 4000}. Exceptions are logged and leave whatever was already
            // filled, {0, 0} if bounds failed. release() runs in every case, closing anything
            // opened for this instance.
            int[] wh = new int[2];
            try {
                decodeBounds(options);
                wh[0] = options.outWidth;
                wh[1] = options.outHeight;

                //已经获取到了宽和高，不再检查inner模式
                if (wh[0] <= 0 || wh[1] <= 0 || checkOrientation) {
                    int orientation = readSizeAndOrientation(wh);
                    if (isRotated(orientation)) {
                        int temp = wh[0];
                        wh[0] = wh[1];
                        wh[1] = temp;
                    }
                }
            } catch (Exception e) {
                CLog.e("getImageWH error:" + e.getMessage());
            } finally {
                release();
            }
            return wh;
        }

        /**
         * Whether the orientation swaps width and height.
         */
        protected boolean isRotated(int orientation) {
            // 180 degrees leaves the dimensions unchanged, so only quarter turns count.
            return orientation == 90 || orientation == 270;
        }

        /**
         * No-op hook; subclasses that hold streams or descriptors close them here.
         */
        protected void release() {

        }

        /**
         * Reads the size and orientation of the raw data
         *
         * @return The orientation, 0, 90, 180, 270
         */
        protected int readSizeAndOrientation(int[] wh) throws IOException {
            // Default for sources without metadata: leaves wh unchanged and reports no rotation.
            return 0;
        }

        /**
         * 解析图片的宽高到BitmapFactory.Options
         *
         * @param options BitmapFactory.Options
         */
        protected abstract void decodeBounds(BitmapFactory.Options options) throws IOException;

    }

    /**
     * Adds EXIF reading. openExif returns null unless a subclass overrides hasExif() to true, in
     * which case EXIF is parsed from getInputStream(). A null ExifInterface falls back to
     * orientation 0.
     */
    public abstract static class ExifImageWH extends ImageWH {

        /**
         * Opened on demand by subclasses and closed by release().
         */
        protected InputStream inputStream;

        public ExifImageWH(boolean inner) {
            super(inner);
        }

        @Override
        protected int readSizeAndOrientation(int[] wh) throws IOException {
            ExifInterface exif = openExif();
            if (exif != null) {
                // EXIF ImageWidth and ImageLength replace the bounds only under updateSize's
                // rules; missing tags read as 0, which leaves wh as decoded.
                updateSize(wh, new int[]{
                        exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0),
                        exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
                });
                return StImageUtil.getImageOrientation(exif);
            } else {
                return super.readSizeAndOrientation(wh);
            }
        }

        @Override
        protected void release() {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                CLog.e("release error:" + e.getMessage());
            }
        }

        protected ExifInterface openExif() throws IOException {
            return hasExif() ? new ExifInterface(getInputStream()) : null;
        }

        protected boolean hasExif() {
            return false;
        }

        protected InputStream getInputStream() throws IOException {
            return inputStream;
        }
    }

    public static class InputStreamWH extends ExifImageWH {

        /**
         * Holds the whole stream once decodeBounds has run, so EXIF can be parsed from a second
         * in-memory stream after the original has been consumed.
         */
        private byte[] data;

        public InputStreamWH(InputStream is, boolean inner) {
            super(inner);
            this.inputStream = is;
        }

        @Override
        protected void decodeBounds(BitmapFactory.Options options) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the entire stream into memory, so the cost is the image's full encoded size.
            StFileUtil.copyFile(getInputStream(), out);
            data = out.toByteArray();
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }

        @Override
        protected ExifInterface openExif() throws IOException {
            // Null until decodeBounds has filled data, which yields orientation 0.
            return data != null ? new ExifInterface(new ByteArrayInputStream(data)) : null;
        }

        @Override
        protected boolean hasExif() {
            return true;
        }

    }

    public static class ResImageWH extends ExifImageWH {
        private final int resId;
        private final Resources resources;

        protected ResImageWH(int resId, Resources resources, boolean inner) {
            super(inner);
            this.resId = resId;
            this.resources = resources;
        }

        /**
         * The EXIF stream is a raw resource stream opened on first use, separate from the
         * decodeResource call that measured the bounds.
         */
        @Override
        protected InputStream getInputStream() {
            if (inputStream == null) {
                inputStream = resources.openRawResource(resId);
            }
            return inputStream;
        }

        @Override
        protected void decodeBounds(BitmapFactory.Options options) {
            BitmapFactory.decodeResource(resources, resId, options);
        }

        @Override
        protected boolean hasExif() {
            return true;
        }
    }

    /**
     * Bounds are read from a stream of their own. The EXIF stream is opened lazily and closed in
     * release().
     */
    public static class AssetsImageWH extends ExifImageWH {
        private final String assetsPath;
        private final Context context;

        protected AssetsImageWH(Context context, String assetsPath, boolean inner) {
            super(inner);
            this.assetsPath = assetsPath;
            this.context = context;
        }

        @Override
        protected InputStream getInputStream() throws IOException {
            if (inputStream == null) {
                inputStream = context.getAssets().open(assetsPath);
            }
            return inputStream;
        }

        @Override
        protected void decodeBounds(BitmapFactory.Options options) throws IOException {
            // If open() throws for a missing asset, get() logs it and returns {0, 0}.
            try (InputStream is = context.getAssets().open(assetsPath)) {
                BitmapFactory.decodeStream(is, null, options);
            }
        }

        @Override
        protected boolean hasExif() {
            return true;
        }
    }

    public static class FileImageWH extends ExifImageWH {
        private final String filePath;

        protected FileImageWH(String filePath, boolean inner) {
            super(inner);
            this.filePath = filePath;
        }

        @Override
        protected ExifInterface openExif() throws IOException {
            // Reads EXIF straight from the path, so hasExif() is bypassed and no stream is left
            // for release(). A missing file throws IOException, which get() logs.
            return new ExifInterface(filePath);
        }

        @Override
        protected void decodeBounds(BitmapFactory.Options options) {
            BitmapFactory.decodeFile(filePath, options);
        }
    }

    /**
     * Takes size and orientation from a content-provider query of the width, height and
     * orientation columns instead of EXIF; subclasses still supply decodeBounds.
     */
    public abstract static class ContentResolverImageWH extends ImageWH {

        private final Context context;
        private final String uri;

        public ContentResolverImageWH(Context context, String uri, boolean inner) {
            super(inner);
            this.context = context;
            this.uri = uri;
        }

        @Override
        protected int readSizeAndOrientation(int[] wh) throws IOException {
            Cursor cursor = null;
            try {
                String[] proj = new String[]{
                        "width",   //The width of the image, in pixels
                        "height",  //The height of the image, in pixels
                        "orientation"  //The orientation for the image expressed as degrees.Only degrees 0, 90, 180, 270 will work.
                };
                cursor = context.getContentResolver().query(Uri.parse(uri), proj, null, null,
                        null);
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the provider
                    // lacks a column, and get() catches and logs it.
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow(proj[0]));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow(proj[1]));
                    updateSize(wh, new int[]{width, height});
                    int orientation = cursor.getInt(cursor.getColumnIndexOrThrow(proj[2]));
                    // Any other stored value, or an empty result, falls through to the default
                    // orientation of 0.
                    if (orientation == 0 || orientation == 90 || orientation == 180 || orientation == 270) {
                        return orientation;
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            //ContentResolver不能获取到有效方向时，使用默认值
            return super.readSizeAndOrientation(wh);
        }
    }

    public static class ContentImageWH extends ExifImageWH {

        private final Context context;
        private final Uri uri;

        /**
         * One read-only descriptor serves both bounds decoding and EXIF; it is opened on first use
         * and closed in release().
         */
        private ParcelFileDescriptor fileDescriptor;

        protected ContentImageWH(Context context, Uri uri, boolean inner) {
            super(inner);
            this.context = context;
            this.uri = uri;
        }

        @Override
        protected void release() {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                // The stream built on the descriptor is closed first, then the descriptor itself.
                if (fileDescriptor != null) {
                    fileDescriptor.close();
                }
            } catch (Exception e) {
                CLog.e("release error:" + e.getMessage());
            }
        }

        @Override
        protected InputStream getInputStream() throws FileNotFoundException {
            if (inputStream == null) {
                // 先获得FileDescriptor，然后从FileDescriptor中获得InputStream
                inputStream = new FileInputStream(openDescriptor().getFileDescriptor());
            }
            return inputStream;
        }

        protected ParcelFileDescriptor openDescriptor() throws FileNotFoundException {
            if (fileDescriptor == null) {
                // openFileDescriptor throws FileNotFoundException for an unknown or unreadable
                // URI, and get() logs it.
                fileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            }
            return fileDescriptor;
        }

        @Override
        protected void decodeBounds(BitmapFactory.Options options) throws FileNotFoundException {
            ParcelFileDescriptor fd = openDescriptor();
            // decodeFileDescriptor leaves the descriptor's position unchanged, so the EXIF stream
            // later built on the same descriptor still reads from the start.
            BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);
        }

        @Override
        protected boolean hasExif() {
            return true;
        }
    }

/*
定义URI前缀
 */
    private static final String RESOURCE_PREFIX = "android.resource://";

    private static final String FILE_PREFIX = "file://";

    /**
     * This prefix begins with FILE_PREFIX, which is why getImageWH must test it first.
     */
    private static final String ASSET_PREFIX = "file:///android_asset/";

}
