/*
 * An OkHttp interceptor that rebuilds each outgoing request with the shared client headers read
 * from the StHttp singleton: token, device number, phone number, device model, source and app
 * version. A token already on the request is kept. Each of the other headers is set with header(),
 * so a value the call supplied for that name is replaced. Null values from StHttp become empty
 * strings, because OkHttp rejects a null header value. The app version is read once from the
 * PackageManager and cached on the instance.
 */
package com.galreza.http.interceptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.galreza.http.StHttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <des 公共请求头>
 * 与HttpURLConnection通道(HttpUtils)发送相同的请求头：令牌、设备号、手机号、设备型号、来源和版本
 */
public class HeaderInterceptor implements Interceptor {

    public static final String TOKEN = "X-Auth-Token";
    public static final String DEVICE_NUM = "X-Device-Num";
    public static final String PHONE_NUM = "X-Customer-Phone-Num";
    public static final String DEVICE = "X-Device";
    public static final String SOURCE = "X-Source";
    public static final String VERSION = "X-Version";

    /**
     * Cached versionName. It stays null until the first request and is then set, to an empty
     * string if the package lookup failed, so the lookup runs only once per interceptor instance.
     */
    private String version;

    @Override
    public Response intercept(Chain chain) throws IOException {
        StHttp stHttp = StHttp.getInstance();
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // 接口自带令牌(如auth/tokenCheck的@HeaderMap)时不覆盖
        if (request.header(TOKEN) == null) {
            builder.header(TOKEN, nonNull(stHttp.getToken()));
        }
        // When StHttp has no device string, brand and model are joined with a slash; for example
        // BRAND "acme" and MODEL "x1" give "acme/x1".
        builder.header(DEVICE_NUM, nonNull(stHttp.getDeviceNum()))
                .header(PHONE_NUM, nonNull(stHttp.getPhoneNum()))
                .header(DEVICE, null != stHttp.getDevice() ? stHttp.getDevice() : Build.BRAND + "/" + Build.MODEL)
                .header(SOURCE, "Android")
                .header(VERSION, getVersion(stHttp.getContext()));
        return chain.proceed(builder.build());
    }

    private String getVersion(Context context) {
        if (null == version) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = nonNull(info.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                version = "";
            }
        }
        return version;
    }

    /**
     * Turns null into an empty string so that header() never receives null.
     */
    private static String nonNull(String value) {
        return null == value ? "" : value;
    }
}
