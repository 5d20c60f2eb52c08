/*
 * Lookup result for a scanned code, read by Gson from the decoded reply. renderUI walks
 * orderDetails to build the screen, and qrCreateOrder later serialises this same object unchanged
 * as the create request body.
 */
package com.galravo.module_createorder.qrcode.entity;

import java.util.List;

/**
 * orderSource here is an int, unlike the String in QrOrderInfoRequestBean; the presenter's
 * navigation uses the request's value, not this one.
 */
public class QrOrderInfoBean {
    /**
     * 订单详情
     */
    private List<OrderDetailsVo> orderDetails;
    /**
     * 系统来源
     */
    private String systemSource;
    /**
     * 创建订单来源
     */
    private int orderSource;
    private String taskId;

    public List<OrderDetailsVo> getOrderDetails() {
        return orderDetails;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public String getSystemSource() {
        return systemSource;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setOrderDetails(List<OrderDetailsVo> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setSystemSource(String systemSource) {
        this.systemSource = systemSource;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
