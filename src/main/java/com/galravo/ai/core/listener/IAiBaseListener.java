package com.galravo.ai.core.listener;

/**
 * description: 基础接口
 */
public interface IAiBaseListener {
    /**
     * 成功开启请求
     */
    void onStart();

    /**
     * 错误信息回调
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onFailure(long code, String msg);
}
