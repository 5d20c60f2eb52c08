/*
 * Serializable description of a file to show: title, URL, resolution string and total page count.
 * Each setter returns this, so all four values can be filled in one expression.
 */
package com.galravo.module_recording.module_remote.entity;

import java.io.Serializable;

/***
 * @Description: 文件信息
 */
public class RemoteFileInfo implements Serializable {
    private String resolution;
    private String title;
    private int totalPages;
    private String url;

    public String getResolution() {
        return resolution;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public String getUrl() {
        return url;
    }

    public RemoteFileInfo setResolution(String resolution) {
        this.resolution = resolution;
        return this;
    }

    public RemoteFileInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * totalPages stays 0 until this is called, and no range check is made on the value stored.
     */
    public RemoteFileInfo setTotalPages(int totalPages) {
        this.totalPages = totalPages;
        return this;
    }

    public RemoteFileInfo setUrl(String url) {
        this.url = url;
        return this;
    }
}
