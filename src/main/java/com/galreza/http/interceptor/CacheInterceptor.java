/*
 * When the network is available, the request goes to the network and the response is marked public
 * with max-age=0. When it is not, the request is forced to the cache and the response is marked
 * only-if-cached with MAX_STALE.
 */
package com.galreza.http.interceptor;

import com.galreza.http.utils.Loger;
import com.galreza.http.utils.NetWorkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <des 缓存策略>
 * 有网络时总是向服务器请求最新数据；没有网络时只读OkHttp缓存目录(cacheName)里的GET响应，
 * 缓存里没有时OkHttp返回504
 */
public class CacheInterceptor implements Interceptor {

    /**
     * 无网络时缓存的最长可用时间：4周
     */
    private static final int MAX_STALE = 60 * 60 * 24 * 28;

    private final String cacheName;

    public CacheInterceptor(String cacheName) {
        this.cacheName = cacheName;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (NetWorkUtils.isNetworkAvailable()) {
            Response response = chain.proceed(request);
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=0")
                    .build();
        }
        Loger.d("no network, read from cache " + cacheName + ": " + request.url());
        // FORCE_CACHE lets OkHttp answer only from its cache, accepting entries of any age.
        request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        Response response = chain.proceed(request);
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=" + MAX_STALE)
                .build();
    }
}
