package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_signatureAndComment.bean.GetSinosigSignPositionBean;

/**
 * descriptions:获取Sinosig签名位置监听器
 */
public interface GetSinosigSignPositionListener extends INorvaRenListener {

    /**
     * 成功
     *
     * @param bean 结果
     */
    void onSuccess(GetSinosigSignPositionBean bean);
}
