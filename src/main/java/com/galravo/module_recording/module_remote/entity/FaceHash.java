/*
 * Pairs an envId with a face hash string; each setter returns this, so both values can be filled
 * in one chained expression.
 */
package com.galravo.module_recording.module_remote.entity;

/***
 * @Description: 人脸特征信息
 */
public class FaceHash {
    private String envId;
    private String faceHash;

    public String getEnvId() {
        return envId;
    }

    public String getFaceHash() {
        return faceHash;
    }

    public FaceHash setEnvId(String envId) {
        this.envId = envId;
        return this;
    }

    public FaceHash setFaceHash(String faceHash) {
        this.faceHash = faceHash;
        return this;
    }
}
