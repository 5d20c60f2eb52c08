package com.galravo.module_login.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * 短信验证码发送结果监听
 */
public interface ISmsVerificationCodeSendListener extends INorvaRenListener {
    /**
     * 验证码发送成功
     */
    void onSuccess();
}
