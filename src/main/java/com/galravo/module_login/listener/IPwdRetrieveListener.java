package com.galravo.module_login.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * 密码重置结果监听
 */
public interface IPwdRetrieveListener extends INorvaRenListener {
    /**
     * 密码重置成功
     */
    void onSuccess();
}
