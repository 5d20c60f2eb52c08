package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBean;

/**
 * descriptions:获取签名位置监听器
 */
public interface GetSignPositionListener extends INorvaRenListener {

    /**
     * 成功
     *
     * @param bean 结果
     */
    void onSuccess(GetSignPositionBean bean);
}
