package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * descriptions:获取签名链接监听器
 */

public interface IGetSignListener extends INorvaRenListener {

    /**
     * 成功
     * @param url url
     * @param ocrUrl ocrUrl
     */
    void onSuccess(String url,String ocrUrl);
}
