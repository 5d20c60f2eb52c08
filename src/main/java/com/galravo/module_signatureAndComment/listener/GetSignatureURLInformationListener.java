package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_signatureAndComment.bean.GetSignatureURLInformationBean;

/**
 * descriptions:获取签名地址信息监听器
 */
public interface GetSignatureURLInformationListener extends INorvaRenListener {

    /**
     * 成功
     *
     * @param bean 结果
     */
    void onSuccess(GetSignatureURLInformationBean bean);
}
