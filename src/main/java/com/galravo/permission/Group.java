/*
 * Groups the permission names that are requested together. STORAGE pairs external-storage read and
 * write.
 */
package com.galravo.permission;

/**
 * 权限组：一起申请的危险权限
 */
public final class Group {

    private Group() {
    }

    /**
     * 存储权限
     */
    public static final String[] STORAGE = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
}
