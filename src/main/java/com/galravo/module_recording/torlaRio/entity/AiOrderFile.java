/*
 * Serializable description of one order file: a local File handle plus descriptive strings, a
 * source type and an int id. Every setter returns the same instance, so a caller can fill one in a
 * single chain such as new AiOrderFile().setFileName(n).setFilePath(p).
 */
package com.galravo.module_recording.torlaRio.entity;

import java.io.File;
import java.io.Serializable;

public class AiOrderFile implements Serializable {
    /**
     * The File object and the filePath string are set separately, and nothing here keeps them
     * pointing at the same file.
     */
    private File file;
    private String fileMd5;// 文件的Md5
    private String fileName;//文件名称
    private String filePath;//文件路径
    /**
     * The size is held as a String, not a number, so any size comparison needs parsing first.
     */
    private String fileSize;//文件大小
    private int fileSource;//文件来源类型
    private String ossUrl;//文件OSS地址
    private int oufId;//文件ID

    public File getFile() {
        return file;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getFileSource() {
        return fileSource;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public int getOufId() {
        return oufId;
    }

    /**
     * Setters return this instead of void so calls can be chained. None of them checks its
     * argument, so a null is stored as given.
     */
    public AiOrderFile setFile(File file) {
        this.file = file;
        return this;
    }

    public AiOrderFile setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
        return this;
    }

    public AiOrderFile setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public AiOrderFile setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public AiOrderFile setFileSize(String fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public AiOrderFile setFileSource(int fileSource) {
        this.fileSource = fileSource;
        return this;
    }

    public AiOrderFile setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
        return this;
    }

    public AiOrderFile setOufId(int oufId) {
        this.oufId = oufId;
        return this;
    }
}
