/*
 * Holds one configKey/configValue string pair. ConfigBean keeps these in a map and stores them
 * through GlobalConfigBeanConverter. It is marked as a greenDAO entity but declares no @Id field.
 */
package com.galravo.base.db.entity;

import org.greenrobot.greendao.annotation.Entity;

/**
 * 一项功能配置（switch/list 返回的列表项）：configKey 对应的 configValue。
 */
@Entity
public class GlobalConfigBean {
    private String configKey;
    private String configValue;

    public GlobalConfigBean(String configKey, String configValue) {
        this.configKey = configKey;
        this.configValue = configValue;
    }

    public GlobalConfigBean() {
    }

    public String getConfigKey() {
        return this.configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return this.configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
