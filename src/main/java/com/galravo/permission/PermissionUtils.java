/*
 * Turns a varargs array into a growable ArrayList. A null array gives an empty list instead of the
 * fixed-size view that Arrays.asList returns.
 */
package com.galravo.permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限框架内部工具
 */
final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * 数组转为可修改的列表
     */
    static List<String> asList(String... array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            list.addAll(Arrays.asList(array));
        }
        return list;
    }
}
