/*
 * Serializable applicant record with ID type, ID number and name as plain strings; each setter
 * returns this, so fields can be set in one chain.
 */
package com.galravo.module_base.entity;

import java.io.Serializable;

/**
 * 投保人
 */
public class Applicant implements Serializable {
    private String idType;//证件类型
    private String idNum;//证件号码
    private String name;//姓名

    public String getIdType() {
        return idType;
    }

    public Applicant setIdType(String idType) {
        this.idType = idType;
        return this;
    }

    public String getIdNum() {
        return idNum;
    }

    /**
     * No format check is made, so any string, null included, is stored as given.
     */
    public Applicant setIdNum(String idNum) {
        this.idNum = idNum;
        return this;
    }

    public String getName() {
        return name;
    }

    public Applicant setName(String name) {
        this.name = name;
        return this;
    }
}
