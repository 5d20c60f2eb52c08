/*
 * Plain data holder for one entry of an order detail section: a title and its content text,
 * identified by key, with an int show flag; OrderDetailVo holds a list of these.
 */
package com.galravo.module_createorder.bq.entity;

public class ContentVo {
    private String content;
    private String key;
    private int show;
    private String title;

    public String getContent() {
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

    public void setContent(String content) {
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
