/*
 * Plain data holder for one section of order details: a key, a title and an int show flag plus the
 * ContentVo entries under it; it is itself one element of QuotaDetailBean.orderDetails.
 */
package com.galravo.module_createorder.bq.entity;

import java.util.List;

public class OrderDetailVo {
    private List<ContentVo> content;
    private String key;
    private int show;
    private String title;

    public List<ContentVo> getContent() {
        return content;
    }

    public String getKey() {
        return key;
    }

    public int getShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(List<ContentVo> content) {
        this.content = content;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
