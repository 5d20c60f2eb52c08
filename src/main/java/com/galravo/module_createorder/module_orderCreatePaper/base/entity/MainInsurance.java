/*
 * Models one main insurance item with the same payment and amount fields as AdditionalInsurance,
 * plus its own list of additional insurances. Equality has two modes chosen by the isCustomEqual
 * flag. The default mode compares every data field. The custom mode treats two items as equal when
 * product name and the first insured person's id type and number match. CustomerClone makes a Gson
 * deep copy so PaperOrder can switch the flag on copies and find duplicates through a HashSet.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.entity;

import androidx.annotation.Nullable;

import com.galravo.base.util.GsonUtils;
import com.galravo.module_base.entity.InsuredPerson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainInsurance implements Serializable {

    private Product product = new Product();// 产品信息

    private String paymentWay;// 缴费方式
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
     * These additional insurances are nested under this main item, and the default equals and
     * hashCode include them.
     */
    private List<AdditionalInsurance> additionalInsuranceList = new ArrayList<>();
    // 自定义相等规则：险种名称、证件类型、证件号相同，即视为同一个险种
    private boolean isCustomEqual = false;

    /*************************** 去重相关 ****************************/

    public MainInsurance CustomerClone() {
        // The JSON round trip rebuilds every nested object, so changes to the copy do not touch
        // this instance. The isCustomEqual field is serialized too, so the copy starts with the
        // same flag.
        String strJson = GsonUtils.getInstance().toJson(this);
        MainInsurance t = GsonUtils.getInstance().fromJson(strJson, MainInsurance.class);
        return t;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // In custom mode, equality is decided only by comparing hash codes, and each side computes
        // its code under its own flag. Both objects therefore need the flag set for the custom
        // rule to apply on both sides.
        if (isCustomEqual) {
            return hashCode() == obj.hashCode();
        }
        MainInsurance mainInsurance = (MainInsurance) obj;
        // The default mode calls equals on this object's own fields, so every one of them must be
        // non-null here. The argument's fields are only passed in and may be null.
        return product.equals(mainInsurance.product) && paymentWay.equals(mainInsurance.paymentWay) && paymentAmountPerPeriod.equals(
                mainInsurance.paymentAmountPerPeriod) && paymentPeriod.equals(mainInsurance.paymentPeriod) &&
                insuranceDuration.equals(mainInsurance.insuranceDuration) && firstYearPaymentAmount.equals(
                mainInsurance.firstYearPaymentAmount) && initialPaymentAmount.equals(mainInsurance.initialPaymentAmount) && insuredAmount.equals(
                mainInsurance.insuredAmount) && surrenderMoney.equals(mainInsurance.surrenderMoney) && insuredPersonList.equals(
                mainInsurance.insuredPersonList) && additionalInsuranceList.equals(mainInsurance.additionalInsuranceList);
    }

    @Override
    public int hashCode() {
        if (isCustomEqual) {
            // The key joins product name, first insured idType and idNum with "_". For example,
            // name "A", idType "1" and idNum "X" give "A_1_X".hashCode(). This needs a non-null
            // product and at least one insured person.
            return (product.getName() + "_" + insuredPersonList.get(0).getIdType() + "_" + insuredPersonList.get(
                    0).getIdNum()).hashCode();
        }
        // Hashes the same fields that the default equals compares. Objects.hash accepts nulls, so
        // this branch does not throw on unset fields.
        return Objects.hash(product, paymentWay, paymentAmountPerPeriod, paymentPeriod, insuranceDuration,
                firstYearPaymentAmount, initialPaymentAmount, insuredAmount, surrenderMoney, insuredPersonList,
                additionalInsuranceList);
    }

    /*************************** 去重相关(End) ****************************/

    public List<AdditionalInsurance> getAdditionalInsuranceList() {
        return additionalInsuranceList;
    }

    public String getFirstYearPaymentAmount() {
        return firstYearPaymentAmount;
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

    public boolean isCustomEqual() {
        return isCustomEqual;
    }

    public MainInsurance setAdditionalInsuranceList(List<AdditionalInsurance> additionalInsuranceList) {
        this.additionalInsuranceList = additionalInsuranceList;
        return this;
    }

    /**
     * Returns this so it can follow CustomerClone in one expression, as isMainInsuranceRepeatList
     * does.
     */
    public MainInsurance setCustomEqual(boolean customEqual) {
        isCustomEqual = customEqual;
        return this;
    }

    public MainInsurance setFirstYearPaymentAmount(String firstYearPaymentAmount) {
        this.firstYearPaymentAmount = firstYearPaymentAmount;
        return this;
    }

    public MainInsurance setInitialPaymentAmount(String initialPaymentAmount) {
        this.initialPaymentAmount = initialPaymentAmount;
        return this;
    }

    public MainInsurance setInsuranceDuration(String insuranceDuration) {
        this.insuranceDuration = insuranceDuration;
        return this;
    }

    public MainInsurance setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
        return this;
    }

    public MainInsurance setInsuredPersonList(List<InsuredPerson> insuredPersonList) {
        this.insuredPersonList = insuredPersonList;
        return this;
    }

    public MainInsurance setPaymentAmountPerPeriod(String paymentAmountPerPeriod) {
        this.paymentAmountPerPeriod = paymentAmountPerPeriod;
        return this;
    }

    public MainInsurance setPaymentPeriod(String paymentPeriod) {
        this.paymentPeriod = paymentPeriod;
        return this;
    }

    public MainInsurance setPaymentWay(String paymentWay) {
        this.paymentWay = paymentWay;
        return this;
    }

    public MainInsurance setProduct(Product product) {
        this.product = product;
        return this;
    }

    public MainInsurance setSurrenderMoney(String surrenderMoney) {
        this.surrenderMoney = surrenderMoney;
        return this;
    }

}
