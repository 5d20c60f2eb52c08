package com.galravo.module_base.util;

import android.net.Uri;

import java.util.HashMap;

/**
 * 字符串工具
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * The query parameters of a URI by name, e.g. "app://order?a=1&b=2" gives {a=1, b=2}. A
     * repeated name keeps its first value; an opaque URI has none.
     */
    public static HashMap<String, String> getUriParams(Uri uri) {
        HashMap<String, String> params = new HashMap<>();
        if (uri == null || !uri.isHierarchical()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
