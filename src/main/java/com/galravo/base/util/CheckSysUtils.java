/*
 * Reports whether the device looks rooted using two checks in order: the build tags string, then
 * the existence of any of the su locations listed in SU_PATHS. The first match returns true.
 */
package com.galravo.base.util;

import java.io.File;

/**
 * 系统环境检查
 */
public class CheckSysUtils {

    /**
     * Fixed locations tested one by one in isRoot; the last entry is an APK file, not an su
     * binary.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/system/bin/failsafe/su", "/system/app/Superuser.apk"
    };

    private CheckSysUtils() {
    }

    /**
     * 设备是否已root：系统以test-keys签名，或存在su程序
     */
    public static boolean isRoot() {
        String tags = android.os.Build.TAGS;
        // The tags check needs no file access, so it runs before the path scan.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
