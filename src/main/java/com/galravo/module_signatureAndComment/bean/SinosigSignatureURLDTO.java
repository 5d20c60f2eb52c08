/*
 * Holds the fields of a signature request, set once in the constructor with no setters. It nests
 * four Serializable holders: a keyword rule, the x/y offset that rule points to, the signer, and
 * OCR capture settings that SinosigCommentURLDTO also uses. Rule and offset numbers arrive as
 * strings and are parsed to ints. The OCR capture numbers are taken as ints directly.
 */
package com.galravo.module_signatureAndComment.bean;

import com.galravo.base.util.StMathUtil;

import java.io.Serializable;

public class SinosigSignatureURLDTO implements Serializable {

    private String businessId;

    private String channel;

    private String encAlg;

    private String encCertSN;

    private String pubE;

    private String pubN;


    /**
     * Unlike the comment rule, this rule has no alignment field; it places the signature through a
     * nested x/y offset object.
     */
    private SinosigSignatureAndCommentURLDTOSignatureRuleData rule;

    private SinosigSignatureAndCommentURLDTOSignerData signer;

    private String templateSerial;

    private String type;//类型

    private String version;

    private String sceneType;

    private SinosigSignatureAndCommentURLDTOOcrCaptureData ocrCapture;


    /**
     * Assigns every argument as given; no field is checked or defaulted, so nulls pass straight
     * through.
     */
    public SinosigSignatureURLDTO(String businessId,
                                  String channel,
                                  String encAlg,
                                  String encCertSN,
                                  String pubE,
                                  String pubN,
                                  SinosigSignatureAndCommentURLDTOSignatureRuleData rule,
                                  SinosigSignatureAndCommentURLDTOSignerData signer,
                                  String templateSerial,
                                  String type,
                                  String version,
                                  String sceneType,
                                  SinosigSignatureAndCommentURLDTOOcrCaptureData ocrCapture) {
        this.businessId = businessId;
        this.channel = channel;
        this.encAlg = encAlg;
        this.encCertSN = encCertSN;
        this.pubE = pubE;
        this.pubN = pubN;
        this.rule = rule;
        this.signer = signer;
        this.templateSerial = templateSerial;
        this.type = type;
        this.version = version;
        this.sceneType = sceneType;
        this.ocrCapture = ocrCapture;
    }

    public static class SinosigSignatureAndCommentURLDTOSignatureRuleData implements Serializable {
        private String keyword;

        private int keywordIndex;

        private SinosigSignatureAndCommentURLDTOOffsetData offset;

        private int pageNo;

        /**
         * keywordIndex and pageNo are parsed from text with StMathUtil.parseInt, while the offset
         * object is stored as already built by the caller.
         */
        public SinosigSignatureAndCommentURLDTOSignatureRuleData(String keyword, String keywordIndex, SinosigSignatureAndCommentURLDTOOffsetData offset, String pageNo) {
            this.keyword = keyword;
            this.keywordIndex = StMathUtil.parseInt(keywordIndex);
            this.offset = offset;
            this.pageNo = StMathUtil.parseInt(pageNo);
        }

    }

    public static class SinosigSignatureAndCommentURLDTOOffsetData implements Serializable {
        private int x;

        private int y;

        /**
         * Both coordinates are parsed from strings through StMathUtil.parseInt, the same way the
         * rule's page and index values are read.
         */
        public SinosigSignatureAndCommentURLDTOOffsetData(String x, String y) {
            this.x = StMathUtil.parseInt(x);
            this.y = StMathUtil.parseInt(y);
        }
    }

    public static class SinosigSignatureAndCommentURLDTOSignerData implements Serializable {
        private String cardnumber;

        private String type;

        private String username;

        public SinosigSignatureAndCommentURLDTOSignerData(String cardnumber, String type, String username) {
            this.cardnumber = cardnumber;
            this.type = type;
            this.username = username;
        }
    }

    /**
     * Used by both the signature and the comment DTOs; its two numeric values are passed in as
     * ints rather than parsed from text.
     */
    public static class SinosigSignatureAndCommentURLDTOOcrCaptureData implements Serializable {

        private int isdistinguish;

        private int signatureMaxTimes;

        private String IPAddress;

        private String appID;

        private String serviceID;

        public SinosigSignatureAndCommentURLDTOOcrCaptureData(int isdistinguish, int signatureMaxTimes, String iPAddress, String appID, String serviceID) {
            this.isdistinguish = isdistinguish;
            this.signatureMaxTimes = signatureMaxTimes;
            // The parameter is named iPAddress, which differs in case from the field, so the plain
            // name here already refers to the field and needs no this prefix.
            IPAddress = iPAddress;
            this.appID = appID;
            this.serviceID = serviceID;
        }
    }
}
