/*
 * Holds the configuration items that describe an additional insurance product, one BaseItemBean
 * per field, so callers can fetch the product's name, code, payment terms, cash values, surrender
 * figures and renewal items through one object. Values arrive through the 28-argument constructor
 * and can be replaced one at a time through the setters. Each getter hands back exactly the
 * reference last stored. The payment-frequency item is the only field the constructor leaves out,
 * so it stays null until setAdditionalInsurancePaymentFrequency is called. No field is validated
 * or copied: a null item passes straight through to whoever reads it.
 */
package com.galravo.constants.bean;

/**
 * Suppresses "unused" warnings on this class and all its members; it has no effect at run time.
 */
@SuppressWarnings("unused")
public class AdditionalInsuranceBaseInformationConfig {

    //交费频率
    private BaseItemBean additionalInsurancePaymentFrequency;
    //产品名称
    private BaseItemBean additionalInsuranceProductName;
    //产品代码
    private BaseItemBean additionalInsuranceProductCode;
    //产品险种
    private BaseItemBean additionalInsuranceProductCategory;
    //产品类型
    private BaseItemBean additionalInsuranceProductType;
    //初领取时的金额
    private BaseItemBean additionalInsuranceInitialPaymentAmount;
    //首年保费金额
    private BaseItemBean additionalInsuranceFirstYearPaymentAmount;
    //交费期间
    private BaseItemBean additionalInsurancePaymentPeriod;
    //定期支付的金额
    private BaseItemBean additionalInsurancePaymentAmountOfEachPeriod;
    //交费方式
    private BaseItemBean additionalInsurancePaymentMethod;
    //保险金额
    private BaseItemBean additionalInsuranceInsuredAmount;
    //保期
    private BaseItemBean additionalInsuranceInsurancePeriod;
    //退保金金额
    private BaseItemBean additionalInsuranceSurrenderMoney;
    //首年末的现金价值
    private BaseItemBean additionalInsuranceFirstYearCashValue;
    //是否需要提示被保险人
    private BaseItemBean additionalInsuranceIsNeedShowInsured;
    //产品编码
    private BaseItemBean planCoding;
    //是否保证续保
    private BaseItemBean isItGuaranteedToRenew;
    //保证续保年限
    private BaseItemBean guaranteedRenewalPeriod;
    //是否属于一年期短险
    private BaseItemBean oneYearTermInsurance;
    //首年保费
    private BaseItemBean firstYearPremium;
    //第二年退保金额
    private BaseItemBean secondYearSurrenderAmount;
    //品种是否存在犹豫期
    private BaseItemBean orgHesitate;
    //一次性初始费用
    private BaseItemBean oneTimeInitalFee;
    //初始费用收取标准
    private BaseItemBean initalFee;
    //最低收益率/折现率
    private BaseItemBean lowestRate;
    //是否在投保范围之内
    private BaseItemBean isInScope;
    //保证利率有效期日期
    private BaseItemBean guaranteeEffectiveDate;
    //第二年末现金价值
    private BaseItemBean secondYearEndCashValue;
    //第二年末退保比例
    private BaseItemBean secondYearEndSurrenderRatio;

    /**
     * Takes one item per field in declaration order, skipping the payment-frequency item, and
     * stores each reference as given. All 28 parameters share the type BaseItemBean, so the
     * compiler cannot catch two arguments passed in swapped positions. For example, passing the
     * product code first and the name second would compile and leave
     * getAdditionalInsuranceProductName returning the code item. Null arguments are accepted and
     * make the matching getter return null.
     */
    public AdditionalInsuranceBaseInformationConfig(
            BaseItemBean additionalInsuranceProductName,
            BaseItemBean additionalInsuranceProductCode,
            BaseItemBean additionalInsuranceProductCategory,
            BaseItemBean additionalInsuranceProductType,
            BaseItemBean additionalInsuranceInitialPaymentAmount,
            BaseItemBean additionalInsuranceFirstYearPaymentAmount,
            BaseItemBean additionalInsurancePaymentPeriod,
            BaseItemBean additionalInsurancePaymentAmountOfEachPeriod,
            BaseItemBean additionalInsurancePaymentMethod,
            BaseItemBean additionalInsuranceInsuredAmount,
            BaseItemBean additionalInsuranceInsurancePeriod,
            BaseItemBean additionalInsuranceSurrenderMoney,
            BaseItemBean additionalInsuranceFirstYearCashValue,
            BaseItemBean additionalInsuranceIsNeedShowInsured,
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
        // Each assignment pairs a field with the parameter of the same name. Keep that pairing
        // exact when adding or reordering parameters, because assigning to the wrong field would
        // also compile without any warning.
        this.additionalInsuranceProductName = additionalInsuranceProductName;
        this.additionalInsuranceProductCode = additionalInsuranceProductCode;
        this.additionalInsuranceProductCategory = additionalInsuranceProductCategory;
        this.additionalInsuranceProductType = additionalInsuranceProductType;
        this.additionalInsuranceInitialPaymentAmount = additionalInsuranceInitialPaymentAmount;
        this.additionalInsuranceFirstYearPaymentAmount = additionalInsuranceFirstYearPaymentAmount;
        this.additionalInsurancePaymentPeriod = additionalInsurancePaymentPeriod;
        this.additionalInsurancePaymentAmountOfEachPeriod = additionalInsurancePaymentAmountOfEachPeriod;
        this.additionalInsurancePaymentMethod = additionalInsurancePaymentMethod;
        this.additionalInsuranceInsuredAmount = additionalInsuranceInsuredAmount;
        this.additionalInsuranceInsurancePeriod = additionalInsuranceInsurancePeriod;
        this.additionalInsuranceSurrenderMoney = additionalInsuranceSurrenderMoney;
        this.additionalInsuranceFirstYearCashValue = additionalInsuranceFirstYearCashValue;
        this.additionalInsuranceIsNeedShowInsured = additionalInsuranceIsNeedShowInsured;
        // From here on the fields drop the additionalInsurance prefix, but they are filled in the
        // same constructor call as the prefixed ones above.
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
        // Once this line runs, 28 of the 29 fields hold the caller's references, and the
        // payment-frequency field keeps its default null.
        this.secondYearEndSurrenderRatio = secondYearEndSurrenderRatio;
    }

    /**
     * Each getter returns the same object reference on every call until the matching setter
     * replaces it. The value is whatever the constructor or setter last received, null included.
     */
    public BaseItemBean getFirstYearPremium() {
        return firstYearPremium;
    }

    public BaseItemBean getAdditionalInsuranceFirstYearCashValue() {
        return additionalInsuranceFirstYearCashValue;
    }

    public BaseItemBean getAdditionalInsuranceFirstYearPaymentAmount() {
        return additionalInsuranceFirstYearPaymentAmount;
    }

    public BaseItemBean getAdditionalInsuranceInitialPaymentAmount() {
        return additionalInsuranceInitialPaymentAmount;
    }

    public BaseItemBean getAdditionalInsuranceInsurancePeriod() {
        return additionalInsuranceInsurancePeriod;
    }

    public BaseItemBean getAdditionalInsuranceInsuredAmount() {
        return additionalInsuranceInsuredAmount;
    }

    public BaseItemBean getAdditionalInsuranceIsNeedShowInsured() {
        return additionalInsuranceIsNeedShowInsured;
    }

    public BaseItemBean getAdditionalInsurancePaymentAmountOfEachPeriod() {
        return additionalInsurancePaymentAmountOfEachPeriod;
    }

    /**
     * Returns null for any instance whose setAdditionalInsurancePaymentFrequency has never been
     * called, because the constructor does not assign this field. Callers reading it must handle
     * that case.
     */
    public BaseItemBean getAdditionalInsurancePaymentFrequency() {
        return additionalInsurancePaymentFrequency;
    }

    public BaseItemBean getAdditionalInsurancePaymentMethod() {
        return additionalInsurancePaymentMethod;
    }

    public BaseItemBean getAdditionalInsurancePaymentPeriod() {
        return additionalInsurancePaymentPeriod;
    }

    public BaseItemBean getAdditionalInsuranceProductCategory() {
        return additionalInsuranceProductCategory;
    }

    public BaseItemBean getAdditionalInsuranceProductCode() {
        return additionalInsuranceProductCode;
    }

    public BaseItemBean getAdditionalInsuranceProductName() {
        return additionalInsuranceProductName;
    }

    public BaseItemBean getAdditionalInsuranceProductType() {
        return additionalInsuranceProductType;
    }

    public BaseItemBean getAdditionalInsuranceSurrenderMoney() {
        return additionalInsuranceSurrenderMoney;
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
     * Setters replace one stored reference without checking it. Calling one after construction
     * overrides the constructor's value, and passing null clears the item for every later getter
     * call.
     */
    public void setAdditionalInsuranceFirstYearCashValue(
            BaseItemBean additionalInsuranceFirstYearCashValue) {
        this.additionalInsuranceFirstYearCashValue = additionalInsuranceFirstYearCashValue;
    }

    public void setAdditionalInsuranceFirstYearPaymentAmount(BaseItemBean additionalInsuranceFirstYearPaymentAmount) {
        this.additionalInsuranceFirstYearPaymentAmount = additionalInsuranceFirstYearPaymentAmount;
    }

    public void setAdditionalInsuranceInitialPaymentAmount(BaseItemBean additionalInsuranceInitialPaymentAmount) {
        this.additionalInsuranceInitialPaymentAmount = additionalInsuranceInitialPaymentAmount;
    }

    public void setAdditionalInsuranceInsurancePeriod(BaseItemBean additionalInsuranceInsurancePeriod) {
        this.additionalInsuranceInsurancePeriod = additionalInsuranceInsurancePeriod;
    }

    public void setAdditionalInsuranceInsuredAmount(BaseItemBean additionalInsuranceInsuredAmount) {
        this.additionalInsuranceInsuredAmount = additionalInsuranceInsuredAmount;
    }

    public void setAdditionalInsuranceIsNeedShowInsured(BaseItemBean additionalInsuranceIsNeedShowInsured) {
        this.additionalInsuranceIsNeedShowInsured = additionalInsuranceIsNeedShowInsured;
    }

    public void setAdditionalInsurancePaymentAmountOfEachPeriod(
            BaseItemBean additionalInsurancePaymentAmountOfEachPeriod) {
        this.additionalInsurancePaymentAmountOfEachPeriod = additionalInsurancePaymentAmountOfEachPeriod;
    }

    /**
     * This is the only way to give the payment-frequency item a value. Build the object with the
     * constructor, then call this before anything reads getAdditionalInsurancePaymentFrequency.
     */
    public void setAdditionalInsurancePaymentFrequency(BaseItemBean additionalInsurancePaymentFrequency) {
        this.additionalInsurancePaymentFrequency = additionalInsurancePaymentFrequency;
    }

    public void setAdditionalInsurancePaymentMethod(BaseItemBean additionalInsurancePaymentMethod) {
        this.additionalInsurancePaymentMethod = additionalInsurancePaymentMethod;
    }

    public void setAdditionalInsurancePaymentPeriod(BaseItemBean additionalInsurancePaymentPeriod) {
        this.additionalInsurancePaymentPeriod = additionalInsurancePaymentPeriod;
    }

    public void setAdditionalInsuranceProductCategory(BaseItemBean additionalInsuranceProductCategory) {
        this.additionalInsuranceProductCategory = additionalInsuranceProductCategory;
    }

    public void setAdditionalInsuranceProductCode(BaseItemBean additionalInsuranceProductCode) {
        this.additionalInsuranceProductCode = additionalInsuranceProductCode;
    }

    public void setAdditionalInsuranceProductName(BaseItemBean additionalInsuranceProductName) {
        this.additionalInsuranceProductName = additionalInsuranceProductName;
    }

    public void setAdditionalInsuranceProductType(BaseItemBean additionalInsuranceProductType) {
        this.additionalInsuranceProductType = additionalInsuranceProductType;
    }

    public void setAdditionalInsuranceSurrenderMoney(BaseItemBean additionalInsuranceSurrenderMoney) {
        this.additionalInsuranceSurrenderMoney = additionalInsuranceSurrenderMoney;
    }

    /**
     * The setters from here on cover the unprefixed fields. Like those above, each writes only its
     * own field and leaves the other 28 untouched.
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

    public void setSecondYearEndCashValue(BaseItemBean secondYearEndCashValue) {
        this.secondYearEndCashValue = secondYearEndCashValue;
    }

    public void setSecondYearEndSurrenderRatio(BaseItemBean secondYearEndSurrenderRatio) {
        this.secondYearEndSurrenderRatio = secondYearEndSurrenderRatio;
    }

    /**
     * None of the setters returns this, so calls cannot be chained and each must be a separate
     * statement.
     */
    public void setSecondYearSurrenderAmount(BaseItemBean secondYearSurrenderAmount) {
        this.secondYearSurrenderAmount = secondYearSurrenderAmount;
    }

}
