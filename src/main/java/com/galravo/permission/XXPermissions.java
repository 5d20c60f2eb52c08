/*
 * Queries which permissions are still denied, and opens this app's system settings page through
 * PermissionFragment. When the user returns, it checks whether every listed permission is now
 * granted.
 */
package com.galravo.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

/**
 * 权限查询与系统权限设置页
 */
public final class XXPermissions {

    private XXPermissions() {
    }

    /**
     * 获取未授予的权限
     */
    public static List<String> getDenied(Context context, List<String> permissions) {
        return PermissionApi.filterDenied(context, permissions);
    }

    /**
     * 打开本应用的系统权限设置页，返回时检查权限是否已全部授予
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        // The package: URI opens this app's details page in system settings, where the user can
        // change permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        PermissionFragment.startForResult(activity, intent, () -> {
            // With a null callback the settings page still opens, but the result is ignored.
            if (callback == null) {
                return;
            }
            // The outcome comes from re-querying the listed permissions on return, not from the
            // settings activity's result code.
            if (PermissionApi.areAllGranted(activity, permissions)) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        });
    }
}
