/*
 * Holds state for one group of InsuredInfoChildLayout widgets: a parent key given at construction,
 * a group type and request key set later, and three widget lists that callers read and fill
 * through their getters.
 */
package com.galravo.module_createorder.contract.entity;

import com.galravo.module_createorder.widget.InsuredInfoChildLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupUIBean {
    private String groupType;
    private String parentKey;
    private String requestKey;
    /**
     * Each of the three lists starts empty, so its getter returns a non-null list until a setter
     * passes null. Getters hand back the stored list itself, so adding to the result changes this
     * bean.
     */
    private List<InsuredInfoChildLayout> curRenderList = new ArrayList<>();
    private List<InsuredInfoChildLayout> curRenderLinkList = new ArrayList<>();
    private List<InsuredInfoChildLayout> curLinkList = new ArrayList<>();

    /**
     * groupType and requestKey stay null until their setters run.
     */
    public GroupUIBean(String parentKey) {
        this.parentKey = parentKey;
    }

    public List<InsuredInfoChildLayout> getCurLinkList() {
        return curLinkList;
    }

    public List<InsuredInfoChildLayout> getCurRenderLinkList() {
        return curRenderLinkList;
    }

    public List<InsuredInfoChildLayout> getCurRenderList() {
        return curRenderList;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getParentKey() {
        return parentKey;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setCurLinkList(List<InsuredInfoChildLayout> curLinkList) {
        this.curLinkList = curLinkList;
    }

    public void setCurRenderLinkList(List<InsuredInfoChildLayout> curRenderLinkList) {
        this.curRenderLinkList = curRenderLinkList;
    }

    public void setCurRenderList(List<InsuredInfoChildLayout> curRenderList) {
        this.curRenderList = curRenderList;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }
}
