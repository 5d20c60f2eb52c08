/*
 * Callbacks for starting a login with the given account data and for handling an expired password.
 */
package com.galravo.module_login.listener;

public interface ILoginEventListener {

    /**
     * 跳转登录
     */
    void toLogin(String deviceNum, String newPassword, String userNum,String agentCompanyCode,String channel,String companyCode,boolean isCompanyLogin);

    /**
     * 密码过期的点击事件
     */
    void passwordExpired();
}
