/*
 * Holds eighteen BaseItemBean references, one for each salesman attribute, covering identity,
 * personal, employment and organisation details. The constructor fills every field at once in a
 * fixed positional order. After that, each field can be read or replaced on its own through a
 * matching getter and setter pair. No member validates, copies or derives anything, so an instance
 * is exactly as complete as the references handed to it. Serializing an instance also writes out
 * the referenced BaseItemBean objects, since none of the fields is transient.
 */
package com.galravo.constants.bean;

import java.io.Serializable;

/**
 * 业务员基本信息配置
 */
public class SalesmanBaseInformationConfig implements Serializable {
    /**
     * Every field holds a BaseItemBean rather than a plain value, so each attribute carries
     * whatever that bean defines. There is no default and no no-argument constructor, so a field
     * is null only when null was passed to the constructor or to its setter.
     */
    private BaseItemBean salesmanFullName;                      // 业务员全名
    private BaseItemBean salesmanJobNumber;                     // 业务员工号
    private BaseItemBean salesmanGender;                        // 性别
    private BaseItemBean salesmanAge;                           // 年龄
    private BaseItemBean salesmanHonorificTitle;                // 称谓
    private BaseItemBean salesmanBirthday;                      // 出生日期
    private BaseItemBean salesmanVocationalCertificateNumber;   // 从业证号码
    private BaseItemBean salesmanIDNumber;                      // 身份证号
    private BaseItemBean salesmanJobStatus;                     // 在职状态
    /**
     * The name and code of the same unit are separate items, such as the branch office name here
     * and its code on the next line, and nothing in this class keeps a name and its code in step.
     */
    private BaseItemBean salesmanBranchOfficeName;              // 所属分公司
    private BaseItemBean salesmanBranchOfficeCode;              // 所属分公司代码
    private BaseItemBean salesmanBranchCompanyName;             // 所属营销服务部
    private BaseItemBean salesmanBranchCompanyCode;             // 所属营销服务部代码
    private BaseItemBean salesmanOrganizationName;              // 所属组织名
    private BaseItemBean salesmanBranchCompanyAddress;          // 所属营销服务部地址
    private BaseItemBean salesmanDistributionChannel;           // 所属分销渠道
    private BaseItemBean salesmanCardType;                      // 证件类型
    private BaseItemBean salesmanOrganizationCode;              // 所属组织代码

    /**
     * Every parameter has the same type, so the compiler cannot catch arguments in the wrong
     * position. Swapping salesmanGender and salesmanAge, for example, compiles and stores each
     * under the other's getter. Arguments are stored exactly as given. The order runs: full name,
     * job number, gender, age, title, birthday, certificate number, ID number, job status, branch
     * office name and code, branch company name and code, organisation name, branch company
     * address, distribution channel, card type, organisation code.
     */
    public SalesmanBaseInformationConfig(BaseItemBean salesmanFullName, BaseItemBean salesmanJobNumber, BaseItemBean salesmanGender, BaseItemBean salesmanAge, BaseItemBean salesmanHonorificTitle, BaseItemBean salesmanBirthday, BaseItemBean salesmanVocationalCertificateNumber, BaseItemBean salesmanIDNumber, BaseItemBean salesmanJobStatus, BaseItemBean salesmanBranchOfficeName, BaseItemBean salesmanBranchOfficeCode, BaseItemBean salesmanBranchCompanyName, BaseItemBean salesmanBranchCompanyCode, BaseItemBean salesmanOrganizationName, BaseItemBean salesmanBranchCompanyAddress, BaseItemBean salesmanDistributionChannel, BaseItemBean salesmanCardType, BaseItemBean salesmanOrganizationCode) {
        this.salesmanFullName = salesmanFullName;
        this.salesmanJobNumber = salesmanJobNumber;
        this.salesmanGender = salesmanGender;
        this.salesmanAge = salesmanAge;
        this.salesmanHonorificTitle = salesmanHonorificTitle;
        this.salesmanBirthday = salesmanBirthday;
        this.salesmanVocationalCertificateNumber = salesmanVocationalCertificateNumber;
        this.salesmanIDNumber = salesmanIDNumber;
        this.salesmanJobStatus = salesmanJobStatus;
        this.salesmanBranchOfficeName = salesmanBranchOfficeName;
        this.salesmanBranchOfficeCode = salesmanBranchOfficeCode;
        this.salesmanBranchCompanyName = salesmanBranchCompanyName;
        this.salesmanBranchCompanyCode = salesmanBranchCompanyCode;
        this.salesmanOrganizationName = salesmanOrganizationName;
        this.salesmanBranchCompanyAddress = salesmanBranchCompanyAddress;
        this.salesmanDistributionChannel = salesmanDistributionChannel;
        this.salesmanCardType = salesmanCardType;
        this.salesmanOrganizationCode = salesmanOrganizationCode;
    }

    /**
     * Getters are ordered alphabetically rather than in constructor order. Each one returns the
     * stored reference itself, so changes made through the returned bean are seen by every later
     * reader of this object.
     */
    public BaseItemBean getSalesmanAge() {
        return salesmanAge;
    }

    public BaseItemBean getSalesmanBirthday() {
        return salesmanBirthday;
    }

    public BaseItemBean getSalesmanBranchCompanyAddress() {
        return salesmanBranchCompanyAddress;
    }

    public BaseItemBean getSalesmanBranchCompanyCode() {
        return salesmanBranchCompanyCode;
    }

    public BaseItemBean getSalesmanBranchCompanyName() {
        return salesmanBranchCompanyName;
    }

    public BaseItemBean getSalesmanBranchOfficeCode() {
        return salesmanBranchOfficeCode;
    }

    public BaseItemBean getSalesmanBranchOfficeName() {
        return salesmanBranchOfficeName;
    }

    public BaseItemBean getSalesmanCardType() {
        return salesmanCardType;
    }

    public BaseItemBean getSalesmanDistributionChannel() {
        return salesmanDistributionChannel;
    }

    public BaseItemBean getSalesmanFullName() {
        return salesmanFullName;
    }

    public BaseItemBean getSalesmanGender() {
        return salesmanGender;
    }

    public BaseItemBean getSalesmanHonorificTitle() {
        return salesmanHonorificTitle;
    }

    /**
     * The kind of identity document is held in the separate salesmanCardType item, so reading this
     * item alone does not say which document type the number belongs to.
     */
    public BaseItemBean getSalesmanIDNumber() {
        return salesmanIDNumber;
    }

    public BaseItemBean getSalesmanJobNumber() {
        return salesmanJobNumber;
    }

    public BaseItemBean getSalesmanJobStatus() {
        return salesmanJobStatus;
    }

    public BaseItemBean getSalesmanOrganizationCode() {
        return salesmanOrganizationCode;
    }

    public BaseItemBean getSalesmanOrganizationName() {
        return salesmanOrganizationName;
    }

    public BaseItemBean getSalesmanVocationalCertificateNumber() {
        return salesmanVocationalCertificateNumber;
    }

    /**
     * Setters also run alphabetically and replace a single reference without any check. Passing
     * null clears that one attribute while all others keep their values.
     */
    public void setSalesmanAge(BaseItemBean salesmanAge) {
        this.salesmanAge = salesmanAge;
    }

    public void setSalesmanBirthday(BaseItemBean salesmanBirthday) {
        this.salesmanBirthday = salesmanBirthday;
    }

    public void setSalesmanBranchCompanyAddress(BaseItemBean salesmanBranchCompanyAddress) {
        this.salesmanBranchCompanyAddress = salesmanBranchCompanyAddress;
    }

    public void setSalesmanBranchCompanyCode(BaseItemBean salesmanBranchCompanyCode) {
        this.salesmanBranchCompanyCode = salesmanBranchCompanyCode;
    }

    public void setSalesmanBranchCompanyName(BaseItemBean salesmanBranchCompanyName) {
        this.salesmanBranchCompanyName = salesmanBranchCompanyName;
    }

    public void setSalesmanBranchOfficeCode(BaseItemBean salesmanBranchOfficeCode) {
        this.salesmanBranchOfficeCode = salesmanBranchOfficeCode;
    }

    public void setSalesmanBranchOfficeName(BaseItemBean salesmanBranchOfficeName) {
        this.salesmanBranchOfficeName = salesmanBranchOfficeName;
    }

    public void setSalesmanCardType(BaseItemBean salesmanCardType) {
        this.salesmanCardType = salesmanCardType;
    }

    public void setSalesmanDistributionChannel(BaseItemBean salesmanDistributionChannel) {
        this.salesmanDistributionChannel = salesmanDistributionChannel;
    }

    public void setSalesmanFullName(BaseItemBean salesmanFullName) {
        this.salesmanFullName = salesmanFullName;
    }

    public void setSalesmanGender(BaseItemBean salesmanGender) {
        this.salesmanGender = salesmanGender;
    }

    public void setSalesmanHonorificTitle(BaseItemBean salesmanHonorificTitle) {
        this.salesmanHonorificTitle = salesmanHonorificTitle;
    }

    public void setSalesmanIDNumber(BaseItemBean salesmanIDNumber) {
        this.salesmanIDNumber = salesmanIDNumber;
    }

    public void setSalesmanJobNumber(BaseItemBean salesmanJobNumber) {
        this.salesmanJobNumber = salesmanJobNumber;
    }

    public void setSalesmanJobStatus(BaseItemBean salesmanJobStatus) {
        this.salesmanJobStatus = salesmanJobStatus;
    }

    public void setSalesmanOrganizationCode(BaseItemBean salesmanOrganizationCode) {
        this.salesmanOrganizationCode = salesmanOrganizationCode;
    }

    public void setSalesmanOrganizationName(BaseItemBean salesmanOrganizationName) {
        this.salesmanOrganizationName = salesmanOrganizationName;
    }

    /**
     * Like every setter here, this touches only its own field, so changing several attributes
     * takes one call per attribute.
     */
    public void setSalesmanVocationalCertificateNumber(BaseItemBean salesmanVocationalCertificateNumber) {
        this.salesmanVocationalCertificateNumber = salesmanVocationalCertificateNumber;
    }
}
