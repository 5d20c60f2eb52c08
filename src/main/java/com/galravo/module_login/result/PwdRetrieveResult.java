package com.galravo.module_login.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;

/**
 * 密码重置结果, 只使用 code 和 msg
 */
public class PwdRetrieveResult extends BaseResult {

    @Override
    protected void parseFields() throws JSONException {
        // The reply carries no fields beyond code and msg.
    }
}
