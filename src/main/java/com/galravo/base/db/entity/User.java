/*
 * Plain greenDAO entity for the remembered login: eight String fields with userId as the key, a
 * nullable Long timestamp and a boolean flag. Values come either from the all-field constructor or
 * from the no-argument constructor plus setters. The class only stores them, so any encryption,
 * copying or expiry check is done by code that calls these getters and setters.
 */
package com.galravo.base.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录用户（记住账号/密码）。只存一行，userId 固定为 "loginUser"。
 * UserEncryptionHelper 按反射加解密每个 String 字段并复制 Long、boolean 字段，所以这里不放其他类型的字段。
 */
@Entity
public class User {
    @Id
    private String userId;
    private String username;
    private String password;
    private String channelName;
    private String channelCode;
    private String companyCode;
    private String agentCompanyCode;
    private String token;
    /**
     * 记住密码的时间，0 表示未记住。是 Long，解密时才会被复制（30 天过期判断靠它）。
     */
    private Long lastTime;
    /**
     * A primitive boolean, so it defaults to false when the no-argument constructor is used;
     * lastTime instead stays null in that case.
     */
    private boolean remember;

    public User(String userId, String username, String password, String channelName, String channelCode,
                String companyCode, String agentCompanyCode, String token, Long lastTime, boolean remember) {
        this.userId = userId;
        this.username = username;
        this.password = password;
        this.channelName = channelName;
        this.channelCode = channelCode;
        this.companyCode = companyCode;
        this.agentCompanyCode = agentCompanyCode;
        this.token = token;
        this.lastTime = lastTime;
        this.remember = remember;
    }

    public User() {
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCompanyCode() {
        return this.companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getAgentCompanyCode() {
        return this.agentCompanyCode;
    }

    public void setAgentCompanyCode(String agentCompanyCode) {
        this.agentCompanyCode = agentCompanyCode;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Can return null for an entity built with the no-argument constructor, so unboxing the result
     * without a check can throw.
     */
    public Long getLastTime() {
        return this.lastTime;
    }

    /**
     * UserEncryptionHelper 通过 setLastTime(Long.class) 反射调用。
     */
    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * 供 setLastTime(0)、setLastTime(System.currentTimeMillis()) 这类基本类型调用。
     */
    public void setLastTime(long lastTime) {
        // A primitive argument such as 0 resolves to this overload, and the value is autoboxed
        // into the Long field; a null literal resolves to the Long overload instead.
        this.lastTime = lastTime;
    }

    /**
     * Named get rather than is, so reflection or code that looks for a getRemember accessor finds
     * it under this name.
     */
    public boolean getRemember() {
        return this.remember;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }
}
