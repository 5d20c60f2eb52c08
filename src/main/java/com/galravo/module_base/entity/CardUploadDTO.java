/*
 * Carries a certificate type code together with a file held as Base64 text, filled either field by
 * field through the setters or all at once through the two-argument constructor.
 */
package com.galravo.module_base.entity;

import java.io.Serializable;

public class CardUploadDTO implements Serializable {
    private int certType;
    private String fileBase64;

    public CardUploadDTO() {
    }

    /**
     * Takes the file first and the type second, the reverse of the order the fields are declared
     * in.
     */
    public CardUploadDTO(String fileBase64, int certType) {
        this.fileBase64 = fileBase64;
        this.certType = certType;
    }

    public int getCertType() {
        return certType;
    }

    public String getFileBase64() {
        return fileBase64;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public void setFileBase64(String fileBase64) {
        this.fileBase64 = fileBase64;
    }
}
