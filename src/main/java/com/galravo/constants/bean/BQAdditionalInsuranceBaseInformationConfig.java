/*
 * Holds 27 BaseItemBean items: one all-argument constructor builds the config, and getters and
 * setters then read or replace items one at a time. Nothing is computed. Each getter returns the
 * same BaseItemBean object that the config holds, so a caller who edits that item through its own
 * setters changes what every later reader of this config sees. The first sixteen fields share the
 * bqAdditionalInsurance prefix and the other eleven do not. Every field has a getter and a setter.
 * There is no no-argument constructor, so an instance exists only after all 27 items are supplied,
 * and any of them may be null.
 */
package com.galravo.constants.bean;

/**
 * The fields are independent: setting one item never changes another, and the class checks nothing
 * about how the items relate to each other.
 */
public class BQAdditionalInsuranceBaseInformationConfig {

    /**
     * These sixteen prefixed items are also the first sixteen constructor parameters, in exactly
     * this order.
     */
    private BaseItemBean bqAdditionalInsuranceProductName;//实时保全附加险基本信息-产品名称
    private BaseItemBean bqAdditionalInsuranceProductCode;//实时保全附加险基本信息-产品代码
    private BaseItemBean bqAdditionalInsuranceProductCategory;//实时保全附加险基本信息-产品类别
    private BaseItemBean bqAdditionalInsuranceProductType;//实时保全附加险基本信息-产品类型
    private BaseItemBean bqAdditionalInsuranceInitialPaymentAmount;//实时保全附加险基本信息-初始缴费金额
    private BaseItemBean bqAdditionalInsuranceFirstYearPaymentAmount;//实时保全附加险基本信息-首年缴费金额
    private BaseItemBean bqAdditionalInsurancePaymentPeriod;//实时保全附加险基本信息-缴费周期
    private BaseItemBean bqAdditionalInsurancePaymentAmountOfEachPeriod;//实时保全附加险基本信息-每期缴费金额
    private BaseItemBean bqAdditionalInsurancePaymentMethod;//实时保全附加险基本信息-缴费方式
    private BaseItemBean bqAdditionalInsuranceInsuredAmount;//实时保全附加险基本信息-保险金额
    private BaseItemBean bqAdditionalInsuranceInsurancePeriod;//实时保全附加险基本信息-保险期限
    private BaseItemBean bqAdditionalInsuranceSurrenderMoney;//实时保全附加险基本信息-退保金额
    private BaseItemBean bqAdditionalInsuranceFirstYearCashValue;//实时保全附加险基本信息-首年末现金价值
    private BaseItemBean bqAdditionalInsuranceFirstYearPremium;//实时保全附加险基本信息-首年度保险费合计
    private BaseItemBean bqAdditionalInsuranceIsNeedShowInsured;//实时保全附加险基本信息-是否需要投保人代表签字
    private BaseItemBean bqAdditionalInsuranceGuardianName;//实时保全附加险基本信息-监护人姓名

    /**
     * These eleven unprefixed items fill constructor parameters seventeen to twenty-seven in the
     * same order as they are declared here.
     */
    private BaseItemBean planCoding;//计划编码
    private BaseItemBean isItGuaranteedToRenew;//是否保证续保
    private BaseItemBean guaranteedRenewalPeriod;//保证续保期限
    private BaseItemBean oneYearTermInsurance;//是否为1年期或保费可变的长期险
    private BaseItemBean secondYearSurrenderAmount;//第二保单年度末退保可领取的金额
    private BaseItemBean orgHesitate;//是否有等待期、观察期
    private BaseItemBean oneTimeInitalFee;//是否收取一次性费用（初始费用）
    private BaseItemBean initalFee;//各项初始费用金额
    private BaseItemBean lowestRate;//条款中承诺的保证收益的最低利率
    private BaseItemBean isInScope;//实时保全是否在保险范围之内
    private BaseItemBean guaranteeEffectiveDate;//保证生效日期为

    /**
     * All 27 parameters share one type, so two arguments passed in swapped positions still compile
     * and quietly land in the wrong fields. Callers must follow the field order above: the first
     * argument becomes bqAdditionalInsuranceProductName, the seventeenth becomes planCoding and
     * the twenty-seventh becomes guaranteeEffectiveDate. Each argument is stored as passed, with
     * no null check and no copy.
     */
    public BQAdditionalInsuranceBaseInformationConfig(BaseItemBean bqAdditionalInsuranceProductName, BaseItemBean bqAdditionalInsuranceProductCode, BaseItemBean bqAdditionalInsuranceProductCategory, BaseItemBean bqAdditionalInsuranceProductType, BaseItemBean bqAdditionalInsuranceInitialPaymentAmount, BaseItemBean bqAdditionalInsuranceFirstYearPaymentAmount, BaseItemBean bqAdditionalInsurancePaymentPeriod, BaseItemBean bqAdditionalInsurancePaymentAmountOfEachPeriod, BaseItemBean bqAdditionalInsurancePaymentMethod, BaseItemBean bqAdditionalInsuranceInsuredAmount, BaseItemBean bqAdditionalInsuranceInsurancePeriod, BaseItemBean bqAdditionalInsuranceSurrenderMoney, BaseItemBean bqAdditionalInsuranceFirstYearCashValue, BaseItemBean bqAdditionalInsuranceFirstYearPremium, BaseItemBean bqAdditionalInsuranceIsNeedShowInsured, BaseItemBean bqAdditionalInsuranceGuardianName, BaseItemBean planCoding, BaseItemBean isItGuaranteedToRenew, BaseItemBean guaranteedRenewalPeriod, BaseItemBean oneYearTermInsurance, BaseItemBean secondYearSurrenderAmount, BaseItemBean orgHesitate, BaseItemBean oneTimeInitalFee, BaseItemBean initalFee, BaseItemBean lowestRate, BaseItemBean isInScope, BaseItemBean guaranteeEffectiveDate) {
        // Each assignment matches its parameter one to one, and this alignment with the signature
        // is what makes positional construction dependable when a field is added or moved.
        this.bqAdditionalInsuranceProductName = bqAdditionalInsuranceProductName;
        this.bqAdditionalInsuranceProductCode = bqAdditionalInsuranceProductCode;
        this.bqAdditionalInsuranceProductCategory = bqAdditionalInsuranceProductCategory;
        this.bqAdditionalInsuranceProductType = bqAdditionalInsuranceProductType;
        this.bqAdditionalInsuranceInitialPaymentAmount = bqAdditionalInsuranceInitialPaymentAmount;
        this.bqAdditionalInsuranceFirstYearPaymentAmount = bqAdditionalInsuranceFirstYearPaymentAmount;
        this.bqAdditionalInsurancePaymentPeriod = bqAdditionalInsurancePaymentPeriod;
        this.bqAdditionalInsurancePaymentAmountOfEachPeriod = bqAdditionalInsurancePaymentAmountOfEachPeriod;
        this.bqAdditionalInsurancePaymentMethod = bqAdditionalInsurancePaymentMethod;
        this.bqAdditionalInsuranceInsuredAmount = bqAdditionalInsuranceInsuredAmount;
        this.bqAdditionalInsuranceInsurancePeriod = bqAdditionalInsuranceInsurancePeriod;
        this.bqAdditionalInsuranceSurrenderMoney = bqAdditionalInsuranceSurrenderMoney;
        this.bqAdditionalInsuranceFirstYearCashValue = bqAdditionalInsuranceFirstYearCashValue;
        this.bqAdditionalInsuranceFirstYearPremium = bqAdditionalInsuranceFirstYearPremium;
        this.bqAdditionalInsuranceIsNeedShowInsured = bqAdditionalInsuranceIsNeedShowInsured;
        this.bqAdditionalInsuranceGuardianName = bqAdditionalInsuranceGuardianName;
        // The unprefixed items are stored from here on, starting with argument seventeen.
        this.planCoding = planCoding;
        this.isItGuaranteedToRenew = isItGuaranteedToRenew;
        this.guaranteedRenewalPeriod = guaranteedRenewalPeriod;
        this.oneYearTermInsurance = oneYearTermInsurance;
        this.secondYearSurrenderAmount = secondYearSurrenderAmount;
        this.orgHesitate = orgHesitate;
        this.oneTimeInitalFee = oneTimeInitalFee;
        this.initalFee = initalFee;
        this.lowestRate = lowestRate;
        this.isInScope = isInScope;
        this.guaranteeEffectiveDate = guaranteeEffectiveDate;
    }

    /**
     * Getters are sorted alphabetically by property name, not by field order. The sixteen prefixed
     * getters run from here down to getBqAdditionalInsuranceSurrenderMoney, and the eleven others
     * follow.
     */
    public BaseItemBean getBqAdditionalInsuranceFirstYearCashValue() {
        return bqAdditionalInsuranceFirstYearCashValue;
    }

    public BaseItemBean getBqAdditionalInsuranceFirstYearPaymentAmount() {
        return bqAdditionalInsuranceFirstYearPaymentAmount;
    }

    public BaseItemBean getBqAdditionalInsuranceFirstYearPremium() {
        return bqAdditionalInsuranceFirstYearPremium;
    }

    public BaseItemBean getBqAdditionalInsuranceGuardianName() {
        return bqAdditionalInsuranceGuardianName;
    }

    public BaseItemBean getBqAdditionalInsuranceInitialPaymentAmount() {
        return bqAdditionalInsuranceInitialPaymentAmount;
    }

    public BaseItemBean getBqAdditionalInsuranceInsurancePeriod() {
        return bqAdditionalInsuranceInsurancePeriod;
    }

    public BaseItemBean getBqAdditionalInsuranceInsuredAmount() {
        return bqAdditionalInsuranceInsuredAmount;
    }

    /**
     * Like every getter here, this returns the live item rather than a copy, so changing its base
     * value or value list changes this config too.
     */
    public BaseItemBean getBqAdditionalInsuranceIsNeedShowInsured() {
        return bqAdditionalInsuranceIsNeedShowInsured;
    }

    public BaseItemBean getBqAdditionalInsurancePaymentAmountOfEachPeriod() {
        return bqAdditionalInsurancePaymentAmountOfEachPeriod;
    }

    public BaseItemBean getBqAdditionalInsurancePaymentMethod() {
        return bqAdditionalInsurancePaymentMethod;
    }

    public BaseItemBean getBqAdditionalInsurancePaymentPeriod() {
        return bqAdditionalInsurancePaymentPeriod;
    }

    public BaseItemBean getBqAdditionalInsuranceProductCategory() {
        return bqAdditionalInsuranceProductCategory;
    }

    public BaseItemBean getBqAdditionalInsuranceProductCode() {
        return bqAdditionalInsuranceProductCode;
    }

    public BaseItemBean getBqAdditionalInsuranceProductName() {
        return bqAdditionalInsuranceProductName;
    }

    public BaseItemBean getBqAdditionalInsuranceProductType() {
        return bqAdditionalInsuranceProductType;
    }

    public BaseItemBean getBqAdditionalInsuranceSurrenderMoney() {
        return bqAdditionalInsuranceSurrenderMoney;
    }

    /**
     * Getters for the unprefixed items start here, also in alphabetical order, so
     * getGuaranteeEffectiveDate comes first even though its field is declared last.
     */
    public BaseItemBean getGuaranteeEffectiveDate() {
        return guaranteeEffectiveDate;
    }

    public BaseItemBean getGuaranteedRenewalPeriod() {
        return guaranteedRenewalPeriod;
    }

    public BaseItemBean getInitalFee() {
        return initalFee;
    }

    /**
     * Because the field's "is" stays after "get", JavaBeans naming treats the property as
     * isInScope. The same applies to getIsItGuaranteedToRenew, whose property is
     * isItGuaranteedToRenew. Both return a BaseItemBean, not a boolean.
     */
    public BaseItemBean getIsInScope() {
        return isInScope;
    }

    public BaseItemBean getIsItGuaranteedToRenew() {
        return isItGuaranteedToRenew;
    }

    public BaseItemBean getLowestRate() {
        return lowestRate;
    }

    public BaseItemBean getOneTimeInitalFee() {
        return oneTimeInitalFee;
    }

    public BaseItemBean getOneYearTermInsurance() {
        return oneYearTermInsurance;
    }

    public BaseItemBean getOrgHesitate() {
        return orgHesitate;
    }

    /**
     * planCoding is the first unprefixed field and the seventeenth constructor argument, but its
     * getter sits near the end of this alphabetical run.
     */
    public BaseItemBean getPlanCoding() {
        return planCoding;
    }

    public BaseItemBean getSecondYearSurrenderAmount() {
        return secondYearSurrenderAmount;
    }

    /**
     * Setters start here, in the same alphabetical order as the getters. Each one only replaces
     * the stored reference, accepts null, and leaves the old item untouched, so anyone still
     * holding it keeps a working object.
     */
    public void setBqAdditionalInsuranceFirstYearCashValue(BaseItemBean bqAdditionalInsuranceFirstYearCashValue) {
        this.bqAdditionalInsuranceFirstYearCashValue = bqAdditionalInsuranceFirstYearCashValue;
    }

    public void setBqAdditionalInsuranceFirstYearPaymentAmount(BaseItemBean bqAdditionalInsuranceFirstYearPaymentAmount) {
        this.bqAdditionalInsuranceFirstYearPaymentAmount = bqAdditionalInsuranceFirstYearPaymentAmount;
    }

    public void setBqAdditionalInsuranceFirstYearPremium(BaseItemBean bqAdditionalInsuranceFirstYearPremium) {
        this.bqAdditionalInsuranceFirstYearPremium = bqAdditionalInsuranceFirstYearPremium;
    }

    public void setBqAdditionalInsuranceGuardianName(BaseItemBean bqAdditionalInsuranceGuardianName) {
        this.bqAdditionalInsuranceGuardianName = bqAdditionalInsuranceGuardianName;
    }

    public void setBqAdditionalInsuranceInitialPaymentAmount(BaseItemBean bqAdditionalInsuranceInitialPaymentAmount) {
        this.bqAdditionalInsuranceInitialPaymentAmount = bqAdditionalInsuranceInitialPaymentAmount;
    }

    public void setBqAdditionalInsuranceInsurancePeriod(BaseItemBean bqAdditionalInsuranceInsurancePeriod) {
        this.bqAdditionalInsuranceInsurancePeriod = bqAdditionalInsuranceInsurancePeriod;
    }

    public void setBqAdditionalInsuranceInsuredAmount(BaseItemBean bqAdditionalInsuranceInsuredAmount) {
        this.bqAdditionalInsuranceInsuredAmount = bqAdditionalInsuranceInsuredAmount;
    }

    /**
     * Swapping in a new item does not change the old one. To change a value in place, fetch the
     * item with the getter and call its own setter instead.
     */
    public void setBqAdditionalInsuranceIsNeedShowInsured(BaseItemBean bqAdditionalInsuranceIsNeedShowInsured) {
        this.bqAdditionalInsuranceIsNeedShowInsured = bqAdditionalInsuranceIsNeedShowInsured;
    }

    public void setBqAdditionalInsurancePaymentAmountOfEachPeriod(BaseItemBean bqAdditionalInsurancePaymentAmountOfEachPeriod) {
        this.bqAdditionalInsurancePaymentAmountOfEachPeriod = bqAdditionalInsurancePaymentAmountOfEachPeriod;
    }

    public void setBqAdditionalInsurancePaymentMethod(BaseItemBean bqAdditionalInsurancePaymentMethod) {
        this.bqAdditionalInsurancePaymentMethod = bqAdditionalInsurancePaymentMethod;
    }

    public void setBqAdditionalInsurancePaymentPeriod(BaseItemBean bqAdditionalInsurancePaymentPeriod) {
        this.bqAdditionalInsurancePaymentPeriod = bqAdditionalInsurancePaymentPeriod;
    }

    public void setBqAdditionalInsuranceProductCategory(BaseItemBean bqAdditionalInsuranceProductCategory) {
        this.bqAdditionalInsuranceProductCategory = bqAdditionalInsuranceProductCategory;
    }

    public void setBqAdditionalInsuranceProductCode(BaseItemBean bqAdditionalInsuranceProductCode) {
        this.bqAdditionalInsuranceProductCode = bqAdditionalInsuranceProductCode;
    }

    public void setBqAdditionalInsuranceProductName(BaseItemBean bqAdditionalInsuranceProductName) {
        this.bqAdditionalInsuranceProductName = bqAdditionalInsuranceProductName;
    }

    public void setBqAdditionalInsuranceProductType(BaseItemBean bqAdditionalInsuranceProductType) {
        this.bqAdditionalInsuranceProductType = bqAdditionalInsuranceProductType;
    }

    public void setBqAdditionalInsuranceSurrenderMoney(BaseItemBean bqAdditionalInsuranceSurrenderMoney) {
        this.bqAdditionalInsuranceSurrenderMoney = bqAdditionalInsuranceSurrenderMoney;
    }

    /**
     * Setters for the eleven unprefixed items start here, matching the order of their getters.
     */
    public void setGuaranteeEffectiveDate(BaseItemBean guaranteeEffectiveDate) {
        this.guaranteeEffectiveDate = guaranteeEffectiveDate;
    }

    public void setGuaranteedRenewalPeriod(BaseItemBean guaranteedRenewalPeriod) {
        this.guaranteedRenewalPeriod = guaranteedRenewalPeriod;
    }

    public void setInitalFee(BaseItemBean initalFee) {
        this.initalFee = initalFee;
    }

    /**
     * This pairs with getIsInScope, so bean tools see the property isInScope as both readable and
     * writable.
     */
    public void setIsInScope(BaseItemBean isInScope) {
        this.isInScope = isInScope;
    }

    public void setIsItGuaranteedToRenew(BaseItemBean isItGuaranteedToRenew) {
        this.isItGuaranteedToRenew = isItGuaranteedToRenew;
    }

    public void setLowestRate(BaseItemBean lowestRate) {
        this.lowestRate = lowestRate;
    }

    public void setOneTimeInitalFee(BaseItemBean oneTimeInitalFee) {
        this.oneTimeInitalFee = oneTimeInitalFee;
    }

    public void setOneYearTermInsurance(BaseItemBean oneYearTermInsurance) {
        this.oneYearTermInsurance = oneYearTermInsurance;
    }

    public void setOrgHesitate(BaseItemBean orgHesitate) {
        this.orgHesitate = orgHesitate;
    }

    public void setPlanCoding(BaseItemBean planCoding) {
        this.planCoding = planCoding;
    }

    /**
     * This is the last accessor. With the constructor, every one of the 27 fields can be set at
     * creation and replaced later, and none is fixed.
     */
    public void setSecondYearSurrenderAmount(BaseItemBean secondYearSurrenderAmount) {
        this.secondYearSurrenderAmount = secondYearSurrenderAmount;
    }
}
