/*
 * Holds the parsed result of a version-two sign-position request: the CA business id, channel and
 * encryption mode, plus one list of position entries for each signer role. Each entry ties a
 * signer's certificate number and a file name to one signing or transcription slot. The slot is
 * located either by keyword or by rectangle coordinates, and carries extra values for showing the
 * image after signing. Apart from xOffset, every field is read-only once parsed.
 */
package com.galravo.module_signatureAndComment.bean;

import com.galravo.module_base.result.RootResult;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * descriptions:CA签名位置第二版（signature/getSignPosition/v2 的 result）：CA业务号、渠道、加密方式，
 * 以及代理人(agents)、投保人(appnts)、被保人(insureds)的签名/抄录位置列表。
 * 每项按证件号(certNo)和文件名(fileName)对应签字人和文件，signType 1 为签名、2 为抄录。
 */
public class GetSignPositionBeanVersion2 extends RootResult implements Serializable {
    private String businessId;
    private String channel;
    private String encryptionMode;
    /**
     * The three role lists start as empty ArrayLists, so an instance whose lists were never filled
     * yields an empty list rather than null.
     */
    private List<GetSignPositionBeanDataVersion2> agents = new ArrayList<>();
    private List<GetSignPositionBeanDataVersion2> appnts = new ArrayList<>();
    private List<GetSignPositionBeanDataVersion2> insureds = new ArrayList<>();

    public String getBusinessId() {
        return businessId;
    }

    public String getChannel() {
        return channel;
    }

    public String getEncryptionMode() {
        return encryptionMode;
    }

    public List<GetSignPositionBeanDataVersion2> getAgents() {
        return agents;
    }

    public List<GetSignPositionBeanDataVersion2> getAppnts() {
        return appnts;
    }

    public List<GetSignPositionBeanDataVersion2> getInsureds() {
        return insureds;
    }

    /**
     * 一个签名或抄录位置。riskType 为 "1" 时按关键字定位（keyWord、KWIndex、keyWordOffset 水平偏移、
     * keyWordAlignMethod 对齐方式），否则按坐标（left、top、right、bottom）。
     * echePageNo、xOffset、yOffset、width、srcw 为签后回显用的页码、偏移、宽度和原图宽度。
     */
    public static class GetSignPositionBeanDataVersion2 implements Serializable {
        /**
         * signType, pageNo, keyWordOffset, keyWordAlignMethod and echePageNo are ints and default
         * to 0 when absent. The coordinate and echo values are strings and stay null, so any
         * numeric use has to parse them and handle null.
         */
        private int signType;
        private String certNo;
        private String fileName;
        /**
         * riskType is a String, so choosing between keyword and coordinate placement needs a
         * string comparison against "1", not an int comparison.
         */
        private String riskType;
        private int pageNo;
        private String keyWord;
        /**
         * The server key is "KWIndex" with capitals. This annotation maps it onto the lower-camel
         * field, so renaming the field leaves the wire name unchanged, but the annotation value
         * must stay equal to the server key.
         */
        @SerializedName("KWIndex")
        private String kwIndex;
        private int keyWordOffset;
        private int keyWordAlignMethod;
        /**
         * left, top, right and bottom only matter when riskType is not "1". For keyword placement
         * they may be null.
         */
        private String left;
        private String top;
        private String right;
        private String bottom;
        private int echePageNo;
        private String xOffset;
        private String yOffset;
        private String width;
        private String srcw;

        public int getSignType() {
            return signType;
        }

        public String getCertNo() {
            return certNo;
        }

        public String getFileName() {
            return fileName;
        }

        public String getRiskType() {
            return riskType;
        }

        public int getPageNo() {
            return pageNo;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public String getKWIndex() {
            return kwIndex;
        }

        public int getKeyWordOffset() {
            return keyWordOffset;
        }

        public int getKeyWordAlignMethod() {
            return keyWordAlignMethod;
        }

        public String getLeft() {
            return left;
        }

        public String getTop() {
            return top;
        }

        public String getRight() {
            return right;
        }

        public String getBottom() {
            return bottom;
        }

        public int getEchePageNo() {
            return echePageNo;
        }

        public String getXOffset() {
            return xOffset;
        }

        /**
         * xOffset is the only field with a setter, so it is the one position value a caller can
         * replace after parsing.
         */
        public void setXOffset(String xOffset) {
            this.xOffset = xOffset;
        }

        public String getYOffset() {
            return yOffset;
        }

        public String getWidth() {
            return width;
        }

        public String getSrcw() {
            return srcw;
        }
    }
}
