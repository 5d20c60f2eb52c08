/*
 * Holds the page count and image URL prefix of a signed file, carried on the shared result base
 * class. Both fields have setters, so an instance can also be filled by hand.
 */
package com.galravo.module_signatureAndComment.bean;

import com.galravo.module_base.result.RootResult;

import java.io.Serializable;

/**
 * descriptions:签署后文件的图片信息：total 为页数，url 为图片地址前缀
 */
public class GetSignaturePictureInformationBean extends RootResult implements Serializable {
    private int total;
    private String url;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
