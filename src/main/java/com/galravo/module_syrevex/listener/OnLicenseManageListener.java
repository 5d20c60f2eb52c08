package com.galravo.module_syrevex.listener;

import com.galravo.module_syrevex.entity.CardManageStatus;

/**
 * 证件管理监听器
 */
public interface OnLicenseManageListener {
    /**
     * 成功
     *
     * @param status 证件状态
     */
    void onSuccess(CardManageStatus status);

    /**
     * 失败
     *
     * @param code          错误码
     * @param msg           错误信息
     * @param isShowErrMsg  是否显示错误信息
     */
    void onFailure(int code, String msg, boolean isShowErrMsg);
}
