/*
 * Parses a face comparison reply into similarity text, a same-face flag and a message, read only
 * when the code is 0. The setters let callers fill or replace these fields afterwards, for example
 * when building a result without a server reply.
 */
package com.galravo.module_recording.module_remote.result;

import android.text.TextUtils;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteFacePairResult extends BaseResult {
    private String similarity;//人脸相似度
    private boolean verifyResult;//是否是同一张人脸
    private String msg;

    @Override
    protected void parseFields() throws JSONException {
        if(code == 0){
            JSONObject resultJson = json.getJSONObject("result");
            // similarity and msg use getString, so a missing key throws JSONException;
            // verifyResult uses optBoolean and falls back to false.
            similarity = resultJson.getString("similarity");
            verifyResult = resultJson.optBoolean("verifyResult");
            msg = resultJson.getString("msg");
        }
    }

    public String getSimilarity() {
        return similarity;
    }

    public boolean isVerifyResult() {
        return verifyResult;
    }

    @Override
    public String getMsg() {
        // A null or empty msg comes back as a single space, so callers never get null or an empty
        // string here.
        return TextUtils.isEmpty(msg) ? " " : msg;
    }

    @Override
    public void setMsg(String msg) {
        // Stores into this class's own msg field, the one getMsg reads.
        this.msg = msg;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public void setVerifyResult(boolean verifyResult) {
        this.verifyResult = verifyResult;
    }
}
