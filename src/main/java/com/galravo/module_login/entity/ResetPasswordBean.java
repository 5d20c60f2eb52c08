/*
 * Holds the same profile fields as the login result (branch, agent, identity, contact, reset flag,
 * role and token) with plain getters and setters. No method checks or derives a value.
 */
package com.galravo.module_login.entity;

public class ResetPasswordBean {
    private int branchId;

    private String branchName;

    private int directlyAgencyId;

    private String directlyAgencyName;

    private String idCardNo;

    private String idCardType;

    private String marketingChannel;

    private String name;

    private String phoneNum;

    /**
     * An int flag with no meaning fixed by this class; it defaults to 0 until set.
     */
    private int reset;

    /**
     * An int with no check on its range; it defaults to 0 until set.
     */
    private int role;

    private int subBranchId;

    private String subBranchName;

    /**
     * Null until set.
     */
    private String token;

    /**
     * Int getters return 0 until their setter is called, and String getters return null.
     */
    public int getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public int getDirectlyAgencyId() {
        return directlyAgencyId;
    }

    public String getDirectlyAgencyName() {
        return directlyAgencyName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public String getMarketingChannel() {
        return marketingChannel;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * Passes through whatever int was stored.
     */
    public int getReset() {
        return reset;
    }

    public int getRole() {
        return role;
    }

    public int getSubBranchId() {
        return subBranchId;
    }

    public String getSubBranchName() {
        return subBranchName;
    }

    public String getToken() {
        return token;
    }

    /**
     * Setters store what they receive; none of them checks a range or rejects null.
     */
    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setDirectlyAgencyId(int directlyAgencyId) {
        this.directlyAgencyId = directlyAgencyId;
    }

    public void setDirectlyAgencyName(String directlyAgencyName) {
        this.directlyAgencyName = directlyAgencyName;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public void setMarketingChannel(String marketingChannel) {
        this.marketingChannel = marketingChannel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setReset(int reset) {
        this.reset = reset;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSubBranchId(int subBranchId) {
        this.subBranchId = subBranchId;
    }

    public void setSubBranchName(String subBranchName) {
        this.subBranchName = subBranchName;
    }

    /**
     * Overwrites the previous token; passing null clears it.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
