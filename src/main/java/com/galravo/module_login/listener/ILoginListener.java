package com.galravo.module_login.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_base.entity.SalesmanInfo;

/**
 * 用户登录结果监听
 */
public interface ILoginListener extends INorvaRenListener {
    /**
     * 登录成功
     *
     * @param token        登录令牌
     * @param salesmanInfo 业务员信息
     */
    void onSuccess(String token, SalesmanInfo salesmanInfo);
}
