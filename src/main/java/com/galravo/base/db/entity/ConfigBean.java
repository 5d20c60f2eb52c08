/*
 * greenDAO persists this entity with scense as its string primary key. The configs map is not a
 * column type greenDAO handles directly, so GlobalConfigBeanConverter must turn it into the
 * declared String column type and back.
 */
package com.galravo.base.db.entity;

import com.galravo.base.db.convert.GlobalConfigBeanConverter;

import java.util.Map;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 某个场景（scense）的全局配置，configs 以 configKey 为键，整体存成一列 JSON。
 */
@Entity
public class ConfigBean {
    @Id
    private String scense;
    @Convert(converter = GlobalConfigBeanConverter.class, columnType = String.class)
    private Map<String, GlobalConfigBean> configs;

    public ConfigBean(String scense, Map<String, GlobalConfigBean> configs) {
        this.scense = scense;
        this.configs = configs;
    }

    /**
     * Leaves scense and configs null until the setters are called.
     */
    public ConfigBean() {
    }

    public String getScense() {
        return this.scense;
    }

    public void setScense(String scense) {
        this.scense = scense;
    }

    public Map<String, GlobalConfigBean> getConfigs() {
        return this.configs;
    }

    public void setConfigs(Map<String, GlobalConfigBean> configs) {
        this.configs = configs;
    }
}
