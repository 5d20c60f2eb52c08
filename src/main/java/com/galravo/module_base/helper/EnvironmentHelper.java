/*
 * Static pass-through to BaseServiceImpl for the online flag and the address setter, plus a
 * constant base address.
 */
package com.galravo.module_base.helper;

import com.galravo.module_base.impl.BaseServiceImpl;

public final class EnvironmentHelper {

    private EnvironmentHelper() {
    }


    public static boolean isOnline() {
        return BaseServiceImpl.isOnline();
    }

    public static String getUrl() {
        return "https://service.example/cl/";
    }

    public static void setUrl(String url) {
        BaseServiceImpl.setUrl(url);
    }

}
