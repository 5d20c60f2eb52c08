package com.galravo.module_base.entity;

import java.io.File;

/**
 * A file to download: where it goes and where it comes from. StFileListDownloadHelper takes a
 * list of these.
 */
public class AiOrderFileInfo {
    private File file;//本地保存文件
    private String downloadLink;//下载地址

    public File getFile() {
        return file;
    }

    public AiOrderFileInfo setFile(File file) {
        this.file = file;
        return this;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public AiOrderFileInfo setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
        return this;
    }
}
