/*
 * Mutable upload payload for one signature or one transcribed character, filled field by field
 * through setters. The nested bean carries the handwriting recognition details: the word, the
 * range type, the last-stroke flag and the track string. The outer object adds the signer role,
 * the order record id and the image. Nothing is validated, so every field stays null or false
 * until its setter is called.
 */
package com.galravo.module_signatureAndComment.data;

import java.io.Serializable;

/**
 * descriptions:一次签字或一个抄录字的上传数据：手写识别信息（字、类型、轨迹）、签字人身份、订单和图片
 */
public class UploadSignatureAndCommentData implements Serializable {
    /**
     * Stays null until setCharacterRecognition is called. Code reading
     * getCharacterRecognition().getTracks() must first make sure it was set.
     */
    private UploadSignAndCommentBean characterRecognition;
    private String userRole;
    private String orderRecordId;
    private String signatureFile;
    private String imageBase64;

    public UploadSignAndCommentBean getCharacterRecognition() {
        return characterRecognition;
    }

    public void setCharacterRecognition(UploadSignAndCommentBean characterRecognition) {
        this.characterRecognition = characterRecognition;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getOrderRecordId() {
        return orderRecordId;
    }

    public void setOrderRecordId(String orderRecordId) {
        this.orderRecordId = orderRecordId;
    }

    public String getSignatureFile() {
        return signatureFile;
    }

    public void setSignatureFile(String signatureFile) {
        this.signatureFile = signatureFile;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    /**
     * 手写识别信息：签的字、范围类型（sign 签名 / transcribing 抄录）、是否最后一笔、轨迹（x,y 对，-1,0 为笔画结束）
     */
    public static class UploadSignAndCommentBean implements Serializable {
        private String signWord;
        private String rangeType;
        /**
         * Defaults to false, so an upload that never calls setLastSign is treated as not the last
         * stroke.
         */
        private boolean lastSign;
        /**
         * The track string holds x,y pairs, where the pair -1,0 ends a stroke. For example, the
         * pairs (10,20),(15,25),(-1,0),(40,50),(-1,0) describe two strokes.
         */
        private String tracks;

        public String getSignWord() {
            return signWord;
        }

        public void setSignWord(String signWord) {
            this.signWord = signWord;
        }

        public String getRangeType() {
            return rangeType;
        }

        public void setRangeType(String rangeType) {
            this.rangeType = rangeType;
        }

        public boolean isLastSign() {
            return lastSign;
        }

        public void setLastSign(boolean lastSign) {
            this.lastSign = lastSign;
        }

        public String getTracks() {
            return tracks;
        }

        public void setTracks(String tracks) {
            this.tracks = tracks;
        }
    }
}
