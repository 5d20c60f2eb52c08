/*
 * Wraps one shared Gson instance that writes null fields and leaves HTML characters unescaped, so
 * callers can parse and serialize without handling exceptions. A failed parse returns null and a
 * failed serialization returns an empty string; in both cases the stack trace is printed.
 */
package com.galravo.base.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * 封装一层Gson，解析和序列化出现异常时不向外抛出
 */
public class GsonUtils {

  private final Gson mGson;

  /**
   * The holder class is initialized on the first getInstance call, so the wrapper is built lazily
   * and only once through class initialization.
   */
  private static class Builder {
    private final static GsonUtils INSTANCE = new GsonUtils();
  }

  private GsonUtils() {
    mGson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  }

  public static GsonUtils getInstance() {
    return Builder.INSTANCE;
  }

  public Gson getGson() {
    return mGson;
  }

  public <T> T fromJson(String json, Class<T> classOfT) {
    T t = null;
    try {
      t = mGson.fromJson(json, classOfT);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return t;
  }

  public <T> T fromJson(String json, Type typeOfT) {
    T t = null;
    try {
      t = mGson.fromJson(json, typeOfT);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return t;
  }

  public String toJson(Object src) {
    String result = "";
    try {
      result = mGson.toJson(src);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
