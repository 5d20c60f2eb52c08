/*
 * Top-level data holder for a task's details: taskId, the order and system source values, and
 * orderDetails, a list of OrderDetailVo sections that each list ContentVo entries, which gives a
 * two-level title and content tree.
 */
package com.galravo.module_createorder.bq.entity;

import java.util.List;

public class QuotaDetailBean {
    private List<OrderDetailVo> orderDetails;
    private int orderSource;
    private String systemSource;
    private String taskId;

    /**
     * Returns the stored list itself, not a copy, and null if it was never set.
     */
    public List<OrderDetailVo> getOrderDetails() {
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

    public void setOrderDetails(List<OrderDetailVo> orderDetails) {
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
