/*
 * Fills a result object the caller passes in from the response text through its fromJsonString,
 * logs the text first and returns that same object; empty text or a JSONException returns null.
 */
package com.galravo.module_base.util;

import android.text.TextUtils;

import com.galravo.base.log.CLog;
import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;

/**
 * Fills a result object from the server's response text.
 */
public final class JsonParser {

    private JsonParser() {
    }

    public static <T extends BaseResult> T json2Result(T result, String jsonStr) {
        // Null text counts as empty as well, so result is left untouched.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            CLog.d("response - " + jsonStr);
            result.fromJsonString(jsonStr);
        } catch (JSONException e) {
            result = null;
        }
        return result;
    }
}
