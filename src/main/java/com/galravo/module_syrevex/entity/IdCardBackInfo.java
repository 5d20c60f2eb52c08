/*
 * Holds text read from the back of an ID card: validity period, issuing agency and end date, all
 * unparsed strings. setAgency and setValidDate return this for chaining, while setEndDate returns
 * void and must be called on its own.
 */
package com.galravo.module_syrevex.entity;

public class IdCardBackInfo {
    private String validDate;// 有效期
    private String agency;// 签发机关
    private String endDate;// 结束日期

    public String getAgency() {
        return agency;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getValidDate() {
        return validDate;
    }

    public IdCardBackInfo setAgency(String agency) {
        this.agency = agency;
        return this;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public IdCardBackInfo setValidDate(String validDate) {
        this.validDate = validDate;
        return this;
    }
}
