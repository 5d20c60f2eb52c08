/*
 * Holds order data for preview display as ordered string-to-string maps: one map each for order,
 * agent and applicant, a list of insured maps, and insurance as a list of lists of maps.
 */
package com.galravo.module_createorder.contract.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * description 预览信息回显
 */
public class PreviewInfoBean {

    /**
     * Values here are String, while PaperOrderInfoBean holds the same sections with Object values;
     * every container starts empty.
     */
    private LinkedHashMap<String, String> order = new LinkedHashMap<>();

    private LinkedHashMap<String, String> agent = new LinkedHashMap<>();

    private LinkedHashMap<String, String> applicant = new LinkedHashMap<>();

    private List<LinkedHashMap<String, String>> insureds = new ArrayList<>();

    /**
     * insurance nests one level deeper than insureds: each inner list is a group of maps, instead
     * of the separate main and additional fields used by InsuranceBean.
     */
    private List<List<LinkedHashMap<String, String>>> insurance = new ArrayList<>();

    public LinkedHashMap<String, String> getAgent() {
        return agent;
    }


    public LinkedHashMap<String, String> getApplicant() {
        return applicant;
    }

    public List<List<LinkedHashMap<String, String>>> getInsurance() {
        return insurance;
    }

    public List<LinkedHashMap<String, String>> getInsureds() {
        return insureds;
    }

    public LinkedHashMap<String, String> getOrder() {
        return order;
    }

    public void setAgent(LinkedHashMap<String, String> agent) {
        this.agent = agent;
    }

    public void setApplicant(LinkedHashMap<String, String> applicant) {
        this.applicant = applicant;
    }

    public void setInsurance(List<List<LinkedHashMap<String, String>>> insurance) {
        this.insurance = insurance;
    }

    public void setInsureds(List<LinkedHashMap<String, String>> insureds) {
        this.insureds = insureds;
    }

    public void setOrder(LinkedHashMap<String, String> order) {
        this.order = order;
    }


}
