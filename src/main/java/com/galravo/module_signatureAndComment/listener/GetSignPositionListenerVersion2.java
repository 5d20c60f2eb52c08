package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBeanVersion2;

/**
 * descriptions:获取签名位置（第二版）监听器
 */
public interface GetSignPositionListenerVersion2 extends INorvaRenListener {

    /**
     * 成功
     *
     * @param bean 结果
     */
    void onSuccess(GetSignPositionBeanVersion2 bean);
}
