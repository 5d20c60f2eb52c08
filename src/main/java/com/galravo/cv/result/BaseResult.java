package com.galravo.cv.result;

import org.json.JSONException;

/**
 * 接口返回结果：由JsonParser用服务端返回的json字符串填充
 */
public interface BaseResult {

    /**
     * 解析服务端返回的json字符串
     */
    void fromJsonString(String jsonStr) throws JSONException;
}
