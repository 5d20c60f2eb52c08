/*
 * Models a profession as a tree node with a code, a description and child nodes of the same type,
 * so the list can nest to any depth. childArray starts as an empty list, so a leaf has no children
 * rather than null. Unlike the other entities here, this class is not Serializable.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.entity;

import java.util.ArrayList;
import java.util.List;

public class ProfessionInfo {
    private String professionCode;
    private String professionDesc;
    private List<ProfessionInfo> childArray = new ArrayList<>();

    public List<ProfessionInfo> getChildArray() {
        return childArray;
    }

    public String getProfessionCode() {
        return professionCode;
    }

    public String getProfessionDesc() {
        return professionDesc;
    }

    /**
     * The given list replaces the child list by reference, and passing null makes getChildArray
     * return null.
     */
    public ProfessionInfo setChildArray(List<ProfessionInfo> childArray) {
        this.childArray = childArray;
        return this;
    }

    public ProfessionInfo setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
        return this;
    }

    public ProfessionInfo setProfessionDesc(String professionDesc) {
        this.professionDesc = professionDesc;
        return this;
    }
}
