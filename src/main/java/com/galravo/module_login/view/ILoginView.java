/*
 * MVP view contract for the login screen. Through it the caller can fetch the two deck ImageViews,
 * read the agreement checkbox, read and set password visibility, open the forgot-password,
 * activation or agreement screens, finish, or launch an APK install Intent.
 */
package com.galravo.module_login.view;

import android.content.Intent;
import android.widget.ImageView;

import com.galravo.base.mvp.IBaseView;

/**
 * 用户登录接口
 *
 */

public interface ILoginView extends IBaseView {

    /**
     * 刷新左右牌
     *
     * @return
     */
    ImageView refreshLeftDeck();

    /**
     * Right-hand counterpart of refreshLeftDeck.
     */
    ImageView refreshRightDeck();

    /**
     * 用户协议是否勾选
     *
     * @return
     */
    boolean agreementStatus();

    /**
     * 刷新密码显示状态
     *
     * @param show
     */
    void updatePassWordCheck(boolean show);

    /**
     * 密码是否显示
     *
     * @return
     */
    boolean passWordCheck();

    /**
     * 忘记密码
     */
    void showForgetPassword();

    /**
     * 账号激活
     */
    void showAccountActivation();

    /**
     * 阅读协议
     */
    void showAgreement(String titleName, String merchantId, String contractType);

    /**
     * 结束Activity
     */
    void finishActivity();

    /**
     * 安装APK
     *
     * @param intent
     */
    void installApk(Intent intent);

}
