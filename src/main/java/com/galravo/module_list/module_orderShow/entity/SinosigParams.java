/*
 * Carries sinosig entry parameters, plus the source and token, between components. It implements
 * Serializable so it can travel as an Intent extra, as SinosigJumpUtil does when it opens the
 * login screen. Fields are public and are also exposed through plain getters and setters. The
 * no-argument constructor leaves every string null and orderType at 0.
 */
package com.galravo.module_list.module_orderShow.entity;

import java.io.Serializable;

public class SinosigParams implements Serializable {
    public String agenNo;
    public String busiNum;
    public String rescueType;
    public String modeType;
    public int orderType;
    public String source;
    public String token;

    public SinosigParams() {
    }

    public String getAgenNo() {
        return agenNo;
    }

    public String getBusiNum() {
        return busiNum;
    }

    public String getModeType() {
        return modeType;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getRescueType() {
        return rescueType;
    }

    public String getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public void setAgenNo(String agenNo) {
        this.agenNo = agenNo;
    }

    public void setBusiNum(String busiNum) {
        this.busiNum = busiNum;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setRescueType(String rescueType) {
        this.rescueType = rescueType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
