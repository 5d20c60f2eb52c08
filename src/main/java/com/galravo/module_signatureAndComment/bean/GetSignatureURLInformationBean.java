/*
 * Carries the address of the signing page as a single URL string on the shared result base class.
 */
package com.galravo.module_signatureAndComment.bean;

import com.galravo.module_base.result.RootResult;

import java.io.Serializable;

/**
 * descriptions:签名页面地址
 */
public class GetSignatureURLInformationBean extends RootResult implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
