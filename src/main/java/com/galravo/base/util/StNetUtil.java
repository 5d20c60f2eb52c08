/*
 * Answers network questions from the active NetworkInfo of ConnectivityManager.
 * getActiveNetworkInfo turns a missing context, service or network into null, and the public
 * checks treat null as not connected.
 */
package com.galravo.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class StNetUtil {

    private StNetUtil() {
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        // The application context is used for the service lookup, so no Activity reference is
        // kept.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Having an active network is not enough; it must also report itself connected.
        return info != null && info.isConnected();
    }

    /**
     * 当前是否连接的是WiFi
     */
    public static boolean isNetworkWiFi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Example: connected mobile data gives false here but true from isNetworkAvailable.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
