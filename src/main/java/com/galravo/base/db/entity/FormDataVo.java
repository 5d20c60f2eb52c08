/*
 * Holds one key/value string pair and is marked as a greenDAO entity, although it declares no @Id
 * field.
 */
package com.galravo.base.db.entity;

import org.greenrobot.greendao.annotation.Entity;

/**
 * 表单项的一个选项（下拉框等）：key 为展示文字，value 为提交的值。
 */
@Entity
public class FormDataVo {
    private String key;
    private String value;

    public FormDataVo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public FormDataVo() {
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
