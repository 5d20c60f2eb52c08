/*
 * Holds six strings for a sales person and is persisted by SalesPersonDao, with userId as the @Id
 * and so the text primary key of SALES_PERSON. The constructor's parameter order is the order in
 * which SalesPersonDao.readEntity passes columns offset to offset+5, so it must stay aligned with
 * that method and with createTable. A null userId cannot be inserted, because that column is NOT
 * NULL.
 */
package com.galravo.base.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录返回的销售人员信息。只存一行，userId 固定为 "salesPerson"。
 */
@Entity
public class SalesPerson {
    @Id
    private String userId;
    private String name;
    private String channel;
    private String organization;
    private String idType;
    private String idNum;

    public SalesPerson(String userId, String name, String channel, String organization, String idType,
                       String idNum) {
        this.userId = userId;
        this.name = name;
        this.channel = channel;
        this.organization = organization;
        this.idType = idType;
        this.idNum = idNum;
    }

    /**
     * Leaves every field null, so SalesPersonDao.hasKey reports false until setUserId is called.
     */
    public SalesPerson() {
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOrganization() {
        return this.organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getIdType() {
        return this.idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNum() {
        return this.idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }
}
