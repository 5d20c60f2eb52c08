package com.galravo.module_login.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * 用户账号激活结果监听
 */
public interface IUsrActivateListener extends INorvaRenListener {
    /**
     * 账号激活成功
     */
    void onSuccess();
}
