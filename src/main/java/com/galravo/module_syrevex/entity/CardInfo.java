/*
 * Holds the data for one certificate or card: its type and number, each in a current field and an
 * older field, plus image id, local photo path, Base64 data, the card face, role details and local
 * OCR counters. Setters for cardFace, certType, guardianName, idNum, idType, roleName, roleType
 * and photoPath return this, so they can be chained. The other setters return void and end a
 * chain. The is* checks compare fixed string codes against these fields and return false when the
 * field is null.
 */
package com.galravo.module_syrevex.entity;

import java.io.Serializable;

public class CardInfo implements Serializable {
    /**
     * Three role constants; roleType is stored as a plain int and this class never checks it
     * against them.
     */
    public static final int ROLE_TYPE_SALESMAN = 1;
    public static final int ROLE_TYPE_APPLICANT = 2;
    public static final int ROLE_TYPE_INSURED = 3;

    private String id;
    /**
     * certType and idType are independent, and setting one never fills the other. isIdCard reads
     * idType while isIdCard2 reads certType, so the two checks can disagree.
     */
    private String certType;//证件类型
    private String idType;//旧版证件类型
    /**
     * certNo and idNum are likewise separate; each getter returns only its own field.
     */
    private String certNo;
    private String idNum;//旧版证件号码
    private String imageId;//图片ID
    private String name;
    private String cardFace;//证件正反面
    private String bitmap;//证件图片
    private String guardianName;
    private String roleName;
    private String fileBase64;

    /**
     * roleType and userRole are unrelated fields of different widths, and neither setter touches
     * the other.
     */
    private int roleType;
    private long userRole;


    /**
     * Both counters start at 0, and this class only stores them; any incrementing happens in
     * callers.
     */
    private int localOcrFlag;// 本地Ocr身份证识别标识
    private int localOcrFailedTimes;// 本地Ocr身份证识别失败次数
    private long obiId;

    private String photoPath;// 本地路径

    private long localFileSide;

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public String getCardFace() {
        return cardFace;
    }

    /**
     * Returns this so a call such as setCardFace(...).setCertType(...) can continue the chain on
     * the same instance.
     */
    public CardInfo setCardFace(String cardFace) {
        this.cardFace = cardFace;
        return this;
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

    public CardInfo setCertType(String certType) {
        this.certType = certType;
        return this;
    }

    public String getFileBase64() {
        return fileBase64;
    }

    public void setFileBase64(String fileBase64) {
        this.fileBase64 = fileBase64;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public CardInfo setGuardianName(String guardianName) {
        this.guardianName = guardianName;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdNum() {
        return idNum;
    }

    public CardInfo setIdNum(String idNum) {
        this.idNum = idNum;
        return this;
    }

    public String getIdType() {
        return idType;
    }

    public CardInfo setIdType(String idType) {
        this.idType = idType;
        return this;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoleName() {
        return roleName;
    }

    public CardInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public int getRoleType() {
        return roleType;
    }

    public CardInfo setRoleType(int roleType) {
        this.roleType = roleType;
        return this;
    }

    public long getUserRole() {
        return userRole;
    }

    public void setUserRole(long userRole) {
        this.userRole = userRole;
    }

    public int getLocalOcrFlag() {
        return localOcrFlag;
    }

    public void setLocalOcrFlag(int localOcrFlag) {
        this.localOcrFlag = localOcrFlag;
    }

    public int getLocalOcrFailedTimes() {
        return localOcrFailedTimes;
    }

    public void setLocalOcrFailedTimes(int localOcrFailedTimes) {
        this.localOcrFailedTimes = localOcrFailedTimes;
    }

    public long getObiId() {
        return obiId;
    }

    public void setObiId(long obiId) {
        this.obiId = obiId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public CardInfo setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
        return this;
    }

    public long getLocalFileSide() {
        return localFileSide;
    }

    public void setLocalFileSide(long localFileSide) {
        this.localFileSide = localFileSide;
    }

    /**
     * The literal is the receiver, so a null idType yields false rather than throwing; idType "0"
     * gives true and "12" gives false.
     */
    public boolean isIdCard() {
        return "0".equals(idType);
    }

    /**
     * Same test as isIdCard but on certType, so an instance with only idType set returns false
     * here.
     */
    public boolean isIdCard2() {
        return "0".equals(certType);
    }

    /**
     * Reads the same idType field as isIdCard, so at most one of the two can be true for an
     * instance.
     */
    public boolean isLicenseCard() {
        return "12".equals(idType);
    }

    /**
     * Case-insensitive, so both "a" and "A" count as the front; any other value, including null,
     * is not front.
     */
    public boolean isFront() {
        return "A".equalsIgnoreCase(cardFace);
    }
}
