/*
 * Holds text read from the front of an ID card: name, gender, nation, birthday, address and
 * number, each kept as an unparsed string. Every setter returns this, so an instance can be filled
 * in one chained expression. No field is validated or converted, so birthday keeps whatever format
 * the caller supplies.
 */
package com.galravo.module_syrevex.entity;

public class IdCardFrontInfo {
    private String name;
    private String gender;
    private String nation;
    private String birthday;
    private String address;
    private String num;

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getNum() {
        return num;
    }

    public IdCardFrontInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public IdCardFrontInfo setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public IdCardFrontInfo setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public IdCardFrontInfo setName(String name) {
        this.name = name;
        return this;
    }

    public IdCardFrontInfo setNation(String nation) {
        this.nation = nation;
        return this;
    }

    public IdCardFrontInfo setNum(String num) {
        this.num = num;
        return this;
    }
}
