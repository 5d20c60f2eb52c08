/*
 * Holds process-wide HTTP settings in a single lazily created instance: application context, base
 * URL, token, device fields, cache name, a logging interceptor and a network-error listener.
 * Setters return the same instance, so they chain after init(Application). Getters return stored
 * values with no defaults, so unset ones are null. Only getContext enforces setup. A Handler bound
 * to the main looper lets callers post work to the UI thread.
 */
package com.galreza.http;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galreza.http.interceptor.NetErrorListener;

import java.util.Objects;

import okhttp3.Interceptor;

public class StHttp {

    private Application mContext;
    private String baseUrl;
    private String token;
    private String device;
    private String deviceNum;
    private String phoneNum;
    private String cacheName;

    private Interceptor loggingInterceptor;
    private NetErrorListener netErrorListener;
    /**
     * Created along with the singleton; getMainLooper is available from any thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    public Context getContext() {
        // Throws NullPointerException with this message when init was never called.
        Objects.requireNonNull(mContext, "please call StHttp.getInstance().init() first in application!");
        return mContext;
    }

    private StHttp() {

    }

    /**
     * The holder class is initialised on first getInstance, and JVM class initialisation yields
     * exactly one instance even under concurrent first calls.
     */
    private static class StHttpHolder {
        private static StHttp holder = new StHttp();
    }

    public static StHttp getInstance() {
        return StHttpHolder.holder;
    }

    /**
     * No null check is made; passing null keeps getContext throwing.
     */
    public StHttp init(Application context) {
        this.mContext = context;
        return this;
    }

    public StHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public StHttp setToken(String token) {
        this.token = token;
        return this;
    }

    public StHttp setDevice(String device) {
        this.device = device;
        return this;
    }

    public StHttp setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
        return this;
    }

    public StHttp setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }

    public StHttp setCacheName(String cacheName) {
        this.cacheName = cacheName;
        return this;
    }

    /**
     * Replaces rather than accumulates: a second call overwrites the first interceptor.
     */
    public StHttp addLoggingInterceptor(Interceptor loggingInterceptor) {
        this.loggingInterceptor = loggingInterceptor;
        return this;
    }

    public StHttp addNetErrorListener(NetErrorListener netErrorListener) {
        this.netErrorListener = netErrorListener;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getToken() {
        return token;
    }

    public String getDevice() {
        return device;
    }

    public Interceptor getLoggingInterceptor() {
        return loggingInterceptor;
    }

    public NetErrorListener getNetErrorListener() {
        return netErrorListener;
    }

    public String getCacheName() {
        return cacheName;
    }

    public Handler getmHandler() {
        return mHandler;
    }

}
