/*
 * Serializable holder for six string fields describing a scanned code, each with a getter and a
 * setter. Callers fill it field by field and read it back through the getters, and no field is
 * checked or derived.
 */
package com.galravo.module_createorder.module_orderCreateQrCode.result;

import java.io.Serializable;

/**
 * 查勘AI二维码扫描结果。
 * <p>
 */

public class QrCodeScannerResult implements Serializable {
    private String agentNo;
    private String data;
    private String orderSource;
    private String orderType;
    private String rescueType;
    private String systemSource;

    public String getAgentNo() {
        return agentNo;
    }

    public String getData() {
        return data;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getRescueType() {
        return rescueType;
    }

    public String getSystemSource() {
        return systemSource;
    }

    /**
     * Four setters, this one included, return this so that calls can be chained.
     */
    public QrCodeScannerResult setAgentNo(String agentNo) {
        this.agentNo = agentNo;
        return this;
    }

    public QrCodeScannerResult setData(String data) {
        this.data = data;
        return this;
    }

    public QrCodeScannerResult setOrderSource(String orderSource) {
        this.orderSource = orderSource;
        return this;
    }

    /**
     * Returns void, like setRescueType, so a chain must end here or the call must stand alone.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setRescueType(String rescueType) {
        this.rescueType = rescueType;
    }

    public QrCodeScannerResult setSystemSource(String systemSource) {
        this.systemSource = systemSource;
        return this;
    }
}
