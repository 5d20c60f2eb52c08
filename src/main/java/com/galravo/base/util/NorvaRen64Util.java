/*
 * Converts images and files to Base64 text and decodes Base64 text back to images. Bitmaps are
 * first compressed to JPEG or PNG bytes, and files are read whole. Every encoder uses NO_WRAP, so
 * the output is one line with no line breaks. Failures come back as null, except that the
 * one-argument bitmap encoder returns an empty string for a null bitmap.
 */
package com.galravo.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NorvaRen64Util {
    /**
     * Only static helpers are offered, so instances are never created.
     */
    private NorvaRen64Util() {
    }


    public static Bitmap base642Bitmap(String base64) {

        try {
            // Bad Base64 input throws inside the try and yields null. Bytes that are not a
            // decodable image make decodeByteArray itself return null.
            byte[] decode = Base64.decode(base64, Base64.NO_WRAP);
            return BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            return null;
        }
    }


    public static String bitmap2Base64(Bitmap bitmap) {

        if (bitmap == null) {
            // A null bitmap gives an empty string rather than null, unlike the other converters
            // here.
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 把位图的压缩信息写入到字节数组输出流中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 将字节数组输出流中的压缩信息转换成byte数组
        byte[] byteArray = baos.toByteArray();
        // 将byte数组转换成Base64编码的字符串
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }


    /**
     * 文件转BASE64字符串
     */
    public static String file2Base64(File file) {


        // A null file, a directory or a path that does not exist all return null before any stream
        // is opened.
        if (null == file || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        byte buffer[];
        try {
            // 打开文件
            in = new FileInputStream(file);
            // 将文件内容写入字节数组
            buffer = new byte[in.available()];
            // The buffer is sized from available() and filled by a single read call. An empty file
            // gets a zero-length buffer, reads 0 and returns null.
            int readLen = in.read(buffer);
            if (readLen <= 0) {
                return null;
            }
            return Base64.encodeToString(buffer, Base64.NO_WRAP);

        } catch (Exception e) {
            return null;
        } finally {
            if (null != in) {
                try {
                    // Close errors are ignored because the result has already been decided by
                    // then.
                    in.close();
                } catch (IOException e) {

                }
            }


        }
    }

    /**
     * 根据文件路径 转换成bas64
     */
    private static String imagePath2Base64(String imgFilePath) {
        if (null == imgFilePath) {
            return null;
        }
        File file = new File(imgFilePath);
        // The path is wrapped in a File, so every null or not-a-file rule of file2Base64 applies.
        return file2Base64(file);

    }


    /**
     * Bitmap转Base64 选择png 还是Jpeg
     *
     * @param isPng  true :png false : jpg
     */

    public static String bitmap2Base64(Bitmap bitmap, boolean isPng) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // PNG is lossless and its quality argument has no effect, so the 100 only matters for
        // JPEG.
        if (isPng) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        byte[] byteArray = baos.toByteArray();

        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }


}
