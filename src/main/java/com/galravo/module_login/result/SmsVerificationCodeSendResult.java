package com.galravo.module_login.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;

/**
 * 短信验证码发送结果, 只使用 code 和 msg
 */
public class SmsVerificationCodeSendResult extends BaseResult {

    @Override
    protected void parseFields() throws JSONException {
        // The reply carries no fields beyond code and msg.
    }
}
