/*
 * Builds one shared OkHttpClient with a disk cache, cache and header interceptors, an optional
 * logging interceptor and fixed timeouts. As an enum singleton it is built on first access to
 * INSTANCE. The constructor reads the context, cache name and logging interceptor from StHttp, so
 * StHttp must be set up before then.
 */
package com.galreza.http.factory;

import com.galreza.http.StHttp;
import com.galreza.http.interceptor.CacheInterceptor;
import com.galreza.http.interceptor.HeaderInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * <des 定义初始化并配置OKHttpClient>
 */
public enum OKHttpClient {
    //单例
    INSTANCE;

    private String cacheName;

    private static final int TIMEOUT_CONNECTION = 15;
    private static final int TIMEOUT_READ = 30;
    private static final int TIMEOUT_WRITE = 30;

    private OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

    private final OkHttpClient okHttpClient;


    OKHttpClient() {
        // The cache folder takes the configured cache name inside the app's cache dir; the same
        // name is kept in cacheName and handed to CacheInterceptor.
        File httpCacheDirectory = new File(StHttp.getInstance().getContext().getCacheDir(), cacheName = StHttp.getInstance().getCacheName());
        // 50 * 1024 * 1024 = 52,428,800 bytes, a 50 MiB cap on the disk cache.
        this.okHttpBuilder.cache(new Cache(httpCacheDirectory, 50 * 1024 * 1024));
        this.okHttpBuilder.addInterceptor(new CacheInterceptor(cacheName));
        // Application interceptors run in the order they are added, so the cache one runs first,
        // then the header one, then the logging one if present.
        this.okHttpBuilder.addInterceptor(new HeaderInterceptor());
        Interceptor interceptor = StHttp.getInstance().getLoggingInterceptor();
        if (null != interceptor) this.okHttpBuilder.addInterceptor(interceptor);
        this.okHttpBuilder.connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS);
        this.okHttpBuilder.readTimeout(TIMEOUT_READ, TimeUnit.SECONDS);
        this.okHttpBuilder.writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS);
        this.okHttpBuilder.retryOnConnectionFailure(true);
        this.okHttpClient = this.okHttpBuilder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return this.okHttpClient;
    }
}
