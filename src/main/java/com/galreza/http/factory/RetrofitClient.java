/*
 * Builds the single Retrofit instance on top of OKHttpClient.INSTANCE, so the first access here
 * also creates the OkHttp client.
 */
package com.galreza.http.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galreza.http.StHttp;
import com.galreza.http.interceptor.CustomGsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * <des>定义初始化并配置RetrofitEngine
 * 单例 持有对象
 */
public enum RetrofitClient {
    //单例
    INSTANCE;
    private final Retrofit retrofit;

    RetrofitClient() {
        // Lenient parsing accepts loosely formed JSON, serializeNulls writes null fields, and HTML
        // characters are left unescaped.
        Gson gson = new GsonBuilder().setLenient().serializeNulls().disableHtmlEscaping().create();
        this.retrofit = new Retrofit.Builder().client(OKHttpClient.INSTANCE.getOkHttpClient())
                .baseUrl(StHttp.getInstance().getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return this.retrofit;
    }
}
