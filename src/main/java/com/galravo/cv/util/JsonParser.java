/*
 * Fills a caller-supplied result from a JSON string: an empty string or a JSONException yields
 * null, otherwise the same instance returns after its response is logged.
 */
package com.galravo.cv.util;

import android.text.TextUtils;

import com.galravo.base.log.CLog;
import com.galravo.cv.result.BaseResult;

import org.json.JSONException;

public final class JsonParser {

    private JsonParser() {
    }

    public static BaseResult json2Result(BaseResult result, String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            CLog.e("response - " + jsonStr);
            result.fromJsonString(jsonStr);
        } catch (JSONException e) {
            result = null;
        }
        return result;
    }
}
