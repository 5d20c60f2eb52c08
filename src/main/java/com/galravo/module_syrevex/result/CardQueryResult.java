package com.galravo.module_syrevex.result;

import java.io.Serializable;

/**
 * Serializable holder for one certificate entry: its number, type, image URL and localOcrFlag.
 * IdCardLicenseResult fills it through plain setters.
 */
public class CardQueryResult implements Serializable {
    /**
     * IdCardLicenseResult sets this from professionNo or identityNo, not from the entry itself.
     */
    private String certNo;
    private String certType;
    private String certUrl;
    private int localOcrFlag;

    public CardQueryResult() {
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertType() {
        return certType;
    }

    public String getCertUrl() {
        return certUrl;
    }

    public int getLocalOcrFlag() {
        return localOcrFlag;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCertUrl(String certUrl) {
        this.certUrl = certUrl;
    }

    public void setLocalOcrFlag(int localOcrFlag) {
        this.localOcrFlag = localOcrFlag;
    }
}
