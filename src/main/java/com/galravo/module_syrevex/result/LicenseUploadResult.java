/*
 * Parses a license upload response and keeps only certFlag from the result object when the code is
 * 0.
 */
package com.galravo.module_syrevex.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenseUploadResult extends BaseResult {
    private int certFlag;

    public LicenseUploadResult() {
        super();
    }

    @Override
    protected void parseFields() throws JSONException {
        if (code == 0) {
            // getJSONObject throws JSONException when result is absent. A missing certFlag key
            // reads as 0.
            JSONObject jsonObject = json.getJSONObject("result");
            certFlag = jsonObject.optInt("certFlag");
        }
    }

    public int getCertFlag() {
        return certFlag;
    }

    public void setCertFlag(int certFlag) {
        this.certFlag = certFlag;
    }
}
