package com.galravo.permission;

/**
 * 从系统权限设置页返回时的回调
 */
public interface OnPermissionPageCallback {

    /**
     * 权限已全部授予
     */
    void onGranted();

    /**
     * 仍有权限未授予
     */
    void onDenied();
}
