/*
 * Holds one form item. It carries display and validation settings (type, key, title, required,
 * minimum and maximum length, regex, placeholder, hint text, two URLs), plus the entered value and
 * product fields, a list of FormDataVo options and nested lists of ShowValueVo conditions. The two
 * lists reach their text columns through FormDataVoConverter and ShowValueVoConverter. insureds is
 * @Transient, greenDAO keeps it out of the columns, and the 16-argument constructor omits it.
 * resetAction clears only the four answer fields and keeps everything that describes the item.
 */
package com.galravo.base.db.entity;

import com.galravo.base.db.convert.FormDataVoConverter;
import com.galravo.base.db.convert.ShowValueVoConverter;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 表单中的一项（组件）：type 决定组件类型，key 为提交字段名；data 为可选项，showValue 为联动显示条件
 * （外层任一组成立即显示，内层各条件共同判断）。
 * value、productCode、productName、insureds 记录用户在该项上填写/选择的内容。
 */
@Entity
public class FormListVo {
    private String type;
    private String key;
    private String title;
    /**
     * required, minLength and length are primitives, so they read as 0 on an instance built with
     * the no-arg constructor and never set.
     */
    private int required;
    private int minLength;
    private int length;
    private String regex;
    private String placeholder;
    private String hintMsg;
    private String url;
    private String backgroundUrl;
    private String value;
    @Convert(converter = FormDataVoConverter.class, columnType = String.class)
    private List<FormDataVo> data;
    @Convert(converter = ShowValueVoConverter.class, columnType = String.class)
    private List<List<ShowValueVo>> showValue;
    private String productCode;
    private String productName;
    /**
     * Not mapped to any column; an instance built by either constructor starts with null here, and
     * each map keeps its entries in insertion order.
     */
    @Transient
    private List<LinkedHashMap<String, Object>> insureds;

    /**
     * Takes every persisted field in declaration order; insureds is not a parameter and starts
     * null.
     */
    public FormListVo(String type, String key, String title, int required, int minLength, int length,
                      String regex, String placeholder, String hintMsg, String url, String backgroundUrl,
                      String value, List<FormDataVo> data, List<List<ShowValueVo>> showValue,
                      String productCode, String productName) {
        this.type = type;
        this.key = key;
        this.title = title;
        this.required = required;
        this.minLength = minLength;
        this.length = length;
        this.regex = regex;
        this.placeholder = placeholder;
        this.hintMsg = hintMsg;
        this.url = url;
        this.backgroundUrl = backgroundUrl;
        this.value = value;
        this.data = data;
        this.showValue = showValue;
        this.productCode = productCode;
        this.productName = productName;
    }

    /**
     * All references start null and the three ints start at 0.
     */
    public FormListVo() {
    }

    /**
     * 清除用户在该项上填写/选择的内容，使复制出的新分组从表单模板开始。
     */
    public void resetAction() {
        // Empty strings are used rather than null, so after a reset getValue, getProductCode and
        // getProductName return "", while insureds returns to null as on a new instance. type,
        // key, title, the validation settings, data and showValue are left as they were.
        this.value = "";
        this.productCode = "";
        this.productName = "";
        this.insureds = null;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRequired() {
        return this.required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public int getMinLength() {
        return this.minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getRegex() {
        return this.regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getPlaceholder() {
        return this.placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getHintMsg() {
        return this.hintMsg;
    }

    public void setHintMsg(String hintMsg) {
        this.hintMsg = hintMsg;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<FormDataVo> getData() {
        return this.data;
    }

    public void setData(List<FormDataVo> data) {
        this.data = data;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this item.
     */
    public List<List<ShowValueVo>> getShowValue() {
        return this.showValue;
    }

    public void setShowValue(List<List<ShowValueVo>> showValue) {
        this.showValue = showValue;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this item.
     */
    public List<LinkedHashMap<String, Object>> getInsureds() {
        return this.insureds;
    }

    public void setInsureds(List<LinkedHashMap<String, Object>> insureds) {
        this.insureds = insureds;
    }
}
