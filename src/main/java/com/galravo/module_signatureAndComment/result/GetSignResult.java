/*
 * Reads url and ocrUrl from the response's "result" object, whatever the code. If that object is
 * absent, both fields stay null.
 */
package com.galravo.module_signatureAndComment.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONObject;

/**
 * descriptions:获取签名链接结果
 */

public class GetSignResult extends BaseResult {

    private static final String URL = "url";
    private static final String OCRURL = "ocrUrl";
    private String url;
    private String ocrUrl;

    public GetSignResult() {
        super();
    }

    @Override
    protected void parseFields() {

            JSONObject resultJSONObject = json.optJSONObject("result");
            // When the object is present but a key is missing, optString yields an empty string
            // rather than null.
            if (resultJSONObject == null) return;
            url = resultJSONObject.optString(URL);
            ocrUrl=resultJSONObject.optString(OCRURL);

    }

    public String getOcrUrl() {
        return ocrUrl;
    }

    public String getUrl() {
        return url;
    }
}
