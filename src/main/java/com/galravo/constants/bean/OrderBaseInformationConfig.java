/*
 * Holds the order-level items of a recorded policy, such as order and policy numbers, channel,
 * organization, recording system and mode, timing, authorization and surrender amounts, each as a
 * BaseItemBean. The constructor assigns all 19 fields, and each has a matching getter and setter
 * that read or replace the stored reference with no checks. It implements Serializable, so
 * instances can be written out with standard Java serialization. That only succeeds when every
 * non-null BaseItemBean it holds is serializable too.
 */
package com.galravo.constants.bean;

import java.io.Serializable;

/**
 * Desc: 保单基础信息bean
 */

public class OrderBaseInformationConfig implements Serializable {
    /**
     * This is the only constructor, so there is no no-argument form and every one of the 19 items
     * must be passed. All parameters share the type BaseItemBean, so they are matched only by
     * position. Swapping orderOrganizationCode and orderOrganizationName at a call site compiles
     * without complaint and stores each item under the other field.
     */
    public OrderBaseInformationConfig(BaseItemBean orderOrderNumber,
                                      BaseItemBean orderChannelSource,
                                      BaseItemBean orderOrganizationCode,
                                      BaseItemBean orderOrganizationName,
                                      BaseItemBean orderPolicyNumber,
                                      BaseItemBean orderPolicyType,
                                      BaseItemBean orderRecordingSystem,
                                      BaseItemBean orderRecordPattern,
                                      BaseItemBean orderRecordType,
                                      BaseItemBean orderBQItem,
                                      BaseItemBean orderIdentificationCode,
                                      BaseItemBean orderCreateTime,
                                      BaseItemBean orderRecordTime,
                                      BaseItemBean orderRemoteRecordAuthorized,
                                      BaseItemBean orderOrderSource,
                                      BaseItemBean orderFirstYearPremium,
                                      BaseItemBean orderSurrenderMoney,
                                      BaseItemBean orderSurrenderMoneyPercentage,
                                      BaseItemBean orderInsuranceCode) {
        // Arguments are kept by reference without copying or null checks. Unlike a constructor
        // that skips a field, this one covers every field, so any null field here came from a null
        // argument or a later setter call.
        this.orderOrderNumber = orderOrderNumber;
        this.orderChannelSource = orderChannelSource;
        this.orderOrganizationCode = orderOrganizationCode;
        this.orderOrganizationName = orderOrganizationName;
        this.orderPolicyNumber = orderPolicyNumber;
        this.orderPolicyType = orderPolicyType;
        this.orderRecordingSystem = orderRecordingSystem;
        this.orderRecordPattern = orderRecordPattern;
        this.orderRecordType = orderRecordType;
        this.orderBQItem = orderBQItem;
        this.orderIdentificationCode = orderIdentificationCode;
        this.orderCreateTime = orderCreateTime;
        this.orderRecordTime = orderRecordTime;
        this.orderRemoteRecordAuthorized = orderRemoteRecordAuthorized;
        this.orderOrderSource = orderOrderSource;
        this.orderFirstYearPremium = orderFirstYearPremium;
        this.orderSurrenderMoney = orderSurrenderMoney;
        this.orderSurrenderMoneyPercentage = orderSurrenderMoneyPercentage;
        // No serialVersionUID is declared, so Java computes one from the class structure. Adding,
        // removing or renaming fields changes it, and data serialized before such a change will
        // then fail to deserialize.
        this.orderInsuranceCode = orderInsuranceCode;
    }

    //订单号
    private BaseItemBean orderOrderNumber;
    //渠道类型
    private BaseItemBean orderChannelSource;
    //保险机构
    private BaseItemBean orderOrganizationCode;
    //机构名称
    private BaseItemBean orderOrganizationName;
    //保险单号
    private BaseItemBean orderPolicyNumber;
    //保单类型
    private BaseItemBean orderPolicyType;
    //录制系统
    private BaseItemBean orderRecordingSystem;
    //录制模式
    private BaseItemBean orderRecordPattern;
    //录制类型
    private BaseItemBean orderRecordType;
    //保全变更项
    private BaseItemBean orderBQItem;
    //保单投保人证件代码
    private BaseItemBean orderIdentificationCode;
    //创建时间
    private BaseItemBean orderCreateTime;
    //开始录制时间 视频上显示为录制时间 但为订单开始时间
    private BaseItemBean orderRecordTime;
    //远程录制是否授权
    private BaseItemBean orderRemoteRecordAuthorized;
    //订单来源
    private BaseItemBean orderOrderSource;
    //首年保费
    private BaseItemBean orderFirstYearPremium;
    //退保随享金额
    private BaseItemBean orderSurrenderMoney;
    //退保随享金额百分比
    private BaseItemBean orderSurrenderMoneyPercentage;
    //险种代码
    private BaseItemBean orderInsuranceCode;

    /**
     * Getters hand back the stored BaseItemBean reference itself. The caller and this object
     * therefore see the same instance.
     */
    public BaseItemBean getOrderBQItem() {
        return orderBQItem;
    }

    public BaseItemBean getOrderChannelSource() {
        return orderChannelSource;
    }

    public BaseItemBean getOrderCreateTime() {
        return orderCreateTime;
    }

    public BaseItemBean getOrderFirstYearPremium() {
        return orderFirstYearPremium;
    }

    public BaseItemBean getOrderIdentificationCode() {
        return orderIdentificationCode;
    }

    public BaseItemBean getOrderInsuranceCode() {
        return orderInsuranceCode;
    }

    public BaseItemBean getOrderOrderNumber() {
        return orderOrderNumber;
    }

    public BaseItemBean getOrderOrderSource() {
        return orderOrderSource;
    }

    public BaseItemBean getOrderOrganizationCode() {
        return orderOrganizationCode;
    }

    public BaseItemBean getOrderOrganizationName() {
        return orderOrganizationName;
    }

    public BaseItemBean getOrderPolicyNumber() {
        return orderPolicyNumber;
    }

    public BaseItemBean getOrderPolicyType() {
        return orderPolicyType;
    }

    public BaseItemBean getOrderRecordPattern() {
        return orderRecordPattern;
    }

    public BaseItemBean getOrderRecordTime() {
        return orderRecordTime;
    }

    public BaseItemBean getOrderRecordType() {
        return orderRecordType;
    }

    public BaseItemBean getOrderRecordingSystem() {
        return orderRecordingSystem;
    }

    public BaseItemBean getOrderRemoteRecordAuthorized() {
        return orderRemoteRecordAuthorized;
    }

    /**
     * The surrender amount and its percentage are separate items. This class never derives one
     * from the other, so both must be filled by the caller.
     */
    public BaseItemBean getOrderSurrenderMoney() {
        return orderSurrenderMoney;
    }

    public BaseItemBean getOrderSurrenderMoneyPercentage() {
        return orderSurrenderMoneyPercentage;
    }

    /**
     * Each setter overwrites one field with whatever reference is given, including null. It does
     * not touch any other field.
     */
    public void setOrderBQItem(BaseItemBean orderBQItem) {
        this.orderBQItem = orderBQItem;
    }

    public void setOrderChannelSource(BaseItemBean orderChannelSource) {
        this.orderChannelSource = orderChannelSource;
    }

    public void setOrderCreateTime(BaseItemBean orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderFirstYearPremium(BaseItemBean orderFirstYearPremium) {
        this.orderFirstYearPremium = orderFirstYearPremium;
    }

    public void setOrderIdentificationCode(BaseItemBean orderIdentificationCode) {
        this.orderIdentificationCode = orderIdentificationCode;
    }

    public void setOrderInsuranceCode(BaseItemBean orderInsuranceCode) {
        this.orderInsuranceCode = orderInsuranceCode;
    }

    public void setOrderOrderNumber(BaseItemBean orderOrderNumber) {
        this.orderOrderNumber = orderOrderNumber;
    }

    public void setOrderOrderSource(BaseItemBean orderOrderSource) {
        this.orderOrderSource = orderOrderSource;
    }

    public void setOrderOrganizationCode(BaseItemBean orderOrganizationCode) {
        this.orderOrganizationCode = orderOrganizationCode;
    }

    public void setOrderOrganizationName(BaseItemBean orderOrganizationName) {
        this.orderOrganizationName = orderOrganizationName;
    }

    public void setOrderPolicyNumber(BaseItemBean orderPolicyNumber) {
        this.orderPolicyNumber = orderPolicyNumber;
    }

    public void setOrderPolicyType(BaseItemBean orderPolicyType) {
        this.orderPolicyType = orderPolicyType;
    }

    public void setOrderRecordPattern(BaseItemBean orderRecordPattern) {
        this.orderRecordPattern = orderRecordPattern;
    }

    public void setOrderRecordTime(BaseItemBean orderRecordTime) {
        this.orderRecordTime = orderRecordTime;
    }

    public void setOrderRecordType(BaseItemBean orderRecordType) {
        this.orderRecordType = orderRecordType;
    }

    public void setOrderRecordingSystem(BaseItemBean orderRecordingSystem) {
        this.orderRecordingSystem = orderRecordingSystem;
    }

    public void setOrderRemoteRecordAuthorized(BaseItemBean orderRemoteRecordAuthorized) {
        this.orderRemoteRecordAuthorized = orderRemoteRecordAuthorized;
    }

    public void setOrderSurrenderMoney(BaseItemBean orderSurrenderMoney) {
        this.orderSurrenderMoney = orderSurrenderMoney;
    }

    /**
     * Setting the percentage leaves orderSurrenderMoney unchanged. Code that changes one of the
     * pair should set the other in the same step if they must stay consistent.
     */
    public void setOrderSurrenderMoneyPercentage(BaseItemBean orderSurrenderMoneyPercentage) {
        this.orderSurrenderMoneyPercentage = orderSurrenderMoneyPercentage;
    }
}
