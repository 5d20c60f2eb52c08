/*
 * Holds display and selection state for entering insurance: a title, flags for a subtitle and a
 * divider line, form data, the insurances already held, the current InsuranceBean selection, an
 * edit flag with an index, and the option lists for main and additional insurance.
 */
package com.galravo.module_createorder.contract.entity;

import com.galravo.base.db.entity.FormBean;
import com.galravo.base.db.entity.FormListVo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MainInsuranceBean {

    private String title;
    private boolean subTitle;
    /**
     * formData starts null, unlike the list fields and insurance, which are created up front.
     */
    private FormBean formData;
    private boolean dividLine;
    // 已保险的保险
    private List<LinkedHashMap<String, String>> preInsurance = new ArrayList<>();


    // 选择的保险
    private InsuranceBean insurance = new InsuranceBean();
    /**
     * modifyIndex defaults to 0 and nothing here ties it to modify, so a caller must set both;
     * reading the index alone cannot tell editing entry 0 from not editing.
     */
    private boolean modify;
    private int modifyIndex;
    /**
     * mainSource and additionalSource start as empty lists of FormListVo options; getters return
     * the stored lists, so callers can fill them in place.
     */
    private List<FormListVo> mainSource = new ArrayList<>();
    private List<FormListVo> additionalSource = new ArrayList<>();

    public List<FormListVo> getAdditionalSource() {
        return additionalSource;
    }

    public FormBean getFormData() {
        return formData;
    }

    public InsuranceBean getInsurance() {
        return insurance;
    }

    public List<FormListVo> getMainSource() {
        return mainSource;
    }

    public int getModifyIndex() {
        return modifyIndex;
    }

    public List<LinkedHashMap<String, String>> getPreInsurance() {
        return preInsurance;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDividLine() {
        return dividLine;
    }

    public boolean isModify() {
        return modify;
    }

    public boolean isSubTitle() {
        return subTitle;
    }

    public void setAdditionalSource(List<FormListVo> additionalSource) {
        this.additionalSource = additionalSource;
    }

    public void setDividLine(boolean dividLine) {
        this.dividLine = dividLine;
    }

    public void setFormData(FormBean formData) {
        this.formData = formData;
    }

    public void setInsurance(InsuranceBean insurance) {
        this.insurance = insurance;
    }

    public void setMainSource(List<FormListVo> mainSource) {
        this.mainSource = mainSource;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public void setModifyIndex(int modifyIndex) {
        this.modifyIndex = modifyIndex;
    }

    public void setPreInsurance(List<LinkedHashMap<String, String>> preInsurance) {
        this.preInsurance = preInsurance;
    }

    public void setSubTitle(boolean subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
