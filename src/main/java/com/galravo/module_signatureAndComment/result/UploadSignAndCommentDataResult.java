/*
 * parseFields keeps nothing from the "result" object. identity is never read from the JSON; it is
 * filled only by callers through setIdentity.
 */
package com.galravo.module_signatureAndComment.result;

import com.galravo.module_base.result.BaseResult;

/**
 * descriptions:上传签字数据结果
 */

public class UploadSignAndCommentDataResult extends BaseResult {

    private int identity;


    public UploadSignAndCommentDataResult() {
        super();
    }

    @Override
    protected void parseFields() {
        if (code == 0L) {
            json.optJSONObject("result");
        }
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
