/*
 * Holds one additional insurance item as a Serializable bean. It keeps the product, the payment
 * and amount fields as plain strings, the insured persons and a guardian name. Setters return this
 * so calls can be chained, except setGuardianName, which returns void. The product and the insured
 * list start as new empty objects, so their getters return non-null values unless a setter later
 * passes null.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.entity;

import com.galravo.module_base.entity.InsuredPerson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdditionalInsurance implements Serializable {

    /**
     * Starts as an empty Product, so callers can read or fill it without creating one first.
     */
    private Product product = new Product();// 产品信息

    private String paymentWay;// 缴费方式
    /**
     * Amounts are kept as text. This class does no parsing, formatting or range checks, so a
     * caller that needs numbers must convert them.
     */
    private String paymentAmountPerPeriod;// 每期交费金额
    private String paymentPeriod;// 缴费期间
    private String insuranceDuration;// 保险期间
    private String firstYearPaymentAmount;// 首年保费
    private String initialPaymentAmount;// 初始保费
    private String insuredAmount;// 保额
    private String surrenderMoney;// 退保金额

    // 其他字段
    private List<InsuredPerson> insuredPersonList = new ArrayList<>();
    /**
     * MainInsurance has no matching field for this.
     */
    private String guardianName;// 监护人姓名

    public String getFirstYearPaymentAmount() {
        return firstYearPaymentAmount;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public String getInitialPaymentAmount() {
        return initialPaymentAmount;
    }

    public String getInsuranceDuration() {
        return insuranceDuration;
    }

    public String getInsuredAmount() {
        return insuredAmount;
    }

    public List<InsuredPerson> getInsuredPersonList() {
        return insuredPersonList;
    }

    public String getPaymentAmountPerPeriod() {
        return paymentAmountPerPeriod;
    }

    public String getPaymentPeriod() {
        return paymentPeriod;
    }

    public String getPaymentWay() {
        return paymentWay;
    }

    public Product getProduct() {
        return product;
    }

    public String getSurrenderMoney() {
        return surrenderMoney;
    }

    public AdditionalInsurance setFirstYearPaymentAmount(String firstYearPaymentAmount) {
        this.firstYearPaymentAmount = firstYearPaymentAmount;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a chain of setter calls.
     */
    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public AdditionalInsurance setInitialPaymentAmount(String initialPaymentAmount) {
        this.initialPaymentAmount = initialPaymentAmount;
        return this;
    }

    public AdditionalInsurance setInsuranceDuration(String insuranceDuration) {
        this.insuranceDuration = insuranceDuration;
        return this;
    }

    public AdditionalInsurance setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
        return this;
    }

    /**
     * Replaces the default list with the given reference. Later changes made through either
     * reference show up in both places.
     */
    public AdditionalInsurance setInsuredPersonList(List<InsuredPerson> insuredPersonList) {
        this.insuredPersonList = insuredPersonList;
        return this;
    }

    public AdditionalInsurance setPaymentAmountPerPeriod(String paymentAmountPerPeriod) {
        this.paymentAmountPerPeriod = paymentAmountPerPeriod;
        return this;
    }

    public AdditionalInsurance setPaymentPeriod(String paymentPeriod) {
        this.paymentPeriod = paymentPeriod;
        return this;
    }

    public AdditionalInsurance setPaymentWay(String paymentWay) {
        this.paymentWay = paymentWay;
        return this;
    }

    public AdditionalInsurance setProduct(Product product) {
        this.product = product;
        return this;
    }

    public AdditionalInsurance setSurrenderMoney(String surrenderMoney) {
        this.surrenderMoney = surrenderMoney;
        return this;
    }

}
