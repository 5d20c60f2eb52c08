/*
 * Serializable holder of four signing parameters: file type, role, signing type and ID card
 * number. They are set once through the constructor and read through getters; the no-argument
 * constructor leaves the ints at 0 and idCardNo null.
 */
package com.galravo.module_recording.module_remote.bean;

import java.io.Serializable;

public class SinosigSignDTO implements Serializable {
    private int signFileType;
    private int role;
    private int signType;
    private String idCardNo;

    public SinosigSignDTO() {
    }

    public SinosigSignDTO(int signFileType, int role, int signType, String idCardNo) {
        this.signFileType = signFileType;
        this.role = role;
        this.signType = signType;
        this.idCardNo = idCardNo;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public int getRole() {
        return role;
    }

    public int getSignFileType() {
        return signFileType;
    }

    public int getSignType() {
        return signType;
    }
}
