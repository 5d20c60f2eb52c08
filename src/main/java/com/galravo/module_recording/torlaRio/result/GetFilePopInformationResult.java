/*
 * Serializable result that extends RootResult and holds four lists of person records: applicants,
 * guardians, insureds and sales people. Each entry carries a certificate number and OCR image
 * data. The class parses nothing itself, and its values arrive only through the setters.
 */
package com.galravo.module_recording.torlaRio.result;

import com.galravo.module_base.result.RootResult;

import java.io.Serializable;
import java.util.List;

public class GetFilePopInformationResult extends RootResult implements Serializable {

    /**
     * All four lists share the same element type and stay null until set, so callers must check
     * before iterating.
     */
    private List<GetFilePopInformationResultUserData> applicants;

    private List<GetFilePopInformationResultUserData> guardians;

    private List<GetFilePopInformationResultUserData> insureds;

    private List<GetFilePopInformationResultUserData> salesPeople;

    public List<GetFilePopInformationResultUserData> getApplicants() {
        return applicants;
    }

    public void setApplicants(List<GetFilePopInformationResultUserData> applicants) {
        this.applicants = applicants;
    }

    public List<GetFilePopInformationResultUserData> getGuardians() {
        return guardians;
    }

    public void setGuardians(List<GetFilePopInformationResultUserData> guardians) {
        this.guardians = guardians;
    }

    public List<GetFilePopInformationResultUserData> getInsureds() {
        return insureds;
    }

    public void setInsureds(List<GetFilePopInformationResultUserData> insureds) {
        this.insureds = insureds;
    }

    public List<GetFilePopInformationResultUserData> getSalesPeople() {
        return salesPeople;
    }

    public void setSalesPeople(List<GetFilePopInformationResultUserData> salesPeople) {
        this.salesPeople = salesPeople;
    }
}
