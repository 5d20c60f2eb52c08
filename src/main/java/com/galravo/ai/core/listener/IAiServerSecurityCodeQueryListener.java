package com.galravo.ai.core.listener;

/**
 * description: 校验接口
 */
public interface IAiServerSecurityCodeQueryListener extends IAiBaseListener {

    /**
     * 校验成功后回调
     *
     * @param serverSecurityCode 服务端码
     */
    void onSuccess(String serverSecurityCode);
}
