/*
 * One row of a lookup result, filled by Gson from the response: renderUI shows title as the row
 * label and content in a disabled field, and the row is posted back unchanged inside the create
 * request.
 */
package com.galravo.module_createorder.qrcode.entity;

public class OrderContentVo {
    /**
     * 显示标识
     */
    private int show;
    /**
     * 单元格标题
     */
    private String title;
    /**
     * 单元格内容
     */
    private String content;

    public String getContent() {
        return content;
    }

    public int getShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
