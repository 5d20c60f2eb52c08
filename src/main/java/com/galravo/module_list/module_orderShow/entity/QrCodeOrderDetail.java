/*
 * Holds task and source fields plus a list of OrderDetails sections, and finds sections by their
 * title.
 */
package com.galravo.module_list.module_orderShow.entity;

import androidx.annotation.Nullable;

import java.util.List;

public class QrCodeOrderDetail {

    //业务系统任务id
    public String taskId;
    //订单来源
    public int orderSource;
    //业务来源
    public String systemSource;
    //订单详细信息
    public List<OrderDetails> orderDetails;

    @Nullable
    private OrderDetails getBaseInfo(String title) {
        // A null list gives null; otherwise the first section whose trimmed title equals the
        // argument exactly is returned, and no match also gives null.
        if (null == orderDetails) return null;
        for (int i = 0; i < orderDetails.size(); i++) {
            OrderDetails orderDetails = this.orderDetails.get(i);
            if (orderDetails.title.trim().equals(title)) {
                return orderDetails;
            }
        }
        return null;
    }

    public OrderDetails getOrderBaseInfo() {
        // Both public getters can return null when no section carries that exact title.
        return getBaseInfo("订单基本信息");
    }

    public OrderDetails getSalesBaseInfo() {
        return getBaseInfo("销售人员信息");
    }
}
