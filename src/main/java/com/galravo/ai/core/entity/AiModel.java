/*
 * Holds one entry of the server's model list: type, version, download URL, MD5, availability code
 * and the local zip file it maps to. Every setter returns the same instance, so an entry can be
 * built in one chained expression such as new AiModel().setAiModelType(1).setAiModelVersion(v).
 */
package com.galravo.ai.core.entity;

import java.io.File;

/**
 * description: AI模型实体类（服务端模型列表中的一项）
 */
public class AiModel {
    /**
     * 模型类型，本地模型压缩包以 "类型.zip" 命名
     */
    private int aiModelType;
    private String aiModelVersion;
    private String aiModelFileUrl;
    private String aiModelMd5;
    /**
     * 可用状态：1 已过期；2、3、4 不可用
     */
    private int available;
    /**
     * 本地模型压缩包
     */
    private File aiModelFile;

    public int getAiModelType() {
        return aiModelType;
    }

    public AiModel setAiModelType(int aiModelType) {
        this.aiModelType = aiModelType;
        return this;
    }

    public String getAiModelVersion() {
        return aiModelVersion;
    }

    public AiModel setAiModelVersion(String aiModelVersion) {
        this.aiModelVersion = aiModelVersion;
        return this;
    }

    public String getAiModelFileUrl() {
        return aiModelFileUrl;
    }

    public AiModel setAiModelFileUrl(String aiModelFileUrl) {
        this.aiModelFileUrl = aiModelFileUrl;
        return this;
    }

    public String getAiModelMd5() {
        return aiModelMd5;
    }

    public AiModel setAiModelMd5(String aiModelMd5) {
        this.aiModelMd5 = aiModelMd5;
        return this;
    }

    public int getAvailable() {
        return available;
    }

    public AiModel setAvailable(int available) {
        this.available = available;
        return this;
    }

    public File getAiModelFile() {
        return aiModelFile;
    }

    /**
     * Null until a local zip is attached; the file it points to may still be empty if the download
     * has not yet written into it.
     */
    public AiModel setAiModelFile(File aiModelFile) {
        this.aiModelFile = aiModelFile;
        return this;
    }
}
