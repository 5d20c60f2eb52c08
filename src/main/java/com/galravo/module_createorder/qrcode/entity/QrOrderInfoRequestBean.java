package com.galravo.module_createorder.qrcode.entity;

/**
 * Parsed from the scanned text and re-serialised as the lookup body, so only these fields
 * reach the server. The presenter keeps orderSource for navigation: "4" rebuilds the stack over
 * HomeActivity.
 */
public class QrOrderInfoRequestBean {
    /**
     * 工号
     */
    private String agentNo;
    private String data;
    /**
     * 创建订单来源
     */
    private String orderSource;
    /**
     * 扫码时间
     */
    private String scanTime;
    /**
     * 系统来源
     */
    private String systemSource;
    /**
     * 保全识别码（电子入件保全）
     */
    private String rescueType;

    public String getAgentNo() {
        return agentNo;
    }

    public String getData() {
        return data;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getScanTime() {
        return scanTime;
    }

    public String getSystemSource() {
        return systemSource;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public void setSystemSource(String systemSource) {
        this.systemSource = systemSource;
    }

    public void setRescueType(String rescueType) {
        this.rescueType = rescueType;
    }
}
