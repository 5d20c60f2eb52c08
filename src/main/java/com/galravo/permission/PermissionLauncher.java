/*
 * Runs one permission request for an interceptor. It asks only for the permissions not yet
 * granted, then re-checks all requested permissions to report the outcome. Results always go
 * through the interceptor's granted and denied hooks, never straight to the callback.
 */
package com.galravo.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行权限申请：已全部授予时直接回调，否则通过PermissionFragment向系统申请未授予的权限，
 * 结果交给拦截器处理
 */
public final class PermissionLauncher {

    private PermissionLauncher() {
    }

    public static void launch(IPermissionInterceptor interceptor, Activity activity, OnPermissionCallback callback, List<String> permissions) {
        // Copies the caller's list, so later changes to it do not affect the checks made in the
        // result callback.
        List<String> allPermissions = new ArrayList<>(permissions);
        List<String> deniedPermissions = PermissionApi.filterDenied(activity, allPermissions);
        // If everything is already granted, no fragment is created and the full list is reported
        // at once with all set to true.
        if (deniedPermissions.isEmpty()) {
            interceptor.grantedPermissions(activity, allPermissions, allPermissions, true, callback);
            return;
        }
        PermissionFragment.requestPermissions(activity, deniedPermissions, () -> {
            List<String> grantedList = PermissionApi.filterGranted(activity, allPermissions);
            // Status is re-queried over the full list rather than read from the dialog result. For
            // example, with three permissions requested and one granted, the denied hook gets two
            // permissions, then the granted hook gets one with all set to false.
            if (grantedList.size() == allPermissions.size()) {
                interceptor.grantedPermissions(activity, allPermissions, grantedList, true, callback);
                return;
            }
            List<String> deniedList = PermissionApi.filterDenied(activity, allPermissions);
            interceptor.deniedPermissions(activity, allPermissions, deniedList,
                    PermissionApi.hasPermanentlyDenied(activity, deniedList), callback);
            // Denial is reported before the partial grant, so an interceptor sees the denied hook
            // first in that case.
            if (!grantedList.isEmpty()) {
                interceptor.grantedPermissions(activity, allPermissions, grantedList, false, callback);
            }
        });
    }
}
