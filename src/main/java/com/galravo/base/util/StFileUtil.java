/*
 * File helpers on a lazily created singleton, plus static methods for copying, recursive directory
 * deletion and file-name parsing. The deletion methods chain together: deleteFile(String) and
 * deleteFolder go to deleteFile(File), which sends directories to deleteDirectory and from there
 * to deleteDir, which recurses. Text is read and written as UTF-8, and writes replace existing
 * content. Read and write failures are logged through CLog and returned as an empty string or
 * false instead of being thrown; only the stream-copy overload lets IOException escape.
 */
package com.galravo.base.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.galravo.base.log.CLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * 文件工具：删除、大小、读写文本、保存图片、复制
 */
public class StFileUtil {

    /**
     * 8 KB buffer shared by the text read loop and the stream copy loop.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Lazy holder: the instance is created on the first getInstance call.
     */
    private static class SingleHolder {
        private static final StFileUtil INSTANCE = new StFileUtil();
    }

    public static StFileUtil getInstance() {
        return SingleHolder.INSTANCE;
    }

    private StFileUtil() {
    }

    /**
     * 外部存储是否可用
     */
    public boolean isSdAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Null or empty paths return false instead of building a File from them.
     */
    public boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return deleteFile(new File(filePath));
    }

    /**
     * 删除文件；传入目录时连同其内容一起删除。文件不存在时返回true
     */
    public boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        // A path that does not exist counts as already deleted, so deleting twice still reports
        // success.
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            // A plain File.delete cannot remove a directory that still has contents, so
            // directories go through the recursive path.
            return deleteDirectory(file);
        }
        return file.delete();
    }

    /**
     * 删除目录及其全部内容
     */
    public boolean deleteDirectory(File dir) {
        // deleteSelf is true, so the directory itself is removed once it is empty.
        return deleteDir(dir, true);
    }

    /**
     * 按路径删除文件或目录
     */
    public boolean deleteFolder(String path) {
        // Behaves the same as deleteFile(String) for both files and directories.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }

    /**
     * 文件大小（字节）；目录为其中所有文件之和，不存在为0
     */
    public long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be listed, which is then counted as
        // size 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Recursion adds nested directories; example: a folder holding a 100-byte file and
                // a subfolder with a 50-byte file gives 150.
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * 读取文本文件内容（UTF-8）；文件不存在或读取失败时返回空字符串
     */
    public String getJsonStringFromFile(File file) {
        // isFile rejects directories as well as missing paths, giving the same empty result.
        if (file == null || !file.isFile()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            char[] buffer = new char[BUFFER_SIZE];
            int len;
            // Reads in chunks until read returns −1 and appends only the len characters actually
            // read, so the last partial chunk adds no stale characters.
            while ((len = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, len);
            }
        } catch (IOException e) {
            CLog.e("getJsonStringFromFile: " + e.getMessage());
            // Returning an empty string on error means callers cannot tell a failed read from an
            // empty file.
            return "";
        }
        return builder.toString();
    }

    /**
     * 覆盖写入json字符串
     */
    public boolean writeJsonString2File(File file, String json) {
        // Same behaviour as writeContent2File; the content is not checked to be JSON.
        return writeContent2File(file, json);
    }

    /**
     * 覆盖写入文本（UTF-8），父目录不存在时创建
     */
    public boolean writeContent2File(File file, String content) {
        if (file == null) {
            return false;
        }
        File parent = file.getParentFile();
        // The mkdirs result is ignored; if the directory could not be made, opening the stream
        // throws and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // append is false, so any previous content is cut away before writing.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            // A null content writes an empty file rather than throwing.
            writer.write(content == null ? "" : content);
            writer.flush();
            return true;
        } catch (IOException e) {
            CLog.e("writeContent2File: " + e.getMessage());
            return false;
        }
    }

    public boolean saveBitmapToJPEGFile(Bitmap bitmap, String filePath) {
        // Quality 100 is the best JPEG setting; the PNG overload passes the same value.
        return saveBitmap(bitmap, filePath, Bitmap.CompressFormat.JPEG, 100);
    }

    public boolean saveBitmapToPNGFile(Bitmap bitmap, String filePath) {
        return saveBitmap(bitmap, filePath, Bitmap.CompressFormat.PNG, 100);
    }

    private boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format, int quality) {
        // A recycled bitmap has no pixel data to compress, so it is refused before any file is
        // created.
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // The result of compress is returned, so a failed encode reports false even though the
            // stream closed without error.
            boolean result = bitmap.compress(format, quality, fos);
            fos.flush();
            return result;
        } catch (IOException e) {
            CLog.e("saveBitmap: " + e.getMessage());
            return false;
        }
    }

    /**
     * 复制文件，目标的父目录不存在时创建
     */
    public static boolean copyFile(String srcPath, String destPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
            return false;
        }
        File src = new File(srcPath);
        // Only a regular existing file is copied; directories and missing sources return false.
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both streams are closed by try-with-resources, and an existing destination file is
        // overwritten.
        try (InputStream is = new FileInputStream(src); OutputStream os = new FileOutputStream(dest)) {
            copyFile(is, os);
            return true;
        } catch (IOException e) {
            CLog.e("copyFile: " + e.getMessage());
            return false;
        }
    }

    /**
     * 把输入流全部写到输出流，不关闭流
     */
    public static void copyFile(InputStream is, OutputStream os) throws IOException {
        // Copies in 8 KB chunks until end of stream; the caller owns both streams and must close
        // them.
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        // Flushing here pushes any buffered bytes to the target even though the stream stays open.
        os.flush();
    }

    /**
     * 删除目录下的所有内容；deleteSelf为true时连目录本身一起删除
     */
    public static boolean deleteDir(File dir, boolean deleteSelf) {
        // A missing or null directory counts as success, matching deleteFile.
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean result = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // &= keeps going after a failure, so every child is tried and a single failure
                    // still makes the total false.
                    result &= deleteDir(child, true);
                } else {
                    result &= child.delete();
                }
            }
        }
        if (deleteSelf) {
            // The directory is removed last because File.delete only removes empty directories.
            result &= dir.delete();
        }
        return result;
    }

    /**
     * 从url或路径中取文件名（去掉参数部分）
     */
    public static String getFileName(String url) {
        // Null or empty input returns an empty string.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        // The query is cut first and then the fragment, so a '/' inside either one cannot change
        // the result; example: "a/b/c.jpg?v=2#top" gives "c.jpg".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0) {
            path = path.substring(0, fragment);
        }
        int index = path.lastIndexOf('/');
        // Without a slash the whole remaining text is returned; a trailing slash gives an empty
        // name.
        return index >= 0 ? path.substring(index + 1) : path;
    }

    /**
     * 通知媒体库刷新该文件（新增或删除后让相册同步）
     */
    public static void scanMediaFile(Context context, File file) {
        if (context == null || file == null) {
            return;
        }
        // Sends a scan broadcast for this one file's Uri and does not wait for the scan to finish.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
