/*
 * Serializable insured-person record with five String fields and chained setters. equals and
 * hashCode both cover all five fields, so two records whose fields all match are treated as the
 * same one in lists, sets and map keys.
 */
package com.galravo.module_base.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 被保人. Equality covers every field, so insured lists compare by content (MainInsurance and
 * AdditionalInsurance compare their lists with equals).
 */
public class InsuredPerson implements Serializable {
    private String idType;//证件类型
    private String idNum;//证件号码
    private String name;//姓名
    /**
     * Stored as text, so equals compares it as text: "8" and "08" count as different ages.
     */
    private String age;//年龄
    private String guardianName;//监护人姓名

    public String getIdType() {
        return idType;
    }

    public InsuredPerson setIdType(String idType) {
        this.idType = idType;
        return this;
    }

    public String getIdNum() {
        return idNum;
    }

    public InsuredPerson setIdNum(String idNum) {
        this.idNum = idNum;
        return this;
    }

    public String getName() {
        return name;
    }

    public InsuredPerson setName(String name) {
        this.name = name;
        return this;
    }

    public String getAge() {
        return age;
    }

    public InsuredPerson setAge(String age) {
        this.age = age;
        return this;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public InsuredPerson setGuardianName(String guardianName) {
        this.guardianName = guardianName;
        return this;
    }

    /**
     * Uses instanceof rather than getClass, so a subclass object can equal an InsuredPerson that
     * has the same five fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InsuredPerson)) return false;
        InsuredPerson that = (InsuredPerson) o;
        // Objects.equals counts two null fields as equal, so records that lack the same values
        // still match.
        return Objects.equals(idType, that.idType) && Objects.equals(idNum, that.idNum)
                && Objects.equals(name, that.name) && Objects.equals(age, that.age)
                && Objects.equals(guardianName, that.guardianName);
    }

    /**
     * Hashes the same five fields that equals compares, so equal records hash alike; changing a
     * field after the object is put in a HashSet or used as a HashMap key changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(idType, idNum, name, age, guardianName);
    }
}
