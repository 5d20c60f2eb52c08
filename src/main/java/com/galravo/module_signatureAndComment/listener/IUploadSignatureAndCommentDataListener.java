package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * descriptions:上传签字、批注数据监听器
 */
public interface IUploadSignatureAndCommentDataListener extends INorvaRenListener {

    /**
     * 成功
     *
     * @param message        服务器返回的消息
     * @param identifyNumber 上传时传入的标识
     */
    void onSuccess(String message, int identifyNumber);
}
