/*
 * Hooks around a permission request. The default methods start the request through
 * PermissionLauncher and forward the granted or denied results unchanged to the callback. An
 * implementation overrides only the stage it wants to change, such as sending the user to settings
 * after a permanent denial.
 */
package com.galravo.permission;

import android.app.Activity;

import java.util.List;

/**
 * 权限申请拦截器：申请前、授予后、拒绝后的处理，默认直接回调OnPermissionCallback
 */
public interface IPermissionInterceptor {

    /**
     * 发起权限申请
     */
    default void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> permissions) {
        // Passes this interceptor to the launcher, so the results come back through this same
        // object's grantedPermissions and deniedPermissions.
        PermissionLauncher.launch(this, activity, callback, permissions);
    }

    /**
     * 有权限被授予
     *
     * @param allPermissions     本次申请的全部权限
     * @param grantedPermissions 已授予的权限
     * @param all                是否全部授予
     */
    default void grantedPermissions(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                    boolean all, OnPermissionCallback callback) {
        // With a null callback the grant is dropped without any report. The same holds for denials
        // below.
        if (callback != null) {
            callback.onGranted(grantedPermissions, all);
        }
    }

    /**
     * 有权限被拒绝
     *
     * @param deniedPermissions 被拒绝的权限
     * @param never             是否有权限被永久拒绝
     */
    default void deniedPermissions(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                   boolean never, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
    }
}
