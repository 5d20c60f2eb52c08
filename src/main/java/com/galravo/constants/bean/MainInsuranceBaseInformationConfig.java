/*
 * Groups the descriptive items of a main insurance policy, such as product, payment, renewal, fee,
 * interest-rate and surrender values, each held as a BaseItemBean, into one object. A caller
 * builds it through the single constructor, which fills every field except
 * mainInsurancePaymentFrequency. That field can only be filled later through its setter. Every
 * field is then read or swapped through its plain getter and setter. No step checks, copies or
 * combines the items, so the object is only a container passed between whatever code fills it and
 * whatever code reads it.
 */
package com.galravo.constants.bean;

/**
 * Desc: 主险基础信息bean
 */
public class MainInsuranceBaseInformationConfig {

    /**
     * Because a constructor is declared, Java supplies no no-argument constructor, so this is the
     * only way to make an instance, and all 28 items must be given. Every parameter has the same
     * type, BaseItemBean, so arguments are matched only by position. For example, passing the
     * first-year premium item in the planCoding slot still compiles and silently stores it under
     * planCoding. When adding or reordering parameters, each call site must be updated to the same
     * order.
     */
    public MainInsuranceBaseInformationConfig(BaseItemBean mainInsuranceProductName,
                                              BaseItemBean mainInsuranceProductCode,
                                              BaseItemBean mainInsuranceProductCategory,
                                              BaseItemBean mainInsuranceProductType,
                                              BaseItemBean mainInsuranceInitialPaymentAmount,
                                              BaseItemBean mainInsuranceFirstYearPaymentAmount,
                                              BaseItemBean mainInsurancePaymentPeriod,
                                              BaseItemBean mainInsurancePaymentAmountOfEachPeriod,
                                              BaseItemBean mainInsurancePaymentMethod,
                                              BaseItemBean mainInsuranceInsuredAmount,
                                              BaseItemBean mainInsuranceInsurancePeriod,
                                              BaseItemBean mainInsuranceSurrenderMoney,
                                              BaseItemBean mainInsuranceFirstYearCashValue,
                                              BaseItemBean mainInsuranceIsNeedShowInsured,
                                              BaseItemBean planCoding,
                                              BaseItemBean isItGuaranteedToRenew,
                                              BaseItemBean guaranteedRenewalPeriod,
                                              BaseItemBean oneYearTermInsurance,
                                              BaseItemBean firstYearPremium,
                                              BaseItemBean secondYearSurrenderAmount,
                                              BaseItemBean orgHesitate,
                                              BaseItemBean oneTimeInitalFee,
                                              BaseItemBean initalFee,
                                              BaseItemBean lowestRate,
                                              BaseItemBean isInScope,
                                              BaseItemBean guaranteeEffectiveDate,
                                              BaseItemBean secondYearEndCashValue,
                                              BaseItemBean secondYearEndSurrenderRatio) {
        // Each argument is stored as the reference it came in as, with no null check and no copy.
        // A null argument simply leaves that field null until its setter is called, and the caller
        // and this object share the same BaseItemBean instances.
        this.mainInsuranceProductName = mainInsuranceProductName;
        this.mainInsuranceProductCode = mainInsuranceProductCode;
        this.mainInsuranceProductCategory = mainInsuranceProductCategory;
        this.mainInsuranceProductType = mainInsuranceProductType;
        this.mainInsuranceInitialPaymentAmount = mainInsuranceInitialPaymentAmount;
        this.mainInsuranceFirstYearPaymentAmount = mainInsuranceFirstYearPaymentAmount;
        this.mainInsurancePaymentPeriod = mainInsurancePaymentPeriod;
        this.mainInsurancePaymentAmountOfEachPeriod = mainInsurancePaymentAmountOfEachPeriod;
        this.mainInsurancePaymentMethod = mainInsurancePaymentMethod;
        this.mainInsuranceInsuredAmount = mainInsuranceInsuredAmount;
        this.mainInsuranceInsurancePeriod = mainInsuranceInsurancePeriod;
        this.mainInsuranceSurrenderMoney = mainInsuranceSurrenderMoney;
        this.mainInsuranceFirstYearCashValue = mainInsuranceFirstYearCashValue;
        // The field keeps exactly the item passed in. Nothing in this class puts in a value of its
        // own when the caller passes null.
        this.mainInsuranceIsNeedShowInsured = mainInsuranceIsNeedShowInsured;
        this.planCoding = planCoding;
        this.isItGuaranteedToRenew = isItGuaranteedToRenew;
        this.guaranteedRenewalPeriod = guaranteedRenewalPeriod;
        this.oneYearTermInsurance = oneYearTermInsurance;
        this.firstYearPremium = firstYearPremium;
        this.secondYearSurrenderAmount = secondYearSurrenderAmount;
        this.orgHesitate = orgHesitate;
        this.oneTimeInitalFee = oneTimeInitalFee;
        this.initalFee = initalFee;
        this.lowestRate = lowestRate;
        this.isInScope = isInScope;
        this.guaranteeEffectiveDate = guaranteeEffectiveDate;
        this.secondYearEndCashValue = secondYearEndCashValue;
        // mainInsurancePaymentFrequency has no constructor parameter, so right after construction
        // it is null. Only setMainInsurancePaymentFrequency gives it a value.
        this.secondYearEndSurrenderRatio = secondYearEndSurrenderRatio;
    }

    //产品名称
    private BaseItemBean mainInsuranceProductName;
    //产品代码
    private BaseItemBean mainInsuranceProductCode;
    //产品大类
    private BaseItemBean mainInsuranceProductCategory;
    //产品类型
    private BaseItemBean mainInsuranceProductType;
    //初始缴费金额
    private BaseItemBean mainInsuranceInitialPaymentAmount;
    //首年缴费金额
    private BaseItemBean mainInsuranceFirstYearPaymentAmount;
    //缴费期间
    private BaseItemBean mainInsurancePaymentPeriod;
    //每期缴费金额
    private BaseItemBean mainInsurancePaymentAmountOfEachPeriod;
    //缴费方式
    private BaseItemBean mainInsurancePaymentMethod;
    //保险金额
    private BaseItemBean mainInsuranceInsuredAmount;
    //保险期间
    private BaseItemBean mainInsuranceInsurancePeriod;
    //退保金额
    private BaseItemBean mainInsuranceSurrenderMoney;
    //满期金额
    private BaseItemBean mainInsuranceFirstYearCashValue;
    //是否需要显示被保人相关信息 默认不展示
    private BaseItemBean mainInsuranceIsNeedShowInsured;
    //计划编码
    private BaseItemBean planCoding;
    //保证续保（是/否）
    private BaseItemBean isItGuaranteedToRenew;
    //保证续保期间
    private BaseItemBean guaranteedRenewalPeriod;
    //是否为一年期插险（是/否）
    private BaseItemBean oneYearTermInsurance;
    //首年保险费
    private BaseItemBean firstYearPremium;
    //第二年退保金额
    private BaseItemBean secondYearSurrenderAmount;
    //机构硬性要求犹豫期
    private BaseItemBean orgHesitate;
    //一次性初始费用
    private BaseItemBean oneTimeInitalFee;
    //初始费用比例
    private BaseItemBean initalFee;
    //最低保证利率比例
    private BaseItemBean lowestRate;
    //是否在投连险/万能险保证利率深度范围内（是/否）
    private BaseItemBean isInScope;
    //保证利率有效日期（时间区间）
    private BaseItemBean guaranteeEffectiveDate;
    //第二年末现金价值（实际值）
    private BaseItemBean secondYearEndCashValue;
    //第二年末现金价值（降幅比例）
    private BaseItemBean secondYearEndSurrenderRatio;
    //缴费频率
    private BaseItemBean mainInsurancePaymentFrequency;

    /**
     * Each getter returns the stored reference itself rather than a copy. So code that reads an
     * item and then changes it through BaseItemBean's own methods, if it has any, is changing the
     * item this config holds.
     */
    public BaseItemBean getFirstYearPremium() {
        return firstYearPremium;
    }

    public BaseItemBean getGuaranteeEffectiveDate() {
        return guaranteeEffectiveDate;
    }

    public BaseItemBean getGuaranteedRenewalPeriod() {
        return guaranteedRenewalPeriod;
    }

    public BaseItemBean getInitalFee() {
        return initalFee;
    }

    public BaseItemBean getIsInScope() {
        return isInScope;
    }

    public BaseItemBean getIsItGuaranteedToRenew() {
        return isItGuaranteedToRenew;
    }

    public BaseItemBean getLowestRate() {
        return lowestRate;
    }

    public BaseItemBean getMainInsuranceFirstYearCashValue() {
        return mainInsuranceFirstYearCashValue;
    }

    public BaseItemBean getMainInsuranceFirstYearPaymentAmount() {
        return mainInsuranceFirstYearPaymentAmount;
    }

    public BaseItemBean getMainInsuranceInitialPaymentAmount() {
        return mainInsuranceInitialPaymentAmount;
    }

    public BaseItemBean getMainInsuranceInsurancePeriod() {
        return mainInsuranceInsurancePeriod;
    }

    public BaseItemBean getMainInsuranceInsuredAmount() {
        return mainInsuranceInsuredAmount;
    }

    public BaseItemBean getMainInsuranceIsNeedShowInsured() {
        return mainInsuranceIsNeedShowInsured;
    }

    public BaseItemBean getMainInsurancePaymentAmountOfEachPeriod() {
        return mainInsurancePaymentAmountOfEachPeriod;
    }

    /**
     * This returns null for any instance whose setMainInsurancePaymentFrequency has not yet been
     * called, because the constructor never assigns this field. Readers must allow for that case.
     */
    public BaseItemBean getMainInsurancePaymentFrequency() {
        return mainInsurancePaymentFrequency;
    }

    public BaseItemBean getMainInsurancePaymentMethod() {
        return mainInsurancePaymentMethod;
    }

    public BaseItemBean getMainInsurancePaymentPeriod() {
        return mainInsurancePaymentPeriod;
    }

    public BaseItemBean getMainInsuranceProductCategory() {
        return mainInsuranceProductCategory;
    }

    public BaseItemBean getMainInsuranceProductCode() {
        return mainInsuranceProductCode;
    }

    public BaseItemBean getMainInsuranceProductName() {
        return mainInsuranceProductName;
    }

    public BaseItemBean getMainInsuranceProductType() {
        return mainInsuranceProductType;
    }

    public BaseItemBean getMainInsuranceSurrenderMoney() {
        return mainInsuranceSurrenderMoney;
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

    public BaseItemBean getPlanCoding() {
        return planCoding;
    }

    public BaseItemBean getSecondYearEndCashValue() {
        return secondYearEndCashValue;
    }

    public BaseItemBean getSecondYearEndSurrenderRatio() {
        return secondYearEndSurrenderRatio;
    }

    public BaseItemBean getSecondYearSurrenderAmount() {
        return secondYearSurrenderAmount;
    }

    /**
     * Setters overwrite the stored reference without any check, so passing null clears the item.
     * Nothing else in the object is recalculated when one item changes.
     */
    public void setFirstYearPremium(BaseItemBean firstYearPremium) {
        this.firstYearPremium = firstYearPremium;
    }

    public void setGuaranteeEffectiveDate(BaseItemBean guaranteeEffectiveDate) {
        this.guaranteeEffectiveDate = guaranteeEffectiveDate;
    }

    public void setGuaranteedRenewalPeriod(BaseItemBean guaranteedRenewalPeriod) {
        this.guaranteedRenewalPeriod = guaranteedRenewalPeriod;
    }

    public void setInitalFee(BaseItemBean initalFee) {
        this.initalFee = initalFee;
    }

    public void setIsInScope(BaseItemBean isInScope) {
        this.isInScope = isInScope;
    }

    public void setIsItGuaranteedToRenew(BaseItemBean isItGuaranteedToRenew) {
        this.isItGuaranteedToRenew = isItGuaranteedToRenew;
    }

    public void setLowestRate(BaseItemBean lowestRate) {
        this.lowestRate = lowestRate;
    }

    public void setMainInsuranceFirstYearCashValue(BaseItemBean mainInsuranceFirstYearCashValue) {
        this.mainInsuranceFirstYearCashValue = mainInsuranceFirstYearCashValue;
    }

    public void setMainInsuranceFirstYearPaymentAmount(BaseItemBean mainInsuranceFirstYearPaymentAmount) {
        this.mainInsuranceFirstYearPaymentAmount = mainInsuranceFirstYearPaymentAmount;
    }

    public void setMainInsuranceInitialPaymentAmount(BaseItemBean mainInsuranceInitialPaymentAmount) {
        this.mainInsuranceInitialPaymentAmount = mainInsuranceInitialPaymentAmount;
    }

    public void setMainInsuranceInsurancePeriod(BaseItemBean mainInsuranceInsurancePeriod) {
        this.mainInsuranceInsurancePeriod = mainInsuranceInsurancePeriod;
    }

    public void setMainInsuranceInsuredAmount(BaseItemBean mainInsuranceInsuredAmount) {
        this.mainInsuranceInsuredAmount = mainInsuranceInsuredAmount;
    }

    public void setMainInsuranceIsNeedShowInsured(BaseItemBean mainInsuranceIsNeedShowInsured) {
        this.mainInsuranceIsNeedShowInsured = mainInsuranceIsNeedShowInsured;
    }

    public void setMainInsurancePaymentAmountOfEachPeriod(BaseItemBean mainInsurancePaymentAmountOfEachPeriod) {
        this.mainInsurancePaymentAmountOfEachPeriod = mainInsurancePaymentAmountOfEachPeriod;
    }

    /**
     * This is the only code path that fills the payment-frequency item. Code that builds an
     * instance and needs this value has to call it after the constructor.
     */
    public void setMainInsurancePaymentFrequency(BaseItemBean mainInsurancePaymentFrequency) {
        this.mainInsurancePaymentFrequency = mainInsurancePaymentFrequency;
    }

    public void setMainInsurancePaymentMethod(BaseItemBean mainInsurancePaymentMethod) {
        this.mainInsurancePaymentMethod = mainInsurancePaymentMethod;
    }

    public void setMainInsurancePaymentPeriod(BaseItemBean mainInsurancePaymentPeriod) {
        this.mainInsurancePaymentPeriod = mainInsurancePaymentPeriod;
    }

    public void setMainInsuranceProductCategory(BaseItemBean mainInsuranceProductCategory) {
        this.mainInsuranceProductCategory = mainInsuranceProductCategory;
    }

    public void setMainInsuranceProductCode(BaseItemBean mainInsuranceProductCode) {
        this.mainInsuranceProductCode = mainInsuranceProductCode;
    }

    public void setMainInsuranceProductName(BaseItemBean mainInsuranceProductName) {
        this.mainInsuranceProductName = mainInsuranceProductName;
    }

    public void setMainInsuranceProductType(BaseItemBean mainInsuranceProductType) {
        this.mainInsuranceProductType = mainInsuranceProductType;
    }

    /**
     * The surrender-money item is stored on its own and has no tie to secondYearSurrenderAmount or
     * the cash-value items. Changing one leaves the others exactly as they were.
     */
    public void setMainInsuranceSurrenderMoney(BaseItemBean mainInsuranceSurrenderMoney) {
        this.mainInsuranceSurrenderMoney = mainInsuranceSurrenderMoney;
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
     * secondYearEndCashValue and secondYearEndSurrenderRatio are independent fields. Setting the
     * cash value does not derive or update the ratio, so callers that need them to agree must set
     * both.
     */
    public void setSecondYearEndCashValue(BaseItemBean secondYearEndCashValue) {
        this.secondYearEndCashValue = secondYearEndCashValue;
    }

    public void setSecondYearEndSurrenderRatio(BaseItemBean secondYearEndSurrenderRatio) {
        this.secondYearEndSurrenderRatio = secondYearEndSurrenderRatio;
    }

    /**
     * Like every setter here, this replaces only its own field and returns nothing, so calls can
     * happen in any order after construction.
     */
    public void setSecondYearSurrenderAmount(BaseItemBean secondYearSurrenderAmount) {
        this.secondYearSurrenderAmount = secondYearSurrenderAmount;
    }
}
