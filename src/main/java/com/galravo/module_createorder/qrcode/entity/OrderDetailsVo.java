/*
 * One titled group of rows in a lookup result: renderUI adds a title row for each group and then
 * one row per OrderContentVo in content, so a null content list leaves the group as a title alone.
 */
package com.galravo.module_createorder.qrcode.entity;

import java.util.List;

public class OrderDetailsVo {
    /**
     * 详细信息
     */
    private List<OrderContentVo> content;
    /**
     * 分组显示标识
     */
    private int show;
    /**
     * 分组标题
     */
    private String title;

    public List<OrderContentVo> getContent() {
        return content;
    }

    public int getShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(List<OrderContentVo> content) {
        this.content = content;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
