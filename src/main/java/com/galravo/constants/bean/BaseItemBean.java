/*
 * Represents one configurable item: a flag saying whether it needs manual checking, its field
 * name, a list of content strings and a default value. Four constructors cover every combination
 * of giving or leaving out the list and the default. A list that is left out becomes a new empty
 * ArrayList, and a default that is left out becomes one fixed text.
 */
package com.galravo.constants.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 初始化基础值对象
 */

public class BaseItemBean implements Serializable {

    private boolean isNeedManage;//是否需要人工校验
    private String itemName;//字段名
    private List<String> valueList;//内容
    private String baseValue;//默认值

    /**
     * Each item built here gets its own empty list, so adding to one item's list never affects
     * another.
     */
    public BaseItemBean(boolean isNeedManage, String itemName) {
        this.isNeedManage = isNeedManage;
        this.itemName = itemName;
        this.valueList = new ArrayList<>();
        this.baseValue = "示例场景";
    }

    /**
     * The given list is stored as is, not copied, so later changes made through the caller's
     * reference show up here, and a null list is kept as null.
     */
    public BaseItemBean(boolean isNeedManage, String itemName, List<String> valueList) {
        this.isNeedManage = isNeedManage;
        this.itemName = itemName;
        this.valueList = valueList;
        this.baseValue = "示例场景";
    }

    public BaseItemBean(boolean isNeedManage, String itemName, String defaultBaseValue) {
        this.isNeedManage = isNeedManage;
        this.itemName = itemName;
        this.valueList = new ArrayList<>();
        this.baseValue = defaultBaseValue;
    }

    public BaseItemBean(boolean isNeedManage, String itemName, List<String> valueList, String defaultBaseValue) {
        this.isNeedManage = isNeedManage;
        this.itemName = itemName;
        this.valueList = valueList;
        this.baseValue = defaultBaseValue;
    }

    public String getBaseValue() {
        return baseValue;
    }

    public String getItemName() {
        return itemName;
    }

    public List<String> getValueList() {
        return valueList;
    }

    /**
     * This getter and setNeedManage together form the bean property needManage.
     */
    public boolean isNeedManage() {
        return isNeedManage;
    }

    public void setBaseValue(String baseValue) {
        this.baseValue = baseValue;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setNeedManage(boolean needManage) {
        isNeedManage = needManage;
    }

    public void setValueList(List<String> valueList) {
        this.valueList = valueList;
    }
}
