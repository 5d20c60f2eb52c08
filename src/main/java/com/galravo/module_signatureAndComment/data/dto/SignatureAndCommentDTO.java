/*
 * Holds the inputs for one signing-and-annotation session as a mutable, serializable object:
 * source and temporary file paths, the page to open and its title, the signing mode and prompts,
 * signature-position results, identity and order data, remote-room info and three CA helper
 * objects. Every setter stores its argument unchanged and returns the same instance, so a caller
 * can build the object in one chained expression. No method reads any field but its own, so
 * setters may be called in any order. A later call overwrites an earlier one, and fields never set
 * keep Java defaults or the initial values given here.
 */
package com.galravo.module_signatureAndComment.data.dto;

import com.galravo.ca.avivacofco.AvivacofcoCaHelper;
import com.galravo.ca.manulife.ManulifeCaHelper;
import com.galravo.ca.oldmutual.OldmutualCaHelper;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBean;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBeanVersion2;
import com.galravo.module_signatureAndComment.bean.GetSinosigSignPositionBean;
import com.galravo.rtc2.entity.RemoteRoomInfo;

import java.io.Serializable;

/**
 * Because the class is Serializable, Java serialization writes every non-transient field. Any
 * object placed in the bean, helper or room-info fields must itself be Serializable when written,
 * or writeObject throws NotSerializableException; null fields serialize without trouble.
 */
public class SignatureAndCommentDTO implements Serializable {
    /**
     * 签批类型
     */
    private int signatureAndCommentType;
    /**
     * 原文件路径
     */
    private String originFileName;
    /**
     * 静态路径
     */
    private String relativeFileName;

    /**
     * 签名的 Path
     */
    private String signatureTemporaryFilePath;
    /**
     * 评论的 Path
     */
    private String commentTemporaryFilePath;
    /**
     * 跳转的 Url
     */
    private String destinationUrl;
    /**
     * 标题
     */
    private String webTitle;
    /**
     * Neither these strings nor any other field is checked on the way in: null, empty or
     * out-of-range values are stored and returned exactly as given.
     */
    private String channel;
    private String encryptionMode;

    /**
     * 签名方式
     */
    private int signatureType;
    private String signaturePrompt;
    private String signatureRiskPrompt;
    /**
     * These two position-result fields are independent: setting one never clears the other. Both
     * can be null, one can be set, or both can be set at once, so a reader has to check which one
     * it needs.
     */
    private GetSignPositionBean getSignPositionBean;
    private GetSignPositionBeanVersion2 getSignPositionBeanVersion2;
    //BJCA 的 secretString
    private String bjcaSignatureSecretString;
    private String systemSource;
    private String customerName;
    private String ipNumber;
    /**
     * Being a long, this can hold values beyond the int range; it reads 0 until setOrderRecordId
     * is called.
     */
    private long orderRecordId;
    private int signatureObject;
    private int idCardType;
    /**
     * The explicit 0 is the value Java would assign anyway; it is what getSignOcrType returns when
     * no caller sets it.
     */
    private int signOcrType = 0;
    private int userRole;
    private String businessId;
    private int identifyNumber;
    private String idCardNum;
    /**
     * isNeedUploadTrajectory() reports false unless setNeedUploadTrajectory(true) is called.
     */
    private boolean isNeedUploadTrajectory = false;

    private RemoteRoomInfo remoteRoomInfo;

    /**
     * The three CA helper references sit side by side; nothing in this class requires that only
     * one be set, or clears the others when one is assigned.
     */
    private ManulifeCaHelper manulifeCaHelper;
    private OldmutualCaHelper oldmutualCaHelper;
    private AvivacofcoCaHelper avivacofcoCaHelper;
    /**
     * This flag is only stored and reported back; the class never resets any helper itself,
     * whatever the flag says.
     */
    private boolean isCaHelperNeedReset;
    /**
     * Unlike the other flags, this one starts true, so isLocal() reports true until a caller
     * explicitly passes false to setLocal.
     */
    private boolean isLocal = true;

    private int signNum;

    /**
     * This position result is kept apart from the two position beans above; like them, it stays
     * null until its setter runs.
     */
    private GetSinosigSignPositionBean getSinosigSignPositionBean;

    private String faceHash;
    public String getFaceHash() {
        return faceHash;
    }
    /**
     * Returns this instead of void, as every setter here does. For example, new
     * SignatureAndCommentDTO().setFaceHash(h).setSignNum(2) sets both fields and evaluates to that
     * same object.
     */
    public SignatureAndCommentDTO setFaceHash(String faceHash) {
        this.faceHash = faceHash;
        return this;
    }

    /**
     * Stores the reference as passed rather than a copy, so later changes made to that bean object
     * show through the getter.
     */
    public SignatureAndCommentDTO setGetSinosigSignPositionBean(GetSinosigSignPositionBean getSinosigSignPositionBean) {
        this.getSinosigSignPositionBean = getSinosigSignPositionBean;
        return this;
    }

    public GetSinosigSignPositionBean getGetSinosigSignPositionBean() {
        return getSinosigSignPositionBean;
    }

    public int getSignNum() {
        return signNum;
    }

    public SignatureAndCommentDTO setSignNum(int signNum) {
        this.signNum = signNum;
        return this;
    }

    public boolean isCaHelperNeedReset() {
        return isCaHelperNeedReset;
    }

    /**
     * The argument name differs from the field, but the value lands in isCaHelperNeedReset and is
     * what isCaHelperNeedReset() returns.
     */
    public SignatureAndCommentDTO setCaHelperNeedReset(boolean checkerNeedReset) {
        isCaHelperNeedReset = checkerNeedReset;
        return this;
    }

    public AvivacofcoCaHelper getAvivacofcoCaHelper() {
        return avivacofcoCaHelper;
    }

    public SignatureAndCommentDTO setAvivacofcoCaHelper(AvivacofcoCaHelper avivacofcoCaHelper) {
        this.avivacofcoCaHelper = avivacofcoCaHelper;
        return this;
    }

    public ManulifeCaHelper getManulifeCaHelper() {
        return manulifeCaHelper;
    }

    public SignatureAndCommentDTO setManulifeCaHelper(ManulifeCaHelper manulifeCaHelper) {
        this.manulifeCaHelper = manulifeCaHelper;
        return this;
    }

    public OldmutualCaHelper getOldmutualCaHelper() {
        return oldmutualCaHelper;
    }

    public SignatureAndCommentDTO setOldmutualCaHelper(OldmutualCaHelper oldmutualCaHelper) {
        this.oldmutualCaHelper = oldmutualCaHelper;
        return this;
    }

    public String getIpNumber() {
        return ipNumber;
    }

    public SignatureAndCommentDTO setIpNumber(String ipNumber) {
        this.ipNumber = ipNumber;
        return this;
    }

    public String getSystemSource() {
        return systemSource;
    }

    public SignatureAndCommentDTO setSystemSource(String systemSource) {
        this.systemSource = systemSource;
        return this;
    }

    public RemoteRoomInfo getRemoteRoomInfo() {
        return remoteRoomInfo;
    }

    public SignatureAndCommentDTO setRemoteRoomInfo(RemoteRoomInfo remoteRoomInfo) {
        this.remoteRoomInfo = remoteRoomInfo;
        return this;
    }

    public boolean isNeedUploadTrajectory() {
        return isNeedUploadTrajectory;
    }

    /**
     * Writes isNeedUploadTrajectory; like setLocal and setCaHelperNeedReset, the setter name
     * leaves out the field's is prefix.
     */
    public SignatureAndCommentDTO setNeedUploadTrajectory(boolean needUploadTrajectory) {
        isNeedUploadTrajectory = needUploadTrajectory;
        return this;
    }

    public String getCustomerName() {
        return customerName;
    }

    public SignatureAndCommentDTO setCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public SignatureAndCommentDTO setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
        return this;
    }

    public int getIdentifyNumber() {
        return identifyNumber;
    }

    /**
     * Stored as an int, separately from the String in idCardNum; this class never compares the two
     * or derives one from the other.
     */
    public SignatureAndCommentDTO setIdentifyNumber(int identifyNumber) {
        this.identifyNumber = identifyNumber;
        return this;
    }

    public int getUserRole() {
        return userRole;
    }

    public SignatureAndCommentDTO setUserRole(int userRole) {
        this.userRole = userRole;
        return this;
    }

    public String getBusinessId() {
        return businessId;
    }

    public SignatureAndCommentDTO setBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public int getSignOcrType() {
        return signOcrType;
    }

    public SignatureAndCommentDTO setSignOcrType(int signOcrType) {
        this.signOcrType = signOcrType;
        return this;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public SignatureAndCommentDTO setLocal(boolean local) {
        isLocal = local;
        return this;
    }

    public long getOrderRecordId() {
        return orderRecordId;
    }

    public SignatureAndCommentDTO setOrderRecordId(long orderRecordId) {
        this.orderRecordId = orderRecordId;
        return this;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public SignatureAndCommentDTO setIdCardType(int idCardType) {
        this.idCardType = idCardType;
        return this;
    }

    public int getSignatureObject() {
        return signatureObject;
    }

    public SignatureAndCommentDTO setSignatureObject(int signatureObject) {
        this.signatureObject = signatureObject;
        return this;
    }

    public String getBjcaSignatureSecretString() {
        return bjcaSignatureSecretString;
    }

    public SignatureAndCommentDTO setBjcaSignatureSecretString(String bjcaSignatureSecretString) {
        this.bjcaSignatureSecretString = bjcaSignatureSecretString;
        return this;
    }

    public GetSignPositionBean getGetSignPositionBean() {
        return getSignPositionBean;
    }

    public SignatureAndCommentDTO setGetSignPositionBean(GetSignPositionBean getSignPositionBean) {
        this.getSignPositionBean = getSignPositionBean;
        return this;
    }

    public GetSignPositionBeanVersion2 getGetSignPositionBeanVersion2() {
        return getSignPositionBeanVersion2;
    }

    public SignatureAndCommentDTO setGetSignPositionBeanVersion2(GetSignPositionBeanVersion2 getSignPositionBeanVersion2) {
        this.getSignPositionBeanVersion2 = getSignPositionBeanVersion2;
        return this;
    }

    public String getSignatureRiskPrompt() {
        return signatureRiskPrompt;
    }

    public SignatureAndCommentDTO setSignatureRiskPrompt(String signatureRiskPrompt) {
        this.signatureRiskPrompt = signatureRiskPrompt;
        return this;
    }

    /**
     * Reads policyNumber, which is declared further down; Java lets methods use a field declared
     * later in the class, so the order has no effect.
     */
    public String getPolicyNumber() {
        return policyNumber;
    }

    public SignatureAndCommentDTO setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
        return this;
    }

    private String policyNumber;

    public String getEncryptionMode() {
        return encryptionMode;
    }

    public SignatureAndCommentDTO setEncryptionMode(String encryptionMode) {
        this.encryptionMode = encryptionMode;
        return this;
    }

    public String getRelativeFileName() {
        return relativeFileName;
    }

    public SignatureAndCommentDTO setRelativeFileName(String relativeFileName) {
        this.relativeFileName = relativeFileName;
        return this;
    }

    public String getSignaturePrompt() {
        return signaturePrompt;
    }

    public SignatureAndCommentDTO setSignaturePrompt(String signaturePrompt) {
        this.signaturePrompt = signaturePrompt;
        return this;
    }

    /**
     * Same layout as policyNumber: fullName is declared after its accessors, which Java permits.
     */
    public String getFullName() {
        return fullName;
    }

    public SignatureAndCommentDTO setFullName(String fullName) {
        this.fullName = fullName;
        return this;
    }

    private String fullName;

    public String getChannel() {
        return channel;
    }

    public SignatureAndCommentDTO setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public SignatureAndCommentDTO setWebTitle(String webTitle) {
        this.webTitle = webTitle;
        return this;
    }

    public String getDestinationUrl() {
        return destinationUrl;
    }

    public SignatureAndCommentDTO setDestinationUrl(String destinationUrl) {
        this.destinationUrl = destinationUrl;
        return this;
    }

    public String getCommentTemporaryFilePath() {
        return commentTemporaryFilePath;
    }

    public SignatureAndCommentDTO setCommentTemporaryFilePath(String commentTemporaryFilePath) {
        this.commentTemporaryFilePath = commentTemporaryFilePath;
        return this;
    }

    public String getSignatureTemporaryFilePath() {
        return signatureTemporaryFilePath;
    }

    /**
     * The path is kept only as text; this class never creates, checks or deletes the file it
     * names.
     */
    public SignatureAndCommentDTO setSignatureTemporaryFilePath(String signatureTemporaryFilePath) {
        this.signatureTemporaryFilePath = signatureTemporaryFilePath;
        return this;
    }

    public int getSignatureType() {
        return signatureType;
    }

    public SignatureAndCommentDTO setSignatureType(int signatureType) {
        this.signatureType = signatureType;
        return this;
    }

    public String getOriginFileName() {
        return originFileName;
    }

    public SignatureAndCommentDTO setOriginFileName(String originFileName) {
        this.originFileName = originFileName;
        return this;
    }

    public int getSignatureAndCommentType() {
        return signatureAndCommentType;
    }

    /**
     * Any int is accepted; nothing here ties the value to a known set of types.
     */
    public SignatureAndCommentDTO setSignatureAndCommentType(int signatureAndCommentType) {
        this.signatureAndCommentType = signatureAndCommentType;
        return this;
    }
}
