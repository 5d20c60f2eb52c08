/*
 * Holds a complete paper order as a Serializable, Cloneable bean: base info, salesman, applicant,
 * insured persons, main insurances, a bq type, two additional insurance lists and a text snapshot
 * of the original detail. isMainInsuranceRepeatList detects duplicate main insurances without
 * changing the stored items. clone makes a shallow copy.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.entity;

import com.galravo.module_base.entity.Applicant;
import com.galravo.module_base.entity.InsuredPerson;
import com.galravo.module_base.entity.SalesmanInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PaperOrder implements Serializable, Cloneable {

    private BaseInfo baseInfo = new BaseInfo();// 基本信息
    private SalesmanInfo salesmanInfo = new SalesmanInfo();// 销售人员信息
    private Applicant applicant = new Applicant();// 投保人信息
    private List<InsuredPerson> insuredPersonList = new ArrayList<>();// 被保人信息
    private List<MainInsurance> mainInsuranceList = new ArrayList<>();// 主险List
    private int bqType = 1;// 保全类型，默认为1

    /**
     * This list is kept apart from additionalInsuranceList, and each has its own getter and
     * setter. No other method here reads either list.
     */
    private List<AdditionalInsurance> originAdditionalInsurances = new ArrayList<>();
    /**
     * Callers reach this list through getBqAdditionalInsuranceList and
     * setBqAdditionalInsuranceList, not through names that match the field.
     */
    private List<AdditionalInsurance> additionalInsuranceList = new ArrayList<>();

    private String originalBqOrderDetail;// 修改前的保单详情

    /**
     * List 中的 主险 相同的话返回 true
     */
    public boolean isMainInsuranceRepeatList() {
        List<MainInsurance> arrayList = new ArrayList<>();
        if (mainInsuranceList != null && !mainInsuranceList.isEmpty()) {
            for (MainInsurance mainInsurance : mainInsuranceList) {
                // Each item is deep-copied before its flag is switched on, so the stored main
                // insurances keep their own equality mode.
                arrayList.add(mainInsurance.CustomerClone().setCustomEqual(true));
            }
        } else {
            // A null or empty list has no duplicates and returns false.
            return false;
        }
        if (arrayList.isEmpty()) return false;
        // The HashSet collapses copies that share a product name and first insured id. For
        // example, two items with name "A", idType "1" and idNum "X" leave a set of size 1 against
        // a list of size 2, so the method returns true.
        return new HashSet<>(arrayList).size() != arrayList.size();
    }

    @Override
    public PaperOrder clone() {
        PaperOrder paperOrder = null;
        try {
            // Object.clone copies field references only, so the clone shares its BaseInfo, lists
            // and nested objects with this order.
            paperOrder = (PaperOrder) super.clone();
        } catch (CloneNotSupportedException ignored) {

        }
        return paperOrder;
    }

    public Applicant getApplicant() {
        return applicant;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public List<AdditionalInsurance> getBqAdditionalInsuranceList() {
        return additionalInsuranceList;
    }

    public int getBqType() {
        return bqType;
    }

    public List<InsuredPerson> getInsuredPersonList() {
        return insuredPersonList;
    }

    public List<MainInsurance> getMainInsuranceList() {
        return mainInsuranceList;
    }

    public List<AdditionalInsurance> getOriginAdditionalInsurances() {
        return originAdditionalInsurances;
    }

    public String getOriginalBqOrderDetail() {
        return originalBqOrderDetail;
    }

    public SalesmanInfo getSalesmanInfo() {
        return salesmanInfo;
    }

    public PaperOrder setApplicant(Applicant applicant) {
        this.applicant = applicant;
        return this;
    }

    public PaperOrder setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
        return this;
    }

    public PaperOrder setBqAdditionalInsuranceList(List<AdditionalInsurance> additionalInsuranceList) {
        this.additionalInsuranceList = additionalInsuranceList;
        return this;
    }

    public void setBqType(int bqType) {
        this.bqType = bqType;
    }

    public PaperOrder setInsuredPersonList(List<InsuredPerson> insuredPersonList) {
        this.insuredPersonList = insuredPersonList;
        return this;
    }

    public PaperOrder setMainInsuranceList(List<MainInsurance> mainInsuranceList) {
        this.mainInsuranceList = mainInsuranceList;
        return this;
    }

    public void setOriginAdditionalInsurances(List<AdditionalInsurance> originAdditionalInsurances) {
        this.originAdditionalInsurances = originAdditionalInsurances;
    }

    public void setOriginalBqOrderDetail(String originalBqOrderDetail) {
        this.originalBqOrderDetail = originalBqOrderDetail;
    }

    public PaperOrder setSalesmanInfo(SalesmanInfo salesmanInfo) {
        this.salesmanInfo = salesmanInfo;
        return this;
    }

}
