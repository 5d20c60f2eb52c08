package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_signatureAndComment.bean.UploadSignaturePictureInformationBean;

/**
 * descriptions:上传签名图片信息监听器
 */
public interface UploadSignaturePictureInformationListener extends INorvaRenListener {

    /**
     * 成功
     *
     * @param bean 结果
     */
    void onSuccess(UploadSignaturePictureInformationBean bean);
}
