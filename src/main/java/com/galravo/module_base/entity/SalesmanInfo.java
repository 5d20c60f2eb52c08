/*
 * Holds a salesman's profile as string fields plus an int reset value and converts it to and from
 * JSON. toObject fills a new instance through chained setters, and toString writes the fields back
 * out under the same key names. isIdCard reports whether idType is "0".
 */
package com.galravo.module_base.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesmanInfo implements Serializable {
    /**
     * After a successful toObject none of these is null, because optString gives "" for a missing
     * key, so toString then writes every key.
     */
    private String name, usr, channel, organization, idType, idNum, subBranchName, marketingChannel, licensed;
    private int reset;

    /**
     * Never returns null. If the text is not a JSON object, the stack trace is printed and the
     * blank instance is returned, with every string null and reset 0. For example
     * {"idType":"0","reset":1} gives isIdCard true, getReset 1 and "" for the other strings.
     */
    public static SalesmanInfo toObject(String json) {
        SalesmanInfo info = new SalesmanInfo();
        try {
            JSONObject obj = new JSONObject(json);
            info.setName(obj.optString("name"))
                    .setUsr(obj.optString("usr"))
                    .setChannel(obj.optString("channel"))
                    .setOrganization(obj.optString("organization"))
                    .setIdType(obj.optString("idType"))
                    .setReset(obj.optInt("reset"))
                    .setSubBranchName(obj.optString("subBranchName"))
                    .setMarketingChannel(obj.optString("marketingChannel"))
                    .setLicensed(obj.optString("licensed"))
                    .setIdNum(obj.optString("idNum"));
        } catch (JSONException e) {
            // The exception stops here, so callers see a failure only as fields left null.
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public String toString() {
        // putOpt skips null values, so unset fields are omitted from the output. reset is
        // written too, so toObject(toString()) keeps its value.
        try {
            return new JSONObject()
                    .putOpt("name", name)
                    .putOpt("usr", usr)
                    .putOpt("channel", channel)
                    .putOpt("organization", organization)
                    .putOpt("idType", idType)
                    .putOpt("reset", reset)
                    .putOpt("idNum", idNum)
                    .putOpt("subBranchName", subBranchName)
                    .putOpt("marketingChannel", marketingChannel)
                    .putOpt("licensed", licensed)
                    .toString();
        } catch (JSONException e) {
            // A JSONException yields null rather than partial text.
            return null;
        }
    }

    public String getChannel() {
        return channel;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getIdType() {
        return idType;
    }

    public String getLicensed() {
        return licensed;
    }

    public String getMarketingChannel() {
        return marketingChannel;
    }

    public String getName() {
        return name;
    }

    public String getOrganization() {
        return organization;
    }

    public int getReset() {
        return reset;
    }

    public String getSubBranchName() {
        return subBranchName;
    }

    public String getUsr() {
        return usr;
    }

    public boolean isIdCard() {
        // Calling equals on the literal keeps a null idType false instead of throwing.
        return "0".equals(idType);
    }

    /**
     * Setters return this so toObject can chain them in one expression.
     */
    public SalesmanInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public SalesmanInfo setIdNum(String idNum) {
        this.idNum = idNum;
        return this;
    }

    public SalesmanInfo setIdType(String idType) {
        this.idType = idType;
        return this;
    }

    public SalesmanInfo setLicensed(String licensed) {
        this.licensed = licensed;
        return this;
    }

    public SalesmanInfo setMarketingChannel(String marketingChannel) {
        this.marketingChannel = marketingChannel;
        return this;
    }

    public SalesmanInfo setName(String name) {
        this.name = name;
        return this;
    }

    public SalesmanInfo setOrganization(String organization) {
        this.organization = organization;
        return this;
    }

    public SalesmanInfo setReset(int reset) {
        this.reset = reset;
        return this;
    }

    public SalesmanInfo setSubBranchName(String subBranchName) {
        this.subBranchName = subBranchName;
        return this;
    }

    public SalesmanInfo setUsr(String usr) {
        this.usr = usr;
        return this;
    }
}
