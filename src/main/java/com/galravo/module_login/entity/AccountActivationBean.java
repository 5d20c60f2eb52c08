/*
 * Holds the account profile returned on activation: branch, agent, identity, role, reset flag and
 * token. Every field is private with a plain getter and setter, and no method checks or changes a
 * value.
 */
package com.galravo.module_login.entity;

public class AccountActivationBean {
    /**
     * 营业部ID
     */
    private int branchId;

    /**
     * 营业部名称
     */
    private String branchName;

    /**
     * 直属代理人ID
     */
    private int directlyAgencyId;

    /**
     * 直属代理人名称
     */
    private String directlyAgencyName;

    /**
     * 证件号码
     */
    private String idCardNo;

    /**
     * 证件类型
     */
    private String idCardType;

    /**
     * 营销渠道
     */
    private String marketingChannel;

    /**
     * 姓名
     */
    private String name;

    /**
     * 手机号码
     */
    private String phoneNum;

    /**
     * 是否需要重置密码 0-不需要，1-需要
     */
    private int reset;

    /**
     * 业务员职位 0-业务员，1-主管
     */
    private int role;

    /**
     * 管理组ID
     */
    private int subBranchId;

    /**
     * 管理组名称
     */
    private String subBranchName;

    /**
     * token
     */
    private String token;

    /**
     * Until it is set, this returns Java's default of 0.
     */
    public int getBranchId() {
        return branchId;
    }

    /**
     * Until it is set, this returns null.
     */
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
     * Compare against the 0 and 1 values described on the field; the getter passes through any
     * other int unchanged.
     */
    public int getReset() {
        return reset;
    }

    /**
     * Returns the stored int as given, including values other than 0 and 1.
     */
    public int getRole() {
        return role;
    }

    public int getSubBranchId() {
        return subBranchId;
    }

    public String getSubBranchName() {
        return subBranchName;
    }

    /**
     * Returns the token exactly as stored; nothing in this class hides or clears it.
     */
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

    /**
     * Accepts any int, so callers that branch on the reset value must handle unexpected numbers
     * themselves.
     */
    public void setReset(int reset) {
        this.reset = reset;
    }

    /**
     * Stores any int; the 0 and 1 meanings on the field are not enforced here.
     */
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
     * Overwrites the previous token with no check; passing null clears it.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
