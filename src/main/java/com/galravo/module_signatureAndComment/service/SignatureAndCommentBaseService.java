package com.galravo.module_signatureAndComment.service;

/**
 * 描述：签名、复述结果的广播
 */
public interface SignatureAndCommentBaseService {

    /**
     * 发送签名、复述结果广播
     */
    void sendBroadcast();
}
