/*
 * Reads an optional errorMsg from the result object of a sign-success notice when the code is 0.
 */
package com.galravo.module_recording.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifySignSuccessResult extends BaseResult {
    private String errorMsg;

    @Override
    protected void parseFields() throws JSONException {
        if (code == 0) {
            JSONObject resultJson = json.getJSONObject("result");
            // optString gives an empty string when errorMsg is absent, while a missing result
            // object still throws JSONException.
            errorMsg = resultJson.optString("errorMsg");
        }
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
