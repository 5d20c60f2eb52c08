/*
 * Wraps one string field with a plain getter and setter; the field keeps its underscore name
 * exactly as written.
 */
package com.galravo.module_syrevex.entity;

public class CardManageStatus {
    private String saler_idcard_management;

    public String getSaler_idcard_management() {
        return saler_idcard_management;
    }

    public void setSaler_idcard_management(String saler_idcard_management) {
        this.saler_idcard_management = saler_idcard_management;
    }
}
