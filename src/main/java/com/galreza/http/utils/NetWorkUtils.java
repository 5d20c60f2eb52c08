/*
 * Reports whether the device has a connected active network, using the ConnectivityManager of the
 * context held by StHttp, so StHttp must already hold that context. A missing manager or no active
 * network both count as offline.
 */
package com.galreza.http.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galreza.http.StHttp;

/**
 * <des 网络状态工具>
 * 使用StHttp.init时传入的Application
 */
public class NetWorkUtils {

    private NetWorkUtils() {
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) StHttp.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
