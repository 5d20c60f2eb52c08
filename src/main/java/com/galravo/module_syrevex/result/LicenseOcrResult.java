/*
 * Parses a license OCR response into the license number, and turns a missing or failed nested
 * result into code 101.
 */
package com.galravo.module_syrevex.result;

import com.galravo.module_base.result.BaseResult;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 证照ocr返回
 *
 */

public class LicenseOcrResult extends BaseResult implements Serializable {
    private String licenseNum;
    @Override
    protected void parseFields() {
        if (code == 0) {
            JSONObject resultObject = json.optJSONObject("result");
            if (resultObject == null) {
                // Without result, the code becomes 101 and nothing else is read.
                setCode(101L);
                return;
            }
            // A non-zero inner code sets 101 and the inner msg but does not return, so licenseId
            // is still read when the detail object exists.
            if (resultObject.optInt("code") !=0){
                setMsg(resultObject.optString("msg"));
                setCode(101L);
            }
            JSONObject detailObject = resultObject.optJSONObject("licenseOcrDetailVO");
            // A missing detail object leaves licenseNum null.
            if (detailObject == null){
                return;
            }
            licenseNum = detailObject.optString("licenseId");
        }
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }
}
