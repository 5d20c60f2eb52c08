package com.galravo.module_login.service;

import com.galravo.module_login.result.LoginResult;
import com.galravo.module_login.result.LogoutResult;
import com.galravo.module_login.result.PwdRetrieveResult;
import com.galravo.module_login.result.SmsVerificationCodeSendResult;
import com.galravo.module_login.result.UsrActivateResult;
import com.galravo.module_login.result.VersionUpdateResult;

/**
 * Login-module requests, one result type per call. In retrievePwd the repeated password comes
 * before newPwd, so callers must pass the arguments in that order.
 */
public interface ILoginService {

    /**
     * 用户登录
     *
     * @param usr 用户名
     * @param pwd 密码
     */
    LoginResult login(String usr, String pwd, String imei);

    /**
     * Extended login that also sends the device id type, app version and phone model. The shorter
     * overload sends only usr, pwd and imei.
     */
    LoginResult login(String usr, String pwd, String imei, String imeiType, String appVersion, String phoneModel);

    /**
     * 查询应用版本信息
     */
    VersionUpdateResult checkUpdate(String systemType);

    /**
     * 用户登出
     */
    LogoutResult logout();

    /**
     * 用户账号激活
     *
     * @param usr        用户名
     * @param pwd        密码
     * @param idNum      身份证号
     * @param verifyCode 手机验证码
     */
    UsrActivateResult activateUsr(String usr, String pwd, String idNum, String verifyCode);

    /**
     * 密码重置
     *
     * @param usr           用户名
     * @param idNum         身份证号
     * @param verifyCode    手机验证码
     * @param newPwdAgain   再次填写的密码
     */
    PwdRetrieveResult retrievePwd(String usr, String idNum, String verifyCode, String newPwdAgain, String newPwd);

    /**
     * 发送短信验证码
     * @param mobile 手机号
     * @param businessType 业务类型
     */
    SmsVerificationCodeSendResult sendSmsVerificationCode(String mobile, int businessType);
}
