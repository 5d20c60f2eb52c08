/*
 * Holds one entry of an order's card list: either an ID card as a front and back pair, or a single
 * other card, plus the role, certificate number and certificate type. Each of the two constructors
 * fills one shape and leaves the other shape's card fields null. Neither constructor checks type
 * against the cards passed in, so callers keep the two consistent. The bean and the CardInfo
 * values it holds are Serializable.
 */
package com.galravo.module_syrevex.bean;

import com.galravo.module_syrevex.entity.CardInfo;

import java.io.Serializable;

public class AiOrderCardListTypeBean implements Serializable {
    /**
     * The two values for type; nothing in this class ties either value to a constructor, so type
     * is whatever the caller passes.
     */
    public static final int TYPE_ID_CARD = 0;
    public static final int TYPE_OTHER_CARD = 1;

    private int type;
    private long userRole;
    private CardInfo idCardFront;
    private CardInfo idCardBack;
    private CardInfo otherCard;
    private String certNo;
    private String certType;
    /**
     * Starts false under both constructors and changes only through setShowTip.
     */
    private boolean showTip;

    /**
     * Builds the ID-card shape; otherCard stays null and showTip stays false.
     */
    public AiOrderCardListTypeBean(int type, long userRole, CardInfo idCardFront, CardInfo idCardBack, String certNo, String certType) {
        this.type = type;
        this.userRole = userRole;
        this.idCardFront = idCardFront;
        this.idCardBack = idCardBack;
        this.certNo = certNo;
        this.certType = certType;
    }

    /**
     * Builds the single-card shape; idCardFront and idCardBack stay null, so getters for them
     * return null on this shape.
     */
    public AiOrderCardListTypeBean(int type, long userRole, CardInfo otherCard, String certNo, String certType) {
        this.type = type;
        this.otherCard = otherCard;
        this.userRole = userRole;
        this.certNo = certNo;
        this.certType = certType;

    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public CardInfo getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(CardInfo idCardBack) {
        this.idCardBack = idCardBack;
    }

    public CardInfo getIdCardFront() {
        return idCardFront;
    }

    public void setIdCardFront(CardInfo idCardFront) {
        this.idCardFront = idCardFront;
    }

    public CardInfo getOtherCard() {
        return otherCard;
    }

    public void setOtherCard(CardInfo otherCard) {
        this.otherCard = otherCard;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserRole() {
        return userRole;
    }

    public void setUserRole(long userRole) {
        this.userRole = userRole;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

}
