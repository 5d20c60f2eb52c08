/*
 * Paper-form order payload, returned by the paper input echo call in PaperContractModel: a client
 * type, an md5 value and a type string given at construction, plus order, agent, applicant,
 * insured and insurance sections held as ordered maps and lists.
 */
package com.galravo.module_createorder.contract.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * description 纸质件提交信息
 */
public class PaperOrderInfoBean {
    /**
     * platformType defaults to the string "1" and the constructor leaves it unchanged; only
     * setPlatformType alters it.
     */
    private String platformType = "1";//客户端类型
    private String md5;//加密值
    private String type;//是多少份承保通知书
    /**
     * Every section starts as an empty map or list, so getters return non-null containers that
     * callers can fill in place until a setter replaces them.
     */
    private LinkedHashMap<String, Object> order = new LinkedHashMap<>();//订单信息
    private LinkedHashMap<String, Object> agent = new LinkedHashMap<>();//代理人信息
    private LinkedHashMap<String, Object> applicant = new LinkedHashMap<>();//投保人信息
    private List<LinkedHashMap<String, Object>> insureds = new ArrayList<>();//被保人信息
    /**
     * Each InsuranceBean in this list pairs one main-insurance map with its list of
     * additional-insurance maps.
     */
    private List<InsuranceBean> insurance = new ArrayList<>();//保险信息

    public PaperOrderInfoBean(String md5, String type) {
        this.md5 = md5;
        this.type = type;
    }

    public LinkedHashMap<String, Object> getAgent() {
        return agent;
    }

    public LinkedHashMap<String, Object> getApplicant() {
        return applicant;
    }

    public List<InsuranceBean> getInsurance() {
        return insurance;
    }

    public List<LinkedHashMap<String, Object>> getInsureds() {
        return insureds;
    }

    public String getMd5() {
        return md5;
    }

    public LinkedHashMap<String, Object> getOrder() {
        return order;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getType() {
        return type;
    }

    public void setAgent(LinkedHashMap<String, Object> agent) {
        this.agent = agent;
    }

    public void setApplicant(LinkedHashMap<String, Object> applicant) {
        this.applicant = applicant;
    }

    public void setInsurance(List<InsuranceBean> insurance) {
        this.insurance = insurance;
    }

    public void setInsureds(List<LinkedHashMap<String, Object>> insureds) {
        this.insureds = insureds;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOrder(LinkedHashMap<String, Object> order) {
        this.order = order;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
