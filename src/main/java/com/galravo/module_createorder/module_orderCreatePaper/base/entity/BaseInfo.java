/*
 * Holds order-level basics as a Serializable bean: organization, channel, creation date, a
 * self-insured marker and order number, all as strings. Setters return this for chaining.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.entity;

import java.io.Serializable;

public class BaseInfo implements Serializable {

    private String organization;// 机构
    private String channel;// 渠道
    /**
     * The date is kept as text, and this class neither parses nor validates it.
     */
    private String createDate;// 创建日期
    /**
     * Stored as a string rather than a boolean, so the callers that write and read it must agree
     * on its format.
     */
    private String insureOneself;// 是否自己投保
    private String orderNum;// 订单编号

    public String getChannel() {
        return channel;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getInsureOneself() {
        return insureOneself;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrganization() {
        return organization;
    }

    public BaseInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public BaseInfo setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    public BaseInfo setInsureOneself(String insureOneself) {
        this.insureOneself = insureOneself;
        return this;
    }

    public BaseInfo setOrderNum(String orderNum) {
        this.orderNum = orderNum;
        return this;
    }

    public BaseInfo setOrganization(String organization) {
        this.organization = organization;
        return this;
    }


}
