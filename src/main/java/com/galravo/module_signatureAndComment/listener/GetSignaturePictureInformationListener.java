package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_signatureAndComment.bean.GetSignaturePictureInformationBean;

/**
 * descriptions:获取签名、批注图片信息监听器
 */
public interface GetSignaturePictureInformationListener extends INorvaRenListener {

    /**
     * 成功
     *
     * @param bean 结果
     */
    void onSuccess(GetSignaturePictureInformationBean bean);
}
