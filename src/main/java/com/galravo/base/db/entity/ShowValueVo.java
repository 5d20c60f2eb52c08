/*
 * Holds one display condition as four strings (parentKey, key, condition, value), filled by the
 * full constructor or by the no-argument constructor plus setters. It is marked as a greenDAO
 * entity and has no comparison logic of its own, so the code that evaluates the condition reads
 * these getters.
 */
package com.galravo.base.db.entity;

import org.greenrobot.greendao.annotation.Entity;

/**
 * 联动显示条件：parentKey 所在分组中 key 对应的值与 value 按 condition 比较。
 */
@Entity
public class ShowValueVo {
    private String parentKey;
    private String key;
    private String condition;
    private String value;

    public ShowValueVo(String parentKey, String key, String condition, String value) {
        this.parentKey = parentKey;
        this.key = key;
        this.condition = condition;
        this.value = value;
    }

    /**
     * Leaves all four fields null until the setters are called.
     */
    public ShowValueVo() {
    }

    public String getParentKey() {
        return this.parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCondition() {
        return this.condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
