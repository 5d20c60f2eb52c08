/*
 * Holds the image and signing data returned by the H5 signing page. With no setters or
 * constructor, its fields can only be filled reflectively, as a JSON parser does.
 */
package com.galravo.module_signatureAndComment.bean;

import java.io.Serializable;

/**
 * descriptions:H5签字页通过 messageHandlers.onSignatureSuccess 回传的数据：base64 为签字/抄录图片，data 为签字页的签名数据
 */
public class SignCommentDataBean implements Serializable {
    private String base64;
    private String data;

    public String getBase64() {
        return base64;
    }

    public String getData() {
        return data;
    }
}
