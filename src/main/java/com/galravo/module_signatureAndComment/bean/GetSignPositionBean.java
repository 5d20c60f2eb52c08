/*
 * Holds the parsed CA signature-position result as Gson-mapped fields that are read only through
 * getters. Each role (agent, appnt, insured) nests a sign position and a comment position. Each
 * position carries both a keyword locator and a coordinate locator, and the caller chooses between
 * them by riskType.
 */
package com.galravo.module_signatureAndComment.bean;

import com.galravo.module_base.result.RootResult;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * descriptions:CA签名位置（signature/getSignPosition 的 result）：CA业务号、渠道、加密方式，
 * 以及代理人(agent)、投保人(appnt)、被保人(insured)各自的签名(sign)和抄录(comment)位置。
 * 位置的 riskType 为 "1" 时按关键字(keyWord)定位，否则按坐标(XYOffset)定位；数值均为字符串。
 */
public class GetSignPositionBean extends RootResult implements Serializable {
    /**
     * Gson fills these from JSON keys of the same name; an absent key leaves the field null, so
     * callers null-check every level down to the offsets.
     */
    private String businessId;
    private String channel;
    private String encryptionMode;
    private GetSignPositionBeanRoleData agent;
    private GetSignPositionBeanRoleData appnt;
    private GetSignPositionBeanRoleData insured;

    public String getBusinessId() {
        return businessId;
    }

    public String getChannel() {
        return channel;
    }

    public String getEncryptionMode() {
        return encryptionMode;
    }

    public GetSignPositionBeanRoleData getAgent() {
        return agent;
    }

    public GetSignPositionBeanRoleData getAppnt() {
        return appnt;
    }

    public GetSignPositionBeanRoleData getInsured() {
        return insured;
    }

    /**
     * 一个角色的签名位置和抄录位置，没有时为 null
     */
    public static class GetSignPositionBeanRoleData implements Serializable {
        /**
         * Sign and comment are separate objects, and either one is null when the reply omits that
         * position.
         */
        private GetSignPositionBeanSignData sign;
        private GetSignPositionBeanCommentData comment;

        public GetSignPositionBeanSignData getSign() {
            return sign;
        }

        public GetSignPositionBeanCommentData getComment() {
            return comment;
        }
    }

    /**
     * 签名位置
     */
    public static class GetSignPositionBeanSignData implements Serializable {
        /**
         * Kept as a string, so the "1" case is matched by string comparison, not by parsing.
         */
        private String riskType;
        private GetSignPositionBeanKeyWord keyWord;
        /**
         * The JSON key "XYOffset" does not match the field name, so Gson fills this field only
         * because of the annotation.
         */
        @SerializedName("XYOffset")
        private GetSignPositionBeanXYOffset xyOffset;

        public String getRiskType() {
            return riskType;
        }

        public GetSignPositionBeanKeyWord getKeyWord() {
            return keyWord;
        }

        public GetSignPositionBeanXYOffset getXYOffset() {
            return xyOffset;
        }
    }

    /**
     * 抄录位置，结构与签名位置相同
     */
    public static class GetSignPositionBeanCommentData extends GetSignPositionBeanSignData {
    }

    /**
     * 关键字定位：关键字、页码、第几个关键字、x/y 偏移
     */
    public static class GetSignPositionBeanKeyWord implements Serializable {
        private String keyWord;
        private String pageNo;
        /**
         * Maps the server's "KWIndex" key onto the lower camel-case field; without the annotation
         * the value would stay null.
         */
        @SerializedName("KWIndex")
        private String kwIndex;
        /**
         * Offsets stay as the strings received; callers convert them to numbers themselves.
         */
        private String xOffset;
        private String yOffset;

        public String getKeyWord() {
            return keyWord;
        }

        public String getPageNo() {
            return pageNo;
        }

        public String getKWIndex() {
            return kwIndex;
        }

        public String getXOffset() {
            return xOffset;
        }

        public String getYOffset() {
            return yOffset;
        }
    }

    /**
     * 坐标定位：页码和左、上、右、下
     */
    public static class GetSignPositionBeanXYOffset implements Serializable {
        /**
         * Like the keyword offsets, the page number and rectangle edges arrive as text and are not
         * checked here.
         */
        private String pageNo;
        private String left;
        private String top;
        private String right;
        private String bottom;

        public String getPageNo() {
            return pageNo;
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
    }
}
