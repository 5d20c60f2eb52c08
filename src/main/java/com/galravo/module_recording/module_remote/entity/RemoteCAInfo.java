/*
 * Serializable signing details for one signer: ID number, name, two prompt texts, and integer
 * codes for target, type and way. Every setter returns this, so an instance can be built in a
 * single chain. isCaSignatureWay reports whether signatureWay equals 1, the CA signing mode.
 */
package com.galravo.module_recording.module_remote.entity;

import java.io.Serializable;

/***
 * @Description: 签字信息
 */
public class RemoteCAInfo implements Serializable {
    private String idNum;
    private String name;
    private String signaturePrompt;
    private String signatureRiskPrompt;
    private int signatureTarget;
    private int signatureType;
    private int signatureWay;// 签字方式，1-ca签字

    public String getIdNum() {
        return idNum;
    }

    public String getName() {
        return name;
    }

    public String getSignaturePrompt() {
        return signaturePrompt;
    }

    public String getSignatureRiskPrompt() {
        return signatureRiskPrompt;
    }

    public int getSignatureTarget() {
        return signatureTarget;
    }

    public int getSignatureType() {
        return signatureType;
    }

    public int getSignatureWay() {
        return signatureWay;
    }

    /**
     * Any value other than 1, including the default 0 of a fresh instance, counts as not CA
     * signing.
     */
    public boolean isCaSignatureWay() {
        return signatureWay == 1;
    }

    public RemoteCAInfo setIdNum(String idNum) {
        this.idNum = idNum;
        return this;
    }

    public RemoteCAInfo setName(String name) {
        this.name = name;
        return this;
    }

    public RemoteCAInfo setSignaturePrompt(String signaturePrompt) {
        this.signaturePrompt = signaturePrompt;
        return this;
    }

    public RemoteCAInfo setSignatureRiskPrompt(String signatureRiskPrompt) {
        this.signatureRiskPrompt = signatureRiskPrompt;
        return this;
    }

    public RemoteCAInfo setSignatureTarget(int signatureTarget) {
        this.signatureTarget = signatureTarget;
        return this;
    }

    public RemoteCAInfo setSignatureType(int signatureType) {
        this.signatureType = signatureType;
        return this;
    }

    /**
     * Changing signatureWay also changes what isCaSignatureWay returns.
     */
    public RemoteCAInfo setSignatureWay(int signatureWay) {
        this.signatureWay = signatureWay;
        return this;
    }
}
