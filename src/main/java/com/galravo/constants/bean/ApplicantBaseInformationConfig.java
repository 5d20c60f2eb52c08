/*
 * Groups the configuration items for an applicant, one BaseItemBean per field: name, gender,
 * honorific title, age, job, contact details, identity document, relation, and the items named
 * IsNeedSignOtherInsuranceDocuments, IsNeedCopy and IsSalesman. The constructor fills all 14
 * fields at once. Every field has a getter that returns the stored reference and a setter that
 * replaces it, and nothing is checked or copied along the way.
 */
package com.galravo.constants.bean;

/**
 * Affects only warnings about unreferenced members and leaves run-time behaviour unchanged.
 */
@SuppressWarnings("unused")
public class ApplicantBaseInformationConfig {
    /**
     * Fields are declared in the same order as the constructor parameters; keep both orders in
     * step when adding a field so the positional constructor stays easy to match.
     */
    private BaseItemBean applicantFullName;
    private BaseItemBean applicantGender;
    private BaseItemBean applicantHonorificTitle;
    /**
     * applicantAge and applicantBirthday are separate items with no link in this class, so setting
     * one never updates the other.
     */
    private BaseItemBean applicantAge;
    private BaseItemBean applicantJob;
    private BaseItemBean applicantPhoneNumber;
    private BaseItemBean applicantBirthday;
    private BaseItemBean applicantPostalAddress;
    private BaseItemBean applicantDocumentType;
    private BaseItemBean applicantIdentificationNumber;
    private BaseItemBean applicantRelation;
    private BaseItemBean applicantIsNeedSignOtherInsuranceDocuments;
    private BaseItemBean applicantIsNeedCopy;
    private BaseItemBean applicantIsSalesman;


    /**
     * All 14 parameters are BaseItemBean, so arguments given in the wrong order compile without
     * error. For example, swapping the gender and honorific-title arguments would make
     * getApplicantGender return the title item. Null arguments are stored as null.
     */
    public ApplicantBaseInformationConfig(BaseItemBean applicantFullName,
                                          BaseItemBean applicantGender, BaseItemBean applicantHonorificTitle,
                                          BaseItemBean applicantAge, BaseItemBean applicantJob,
                                          BaseItemBean applicantPhoneNumber, BaseItemBean applicantBirthday,
                                          BaseItemBean applicantPostalAddress, BaseItemBean applicantDocumentType,
                                          BaseItemBean applicantIdentificationNumber, BaseItemBean applicantRelation,
                                          BaseItemBean applicantIsNeedSignOtherInsuranceDocuments,
                                          BaseItemBean applicantIsNeedCopy, BaseItemBean applicantIsSalesman) {
        this.applicantFullName = applicantFullName;
        this.applicantGender = applicantGender;
        this.applicantHonorificTitle = applicantHonorificTitle;
        this.applicantAge = applicantAge;
        this.applicantJob = applicantJob;
        this.applicantPhoneNumber = applicantPhoneNumber;
        this.applicantBirthday = applicantBirthday;
        this.applicantPostalAddress = applicantPostalAddress;
        this.applicantDocumentType = applicantDocumentType;
        this.applicantIdentificationNumber = applicantIdentificationNumber;
        this.applicantRelation = applicantRelation;
        this.applicantIsNeedSignOtherInsuranceDocuments = applicantIsNeedSignOtherInsuranceDocuments;
        this.applicantIsNeedCopy = applicantIsNeedCopy;
        this.applicantIsSalesman = applicantIsSalesman;
    }

    /**
     * The getters are listed alphabetically rather than in field order. Each returns the reference
     * last set by the constructor or a setter, null included.
     */
    public BaseItemBean getApplicantAge() {
        return applicantAge;
    }

    public BaseItemBean getApplicantBirthday() {
        return applicantBirthday;
    }

    public BaseItemBean getApplicantDocumentType() {
        return applicantDocumentType;
    }

    public BaseItemBean getApplicantFullName() {
        return applicantFullName;
    }

    public BaseItemBean getApplicantGender() {
        return applicantGender;
    }

    public BaseItemBean getApplicantHonorificTitle() {
        return applicantHonorificTitle;
    }

    public BaseItemBean getApplicantIdentificationNumber() {
        return applicantIdentificationNumber;
    }

    public BaseItemBean getApplicantIsNeedCopy() {
        return applicantIsNeedCopy;
    }

    public BaseItemBean getApplicantIsNeedSignOtherInsuranceDocuments() {
        return applicantIsNeedSignOtherInsuranceDocuments;
    }

    public BaseItemBean getApplicantIsSalesman() {
        return applicantIsSalesman;
    }

    public BaseItemBean getApplicantJob() {
        return applicantJob;
    }

    public BaseItemBean getApplicantPhoneNumber() {
        return applicantPhoneNumber;
    }

    public BaseItemBean getApplicantPostalAddress() {
        return applicantPostalAddress;
    }

    public BaseItemBean getApplicantRelation() {
        return applicantRelation;
    }

    /**
     * Each setter overwrites one field after construction with no validation, so a null argument
     * makes the matching getter return null from then on. None returns this, so calls cannot be
     * chained.
     */
    public void setApplicantAge(BaseItemBean applicantAge) {
        this.applicantAge = applicantAge;
    }

    public void setApplicantBirthday(BaseItemBean applicantBirthday) {
        this.applicantBirthday = applicantBirthday;
    }

    public void setApplicantDocumentType(BaseItemBean applicantDocumentType) {
        this.applicantDocumentType = applicantDocumentType;
    }

    public void setApplicantFullName(BaseItemBean applicantFullName) {
        this.applicantFullName = applicantFullName;
    }

    public void setApplicantGender(BaseItemBean applicantGender) {
        this.applicantGender = applicantGender;
    }

    public void setApplicantHonorificTitle(BaseItemBean applicantHonorificTitle) {
        this.applicantHonorificTitle = applicantHonorificTitle;
    }

    public void setApplicantIdentificationNumber(BaseItemBean applicantIdentificationNumber) {
        this.applicantIdentificationNumber = applicantIdentificationNumber;
    }

    public void setApplicantIsNeedCopy(BaseItemBean applicantIsNeedCopy) {
        this.applicantIsNeedCopy = applicantIsNeedCopy;
    }

    public void setApplicantIsNeedSignOtherInsuranceDocuments(BaseItemBean applicantIsNeedSignOtherInsuranceDocuments) {
        this.applicantIsNeedSignOtherInsuranceDocuments = applicantIsNeedSignOtherInsuranceDocuments;
    }

    public void setApplicantIsSalesman(BaseItemBean applicantIsSalesman) {
        this.applicantIsSalesman = applicantIsSalesman;
    }

    public void setApplicantJob(BaseItemBean applicantJob) {
        this.applicantJob = applicantJob;
    }

    public void setApplicantPhoneNumber(BaseItemBean applicantPhoneNumber) {
        this.applicantPhoneNumber = applicantPhoneNumber;
    }

    public void setApplicantPostalAddress(BaseItemBean applicantPostalAddress) {
        this.applicantPostalAddress = applicantPostalAddress;
    }

    public void setApplicantRelation(BaseItemBean applicantRelation) {
        this.applicantRelation = applicantRelation;
    }
}
