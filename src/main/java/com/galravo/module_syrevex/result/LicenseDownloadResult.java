/*
 * Parses a certificate download response into an ossUrl and a localOcrFlag, read only when the
 * response code is 0.
 */
package com.galravo.module_syrevex.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 证件查询响应结果
 */

public class LicenseDownloadResult extends BaseResult {
    private int localOcrFlag;
    private String ossUrl;

    public LicenseDownloadResult() {
        super();
    }

    @Override
    protected void parseFields() throws JSONException {
        if (code == 0) {
            // getJSONObject throws JSONException when result is absent. Missing keys give an empty
            // ossUrl and a flag of 0.
            JSONObject jsonObject = json.getJSONObject("result");
            ossUrl = jsonObject.optString("ossUrl");
            localOcrFlag = jsonObject.optInt("localOcrFlag");
        }
    }

    public int getLocalOcrFlag() {
        return localOcrFlag;
    }

    public String getOssUrl() {
        return ossUrl;
    }
}
