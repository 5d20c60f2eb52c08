/*
 * Wraps one insured person's key-value map together with a list of further maps, a selection label
 * and a checked flag.
 */
package com.galravo.module_createorder.contract.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class InsuredBean {

    private LinkedHashMap<String, Object> insured = new LinkedHashMap<>();
    /**
     * insureds starts as an empty list. The constructor replaces insured, so the initializer map
     * above is discarded, and insured is null if null is passed in.
     */
    private List<LinkedHashMap<String, Object>> insureds = new ArrayList<>();
    private String selectName;

    /**
     * checked defaults to false and selectName to null until set.
     */
    private boolean checked;

    public InsuredBean(LinkedHashMap<String, Object> insured) {
        this.insured = insured;
    }

    public LinkedHashMap<String, Object> getInsured() {
        return insured;
    }

    public List<LinkedHashMap<String, Object>> getInsureds() {
        return insureds;
    }

    public String getSelectName() {
        return selectName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setInsured(LinkedHashMap<String, Object> insured) {
        this.insured = insured;
    }

    public void setInsureds(List<LinkedHashMap<String, Object>> insureds) {
        this.insureds = insureds;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }


}
