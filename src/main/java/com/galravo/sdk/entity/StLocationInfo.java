/*
 * Plain holder for a location result: province, city, district and a detail address string. Each
 * setter returns this, so a result can be filled in one chained expression; fields stay null until
 * set.
 */
package com.galravo.sdk.entity;

/**
 * 定位结果：省、市、区及详细地址
 */
public class StLocationInfo {
    private String detailLocation;
    private String province;
    private String city;
    private String district;

    public String getDetailLocation() {
        return detailLocation;
    }

    /**
     * Returns the same instance, which allows chains such as setProvince(p).setCity(c).
     */
    public StLocationInfo setDetailLocation(String detailLocation) {
        this.detailLocation = detailLocation;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public StLocationInfo setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public StLocationInfo setCity(String city) {
        this.city = city;
        return this;
    }

    public String getDistrict() {
        return district;
    }

    public StLocationInfo setDistrict(String district) {
        this.district = district;
        return this;
    }
}
