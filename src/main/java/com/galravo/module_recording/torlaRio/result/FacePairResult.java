/*
 * Holds a face comparison outcome read from the nested "result" object when code is 0. It stores
 * the similarity as text, a verify flag, the rtn number, a message and a request id. The setters
 * let callers fill these values without parsing.
 */
package com.galravo.module_recording.torlaRio.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONObject;

public class FacePairResult extends BaseResult {

    private String similarity;

    private boolean verifyResult;
    private int rtn;
    private String globalRequestId;


    @Override
    protected void parseFields() {
        if (code == 0) {
            JSONObject itemResult = json.optJSONObject("result");
            // With code 0 but no result object, every field keeps its default: null strings, false
            // and 0.
            if (itemResult == null) {
                return;
            }
            similarity = itemResult.optString("similarity");
            verifyResult = itemResult.optBoolean("verifyResult");
            rtn = itemResult.optInt("rtn");
            // Replaces the inherited msg with the nested message, so getMsg returns that value
            // from then on.
            msg = itemResult.optString("msg");
            globalRequestId = itemResult.optString("globalRequestId");
        }
    }

    public String getGlobalRequestId() {
        return globalRequestId;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public int getRtn() {
        return rtn;
    }

    public String getSimilarity() {
        return similarity;
    }

    public boolean isVerifyResult() {
        return verifyResult;
    }

    public void setGlobalRequestId(String globalRequestId) {
        this.globalRequestId = globalRequestId;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRtn(int rtn) {
        this.rtn = rtn;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public void setVerifyResult(boolean verifyResult) {
        this.verifyResult = verifyResult;
    }
}
