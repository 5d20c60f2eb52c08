/*
 * Carries one insurance selection as a main-insurance key-value map plus a list of
 * additional-insurance maps, kept in LinkedHashMap so fields keep insertion order.
 */
package com.galravo.module_createorder.contract.entity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Description 线上保险信息
 */
public class InsuranceBean {

    /**
     * Both fields start null, unlike the other beans here, so callers must set them before
     * reading.
     */
    private LinkedHashMap<String,Object> mainInsurance;
    private List<LinkedHashMap<String,Object>> additionalInsurances;


    /**
     * The accessor pair is named in the singular but reads and writes the additionalInsurances
     * list.
     */
    public List<LinkedHashMap<String, Object>> getAdditionalInsurance() {
        return additionalInsurances;
    }

    public LinkedHashMap<String, Object> getMainInsurance() {
        return mainInsurance;
    }

    public void setAdditionalInsurance(List<LinkedHashMap<String, Object>> additionalInsurances) {
        this.additionalInsurances = additionalInsurances;
    }

    public void setMainInsurance(LinkedHashMap<String, Object> mainInsurance) {
        this.mainInsurance = mainInsurance;
    }
}
