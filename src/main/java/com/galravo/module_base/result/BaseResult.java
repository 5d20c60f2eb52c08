/*
 * Parses response text into the code and msg fields from RootResult, then lets each subclass read
 * its own fields from json through parseFields.
 */
package com.galravo.module_base.result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础结果
 */
public abstract class BaseResult extends RootResult {
    /**
     * 回传的数据转换为json
     */
    public void fromJsonString(String jsonString) throws JSONException {
        // Text that isn't a JSON object throws here, before code, msg or parseFields are touched.
        json = new JSONObject(jsonString);
        code = json.optLong(CODE_STR);
        msg = json.optString(MSG_STR);
        parseFields();
    }

    /**
     * 解析字段
     *
     * @throws JSONException 异常
     */
    protected abstract void parseFields() throws JSONException;

}
