/*
 * parseFields reads the "result" object only when code is 0 and keeps nothing from it, so only
 * BaseResult's fields are filled.
 */
package com.galravo.module_signatureAndComment.result;

import com.galravo.module_base.result.BaseResult;

/**
 * descriptions:获取签名位置结果
 */

public class GetSignPositionResult extends BaseResult {

    public GetSignPositionResult() {
        super();
    }

    @Override
    protected void parseFields() {
        if (code == 0L) {
            json.optJSONObject("result");
        }
    }
}
