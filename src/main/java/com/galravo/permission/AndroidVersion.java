/*
 * Answers whether the running device is at or above a given Android API level. Every check uses
 * >=, so the newer checks imply the older ones.
 */
package com.galravo.permission;

import android.os.Build;

/**
 * 系统版本判断
 */
final class AndroidVersion {

    /**
     * A private constructor, because the class only holds static checks.
     */
    private AndroidVersion() {
    }

    /**
     * True from API 31 (S). On an API 30 device this returns false while isAndroid11 and every
     * lower check return true.
     */
    static boolean isAndroid12() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    static boolean isAndroid10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    static boolean isAndroid9() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    static boolean isAndroid8() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Runtime permission requests exist only from this level. PermissionFragment uses this check
     * to choose between asking the system and reporting at once.
     */
    static boolean isAndroid6() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 通知监听服务从Android 4.3开始提供
     */
    static boolean supportsNotificationListeners() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * 使用情况统计从Android 5.0开始提供
     */
    static boolean supportsUsageStats() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
