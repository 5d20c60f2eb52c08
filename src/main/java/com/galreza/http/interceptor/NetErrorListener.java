package com.galreza.http.interceptor;

import android.app.Activity;

/**
 * <des 无网络时的提示回调>
 * 通过StHttp.addNetErrorListener注册，请求前检测到没有网络时由HttpReqHelper调用
 */
public interface NetErrorListener {

    /**
     * @param activity 发起请求的页面，fragment未附着时为null
     */
    void onNetError(Activity activity);
}
