/*
 * Chain-setter holder for one participant's role: name, address, numeric role type, situation text
 * and a location flag. getRoleTypeName derives a display label from roleType.
 */
package com.galravo.rtc2.entity;

public class RoleInfo {

    /**
     * situation starts as an empty string, while roleName and address start as null.
     */
    private String situation = "", roleName, address;
    private int roleType;
    private boolean isNeed2Locate;

    /**
     * Maps role type 1, 2 or 3 to one of three fixed labels, so 2 gives the second label. The
     * default 0 or any other value falls through to the last label.
     */
    public String getRoleTypeName() {
        return getRoleType() == 1 ? "营销员" : getRoleType() == 2 ? "投保人" : getRoleType() == 3 ? "被保人" : "未知角色";
    }

    public String getAddress() {
        return address;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getSituation() {
        return situation;
    }

    public boolean isNeed2Locate() {
        return isNeed2Locate;
    }

    public RoleInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public RoleInfo setNeed2Locate(boolean need2Locate) {
        isNeed2Locate = need2Locate;
        return this;
    }

    public RoleInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public RoleInfo setRoleType(int roleType) {
        this.roleType = roleType;
        return this;
    }

    public RoleInfo setSituation(String situation) {
        this.situation = situation;
        return this;
    }

}
