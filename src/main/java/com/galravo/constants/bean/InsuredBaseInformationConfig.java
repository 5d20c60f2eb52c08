/*
 * Holds eighteen BaseItemBean items about the insured. An all-argument constructor builds the
 * config, and each item can then be read or replaced on its own. Each getter returns the stored
 * item itself, so editing a returned item through its own setters changes this config's content
 * for every later reader. A setter, by contrast, swaps in a different item and leaves the old one
 * untouched. The first ten fields have label comments and the last eight do not, but all follow
 * the same pattern. There is no no-argument constructor and no field is checked, so any item may
 * be null.
 */
package com.galravo.constants.bean;

public class InsuredBaseInformationConfig {

    /**
     * These ten items fill the first ten constructor parameters, in this order.
     */
    private BaseItemBean insuredFullName;//被保险人姓名
    private BaseItemBean insuredGender;//被保险人性别
    private BaseItemBean insuredHonorificTitle;//被保险人尊称
    private BaseItemBean insuredAge;//被保险人年龄
    private BaseItemBean insuredJob;//被保险人职业
    private BaseItemBean insuredPhoneNumber;//被保险人手机号
    private BaseItemBean insuredBirthday;//被保险人出生日期
    private BaseItemBean insuredPostalAddress;//被保险人邮寄地址
    private BaseItemBean insuredDocumentType;//被保险人证件类型
    private BaseItemBean insuredIdentificationNumber;//被保险人证件号

    /**
     * These eight unlabelled items are constructor parameters eleven to eighteen, in the order
     * declared here. For example, insuredGuardianName is the eleventh argument and
     * insuredGuardianIdentificationNumber is the eighteenth.
     */
    private BaseItemBean insuredGuardianName;
    private BaseItemBean insuredRelation;
    private BaseItemBean insuredIsNeedSignOtherInsuranceDocuments;
    private BaseItemBean insuredIsNeedCopy;
    private BaseItemBean insuredIsSalesman;
    private BaseItemBean insuredGuardianGender;
    private BaseItemBean insuredGuardianDocumentType;
    private BaseItemBean insuredGuardianIdentificationNumber;

    /**
     * All eighteen parameters have the same type, so swapped arguments compile without error and
     * silently fill the wrong fields, which means callers must follow the declaration order
     * exactly. Values are stored as given, without null checks or copies.
     */
    public InsuredBaseInformationConfig(BaseItemBean insuredFullName, BaseItemBean insuredGender, BaseItemBean insuredHonorificTitle, BaseItemBean insuredAge, BaseItemBean insuredJob, BaseItemBean insuredPhoneNumber, BaseItemBean insuredBirthday, BaseItemBean insuredPostalAddress, BaseItemBean insuredDocumentType, BaseItemBean insuredIdentificationNumber, BaseItemBean insuredGuardianName, BaseItemBean insuredRelation, BaseItemBean insuredIsNeedSignOtherInsuranceDocuments, BaseItemBean insuredIsNeedCopy, BaseItemBean insuredIsSalesman, BaseItemBean insuredGuardianGender, BaseItemBean insuredGuardianDocumentType, BaseItemBean insuredGuardianIdentificationNumber) {
        this.insuredFullName = insuredFullName;
        this.insuredGender = insuredGender;
        this.insuredHonorificTitle = insuredHonorificTitle;
        this.insuredAge = insuredAge;
        this.insuredJob = insuredJob;
        this.insuredPhoneNumber = insuredPhoneNumber;
        this.insuredBirthday = insuredBirthday;
        this.insuredPostalAddress = insuredPostalAddress;
        this.insuredDocumentType = insuredDocumentType;
        this.insuredIdentificationNumber = insuredIdentificationNumber;
        this.insuredGuardianName = insuredGuardianName;
        this.insuredRelation = insuredRelation;
        this.insuredIsNeedSignOtherInsuranceDocuments = insuredIsNeedSignOtherInsuranceDocuments;
        this.insuredIsNeedCopy = insuredIsNeedCopy;
        this.insuredIsSalesman = insuredIsSalesman;
        this.insuredGuardianGender = insuredGuardianGender;
        this.insuredGuardianDocumentType = insuredGuardianDocumentType;
        this.insuredGuardianIdentificationNumber = insuredGuardianIdentificationNumber;
    }

    /**
     * Getters below are sorted alphabetically by property, not by field order, so the labelled and
     * unlabelled fields are mixed together.
     */
    public BaseItemBean getInsuredAge() {
        return insuredAge;
    }

    public BaseItemBean getInsuredBirthday() {
        return insuredBirthday;
    }

    public BaseItemBean getInsuredDocumentType() {
        return insuredDocumentType;
    }

    public BaseItemBean getInsuredFullName() {
        return insuredFullName;
    }

    public BaseItemBean getInsuredGender() {
        return insuredGender;
    }

    public BaseItemBean getInsuredGuardianDocumentType() {
        return insuredGuardianDocumentType;
    }

    public BaseItemBean getInsuredGuardianGender() {
        return insuredGuardianGender;
    }

    public BaseItemBean getInsuredGuardianIdentificationNumber() {
        return insuredGuardianIdentificationNumber;
    }

    public BaseItemBean getInsuredGuardianName() {
        return insuredGuardianName;
    }

    public BaseItemBean getInsuredHonorificTitle() {
        return insuredHonorificTitle;
    }

    public BaseItemBean getInsuredIdentificationNumber() {
        return insuredIdentificationNumber;
    }

    /**
     * Because "Is" comes after "insured" inside the name, the bean property here is
     * insuredIsNeedCopy, not a boolean-style "is" property. The same holds for the two getters
     * after it, and all three return a BaseItemBean.
     */
    public BaseItemBean getInsuredIsNeedCopy() {
        return insuredIsNeedCopy;
    }

    public BaseItemBean getInsuredIsNeedSignOtherInsuranceDocuments() {
        return insuredIsNeedSignOtherInsuranceDocuments;
    }

    public BaseItemBean getInsuredIsSalesman() {
        return insuredIsSalesman;
    }

    public BaseItemBean getInsuredJob() {
        return insuredJob;
    }

    public BaseItemBean getInsuredPhoneNumber() {
        return insuredPhoneNumber;
    }

    public BaseItemBean getInsuredPostalAddress() {
        return insuredPostalAddress;
    }

    public BaseItemBean getInsuredRelation() {
        return insuredRelation;
    }

    /**
     * Setters follow the getters' alphabetical order. Each one replaces only the reference held
     * here, so a caller still holding the previous item can keep using it unchanged.
     */
    public void setInsuredAge(BaseItemBean insuredAge) {
        this.insuredAge = insuredAge;
    }

    public void setInsuredBirthday(BaseItemBean insuredBirthday) {
        this.insuredBirthday = insuredBirthday;
    }

    public void setInsuredDocumentType(BaseItemBean insuredDocumentType) {
        this.insuredDocumentType = insuredDocumentType;
    }

    public void setInsuredFullName(BaseItemBean insuredFullName) {
        this.insuredFullName = insuredFullName;
    }

    public void setInsuredGender(BaseItemBean insuredGender) {
        this.insuredGender = insuredGender;
    }

    public void setInsuredGuardianDocumentType(BaseItemBean insuredGuardianDocumentType) {
        this.insuredGuardianDocumentType = insuredGuardianDocumentType;
    }

    public void setInsuredGuardianGender(BaseItemBean insuredGuardianGender) {
        this.insuredGuardianGender = insuredGuardianGender;
    }

    public void setInsuredGuardianIdentificationNumber(BaseItemBean insuredGuardianIdentificationNumber) {
        this.insuredGuardianIdentificationNumber = insuredGuardianIdentificationNumber;
    }

    public void setInsuredGuardianName(BaseItemBean insuredGuardianName) {
        this.insuredGuardianName = insuredGuardianName;
    }

    public void setInsuredHonorificTitle(BaseItemBean insuredHonorificTitle) {
        this.insuredHonorificTitle = insuredHonorificTitle;
    }

    public void setInsuredIdentificationNumber(BaseItemBean insuredIdentificationNumber) {
        this.insuredIdentificationNumber = insuredIdentificationNumber;
    }

    public void setInsuredIsNeedCopy(BaseItemBean insuredIsNeedCopy) {
        this.insuredIsNeedCopy = insuredIsNeedCopy;
    }

    public void setInsuredIsNeedSignOtherInsuranceDocuments(BaseItemBean insuredIsNeedSignOtherInsuranceDocuments) {
        this.insuredIsNeedSignOtherInsuranceDocuments = insuredIsNeedSignOtherInsuranceDocuments;
    }

    public void setInsuredIsSalesman(BaseItemBean insuredIsSalesman) {
        this.insuredIsSalesman = insuredIsSalesman;
    }

    public void setInsuredJob(BaseItemBean insuredJob) {
        this.insuredJob = insuredJob;
    }

    public void setInsuredPhoneNumber(BaseItemBean insuredPhoneNumber) {
        this.insuredPhoneNumber = insuredPhoneNumber;
    }

    public void setInsuredPostalAddress(BaseItemBean insuredPostalAddress) {
        this.insuredPostalAddress = insuredPostalAddress;
    }

    /**
     * This is the last accessor pair. All eighteen fields have both a getter and a setter, so none
     * is fixed after construction.
     */
    public void setInsuredRelation(BaseItemBean insuredRelation) {
        this.insuredRelation = insuredRelation;
    }
}
