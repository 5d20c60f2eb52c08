/*
 * Entry point for permission requests. It drops the request when the activity is gone and
 * otherwise hands the permission list to an interceptor.
 */
package com.galravo.permission;

import android.app.Activity;

/**
 * 权限申请入口
 * <pre>
 * StPermission.checkPermission(activity, callback, Manifest.permission.CAMERA);
 * StPermission.checkPermission(activity, new PermissionInterceptor(), callback, Group.STORAGE);
 * </pre>
 */
public final class StPermission {

    private StPermission() {
    }

    /**
     * 使用默认处理申请权限：结果直接回调callback
     */
    public static void checkPermission(Activity activity, OnPermissionCallback callback, String... permissions) {
        // An anonymous interceptor with no overrides uses every default method, so the results go
        // straight to the callback.
        checkPermission(activity, new IPermissionInterceptor() {
        }, callback, permissions);
    }

    /**
     * 使用拦截器申请权限：授予和拒绝(如永久拒绝时引导去设置页)由拦截器处理
     */
    public static void checkPermission(Activity activity, IPermissionInterceptor interceptor, OnPermissionCallback callback, String... permissions) {
        // When the activity is null, finishing or destroyed the method returns silently and the
        // callback is never called.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        interceptor.requestPermissions(activity, callback, PermissionUtils.asList(permissions));
    }
}
