/*
 * Builds OkHttp JSON request bodies. Objects and maps are serialised with one shared Gson, and
 * that string or a pre-built one is sent with an application/json UTF-8 media type.
 */
package com.galreza.http.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <des 请求体工具>
 * 接口的请求体都是JSON：Map转为JSON对象，List转为JSON数组，字符串按原样发送
 */
public class RxPartMapUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private RxPartMapUtils() {
    }

    /**
     * 任意对象(Map、List、实体)转为JSON请求体
     */
    public static RequestBody toRequestBody(Object params) {
        return toRequestBodyOfString(GSON.toJson(params));
    }

    public static RequestBody toRequestBodyOfMap(Map<String, ?> params) {
        return toRequestBodyOfString(GSON.toJson(params));
    }

    /**
     * @param json 已拼好的JSON字符串
     */
    public static RequestBody toRequestBodyOfString(String json) {
        return RequestBody.create(JSON, json);
    }
}
