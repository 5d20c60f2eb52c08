/*
 * Holds the fields of a comment request in one object. The constructor sets every field and there
 * are no setters. Positioning comes from a keyword rule whose numeric parts are parsed from text.
 * The signer is a small nested holder. The OCR capture settings reuse the nested type declared in
 * SinosigSignatureURLDTO, so both requests share one shape.
 */
package com.galravo.module_signatureAndComment.bean;

import com.galravo.base.util.StMathUtil;

import java.io.Serializable;

public class SinosigCommentURLDTO {

    private String businessId;

    private String channel;

    private String encAlg;

    private String encCertSN;

    private String pubE;

    private String pubN;


    private SinosigSignatureAndCommentURLDTOCommentRuleData rule;

    private SinosigCommentURLDTOSignerData signer;

    private String templateSerial;

    private String type;//类型

    private String version;

    private String sceneType;

    /**
     * Typed with the signature DTO's nested class, so any change to that class changes this
     * request as well.
     */
    private SinosigSignatureURLDTO.SinosigSignatureAndCommentURLDTOOcrCaptureData ocrCapture;


    /**
     * Stores every argument as given without checks, so a null rule, signer or ocrCapture stays
     * null in the object.
     */
    public SinosigCommentURLDTO(String businessId,
                                String channel,
                                String encAlg,
                                String encCertSN,
                                String pubE,
                                String pubN,
                                SinosigSignatureAndCommentURLDTOCommentRuleData rule,
                                SinosigCommentURLDTOSignerData signer,
                                String templateSerial,
                                String type,
                                String version,
                                String sceneType,
                                SinosigSignatureURLDTO.SinosigSignatureAndCommentURLDTOOcrCaptureData ocrCapture) {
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


    public static class SinosigSignatureAndCommentURLDTOCommentRuleData implements Serializable {
        private String keyword;

        private int pageNo;

        private int keywordIndex;

        private int keyWordAlign;

        private int keyWordOffset;

        /**
         * Takes all four numeric parts as strings and converts each with StMathUtil.parseInt, so
         * callers can pass configuration text directly; how blank or non-numeric text ends up
         * depends on that helper.
         */
        public SinosigSignatureAndCommentURLDTOCommentRuleData(String keyword, String pageNo, String keywordIndex, String keyWordAlign, String keyWordOffset) {
            this.keyword = keyword;
            this.pageNo = StMathUtil.parseInt(pageNo);
            this.keywordIndex = StMathUtil.parseInt(keywordIndex);
            this.keyWordAlign = StMathUtil.parseInt(keyWordAlign);
            this.keyWordOffset = StMathUtil.parseInt(keyWordOffset);
        }

    }

    /**
     * Holds the same three signer strings as the signature DTO's signer holder, but it is a
     * separate class, so the two are not interchangeable.
     */
    public static class SinosigCommentURLDTOSignerData implements Serializable {
        private String cardnumber;

        private String type;

        private String username;

        public SinosigCommentURLDTOSignerData(String cardnumber, String type, String username) {
            this.cardnumber = cardnumber;
            this.type = type;
            this.username = username;
        }
    }
}
