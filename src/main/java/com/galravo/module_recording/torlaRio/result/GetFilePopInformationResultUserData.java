/*
 * Serializable record of one person, holding a certificate number and OCR data for three document
 * images: the ID card front, the ID card back and a license.
 */
package com.galravo.module_recording.torlaRio.result;

import java.io.Serializable;

public class GetFilePopInformationResultUserData  implements Serializable {

    private String certNo;

    /**
     * Each image field may be null when that document was never set, so callers must check before
     * reading its URL or flag.
     */
    private GetFilePopInformationResultOcrData idCardFront;

    private GetFilePopInformationResultOcrData idCardBack;

    private GetFilePopInformationResultOcrData license;

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public GetFilePopInformationResultOcrData getIdCardFront() {
        return idCardFront;
    }

    public void setIdCardFront(GetFilePopInformationResultOcrData idCardFront) {
        this.idCardFront = idCardFront;
    }

    public GetFilePopInformationResultOcrData getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(GetFilePopInformationResultOcrData idCardBack) {
        this.idCardBack = idCardBack;
    }

    public GetFilePopInformationResultOcrData getLicense() {
        return license;
    }

    public void setLicense(GetFilePopInformationResultOcrData license) {
        this.license = license;
    }
}
