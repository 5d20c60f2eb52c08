/*
 * Formats byte counts as readable size strings for upload logs.
 */
package com.galravo.module_list.module_orderShow.upload.tencent;

import java.util.Locale;

/**
 * 上传日志用的小工具
 */
public class Utils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * 可读的存储大小，如 1536 → "1.50 KB"
     */
    public static String readableStorageSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        // The unit index is the floor of log base 1024, capped at TB: 1536 gives about 1.06, so
        // index 1, and 1536/1024 prints "1.50 KB".
        int group = Math.min(UNITS.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return String.format(Locale.getDefault(), "%.2f %s", size / Math.pow(1024, group), UNITS[group]);
    }
}
