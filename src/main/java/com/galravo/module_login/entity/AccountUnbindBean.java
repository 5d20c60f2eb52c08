/*
 * Carries four text fields (description, file MD5, file URL, version name) with plain getters and
 * setters and no checks.
 */
package com.galravo.module_login.entity;

public class AccountUnbindBean {
    private String description;

    /**
     * Kept only as a string; nothing here computes or compares it.
     */
    private String fileMd5;

    private String fileUrl;

    private String versionName;

    public String getDescription() {
        return description;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Setters store values as given, including null.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
