/*
 * Holds a flat set of feature switches, integer type codes, numeric limits and nested
 * base-information config objects for other code to read; the class itself makes no decisions.
 * Most values arrive through one large positional constructor call. A group of fields is left out
 * of the constructor and keeps the default false or 0 until its setter is called: the card and
 * certificate checks, remote support, the contract and BQ availability flags, both comment type
 * codes and getSignConfigInterface. A few constructor-only values have getters but no setters, so
 * they are fixed once the object exists. Nested beans and lists are stored by reference.
 */
package com.galravo.constants;

import com.galravo.constants.bean.AdditionalInsuranceBaseInformationConfig;
import com.galravo.constants.bean.ApplicantBaseInformationConfig;
import com.galravo.constants.bean.BQAdditionalInsuranceBaseInformationConfig;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.constants.bean.MainInsuranceBaseInformationConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.constants.bean.SalesmanBaseInformationConfig;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so Java serialization of an instance succeeds only if every nested bean
 * and list it references is serializable too, because no field is transient.
 */
public class GlobalConfig implements Serializable {

    /**
     * From here down to isElectronicBQAvailable, no field is a constructor parameter. The explicit
     * false matches the language default, so a new instance reports false for each of them until
     * its setter runs.
     */
    private boolean isNeedCardIdentityCard = false;
    private boolean isNeedSalesmanCardManagerPracticingCertificate = false;
    private boolean isNeedCardOnlineCheck = false;
    private boolean isNeedCardLicenseOnlineCheck = false;
    private boolean isNeedRequestSalesLicense = false;
    private boolean isRequestAppSupportRemote = false;
    /**
     * Explicitly 0, the same value the uninitialized uploadSignCommentType on the next line gets
     * from the language, so both comment type codes start at 0 after construction.
     */
    private int remoteSignatureCommentType = 0;
    private int uploadSignCommentType;
    private boolean isManualContractAvailable = false;
    private boolean isManualBQAvailable = false;
    private boolean isElectronicContractAvailable = false;
    private boolean isElectronicBQAvailable = false;
    /**
     * This field and the next share one type and are the first and second constructor arguments,
     * so passing them in swapped order compiles and silently exchanges the normal and BQ order
     * configs.
     */
    private OrderBaseInformationConfig orderBaseInformationConfig;
    private OrderBaseInformationConfig orderBQBaseInformationConfig;
    private SalesmanBaseInformationConfig salesmanBaseInformationConfig;
    private ApplicantBaseInformationConfig applicantBaseInformationConfig;
    private InsuredBaseInformationConfig insuredBaseInformationConfig;
    private MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig;
    private AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig;
    private BQAdditionalInsuranceBaseInformationConfig bqAdditionalInsuranceBaseInformationConfig;
    /**
     * The tab names and tab types are two independent lists with no check that their sizes match;
     * any code that pairs them by index depends on callers keeping them aligned.
     */
    private List<String> insuranceTabNameList;
    private List<Integer> insuranceTabTypeList;
    /**
     * Although the field starts with a capital letter, the accessors getBQTypeList and
     * setBQTypeList still work as a bean pair. JavaBeans keeps the property name BQTypeList
     * because its first two letters are capitals.
     */
    private List<String> BQTypeList;
    /**
     * Stored without any range check in the constructor or setter, so zero or negative counts are
     * kept as given. The same applies to insuranceMaxPeriodNumber below.
     */
    private int payMaxPeriodNumber;
    private int insuranceMaxPeriodNumber;
    private boolean isNeedRevoked;
    private boolean isSupportMultiMainInsurance;
    private boolean isNeedPreparationBeforeRecording;
    /**
     * Plain int codes, like loginType below: this class gives no value a meaning and accepts any
     * int, so the allowed codes are defined only by whatever code reads them.
     */
    private int signShowType;
    private int loginType;
    private List<String> paperOrderInputTypeList;
    private boolean isSupportIncomingInformation;
    private int customInputInformationType;
    private boolean isQRCodeScannerResultMulti;
    private boolean isSupportMultiInsuredPerson;
    private boolean isWaitToUploadListNeedBackToOtherAppWhileDownloadFinished;
    /**
     * Signature and comment provider selectors are separate ints, so they can be set to different
     * codes independently of each other.
     */
    private int signatureThirdPartType;
    private int commentThirdPartType;
    private boolean isNeedShowForgetPassword;
    private boolean isNeedShowAccountActivation;
    private boolean isNeedShowScanInput;
    private boolean isNeedShowManualInput;
    private boolean isSupportDisableWaitToUploadItem;
    /**
     * Any int is accepted here, including 0 or negative, with no lower bound.
     */
    private int independentDevelopmentCommentWordsNumberEachLine;
    private boolean isNeedQualityTestWhenRecordingInProgress;
    private boolean isShowOrderTye;
    private boolean isShowBqItem;
    private boolean isBqScanInput;
    private boolean isNeedCardAdministration;
    private boolean isNeedShowEndButtonWhileReRecording;
    private boolean isNeedShowReRecordingNoticeTime;
    /**
     * Stored independently of isNeedShowReRecordingNoticeTime, so a non-zero interval is kept even
     * when that flag is false. Nothing here enforces a unit or range.
     */
    private int reRecordNoticeTime;
    /**
     * This field and the next three (isRemoteGetIdCardImage, isCertificateCheckOpen,
     * videoUploadToolType) can be set only through the constructor, because the class offers
     * getters but no setters for them.
     */
    private boolean isDeviceCheck;
    private boolean isNeedElectricInput;
    private boolean isRemoteGetIdCardImage;
    private boolean isCertificateCheckOpen;
    /**
     * Neither a constructor parameter nor explicitly initialized, so it is 0 until
     * setGetSignConfigInterface runs. Its accessors carry a doubled "Get" because the field name
     * already begins with get.
     */
    private int getSignConfigInterface;
    private int videoUploadToolType;
    private boolean isNeedCardUploadSyreVex;

    /**
     * Assigns each argument straight to its field, with no null checks, validation or copying.
     * Because many neighbouring parameters are same-typed booleans and ints, a call with two of
     * them transposed still compiles. For example, swapping isNeedShowScanInput and
     * isNeedShowManualInput at a call site type-checks and just exchanges the two flags.
     */
    public GlobalConfig(OrderBaseInformationConfig orderBaseInformationConfig, OrderBaseInformationConfig orderBQBaseInformationConfig, SalesmanBaseInformationConfig salesmanBaseInformationConfig,
                        ApplicantBaseInformationConfig applicantBaseInformationConfig, InsuredBaseInformationConfig insuredBaseInformationConfig, MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig,
                        AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig, BQAdditionalInsuranceBaseInformationConfig bqAdditionalInsuranceBaseInformationConfig, List<String> insuranceTabNameList,
                        List<Integer> insuranceTabTypeList, List<String> BQTypeList, int payMaxPeriodNumber, int insuranceMaxPeriodNumber, boolean isNeedRevoked,
                        boolean isSupportMultiMainInsurance, boolean isNeedPreparationBeforeRecording, int signShowType, int loginType, List<String> paperOrderInputTypeList,
                        boolean isSupportIncomingInformation, int customInputInformationType, boolean isQRCodeScannerResultMulti, boolean isSupportMultiInsuredPerson,
                        boolean isWaitToUploadListNeedBackToOtherAppWhileDownloadFinished, int signatureThirdPartType, int commentThirdPartType, boolean isNeedShowForgetPassword,
                        boolean isNeedShowAccountActivation, boolean isNeedShowScanInput, boolean isNeedShowManualInput, boolean isSupportDisableWaitToUploadItem,
                        int independentDevelopmentCommentWordsNumberEachLine, boolean isNeedQualityTestWhenRecordingInProgress, boolean isShowOrderTye, boolean isShowBqItem,
                        boolean isBqScanInput, boolean isNeedCardAdministration, boolean isNeedShowEndButtonWhileReRecording, boolean isNeedShowReRecordingNoticeTime,
                        int reRecordNoticeTime, boolean isDeviceCheck, boolean isNeedElectricInput, boolean isRemoteGetIdCardImage, boolean isCertificateCheckOpen,
                        int videoUploadToolType, boolean isNeedCardUploadSyreVex) {
        // Nested config beans may arrive as null and are stored unchanged, so any of the matching
        // getters can return null.
        this.orderBaseInformationConfig = orderBaseInformationConfig;
        this.orderBQBaseInformationConfig = orderBQBaseInformationConfig;
        this.salesmanBaseInformationConfig = salesmanBaseInformationConfig;
        this.applicantBaseInformationConfig = applicantBaseInformationConfig;
        this.insuredBaseInformationConfig = insuredBaseInformationConfig;
        this.mainInsuranceBaseInformationConfig = mainInsuranceBaseInformationConfig;
        this.additionalInsuranceBaseInformationConfig = additionalInsuranceBaseInformationConfig;
        this.bqAdditionalInsuranceBaseInformationConfig = bqAdditionalInsuranceBaseInformationConfig;
        // Lists are kept by reference, not copied, so a caller that later adds to its list changes
        // what getInsuranceTabNameList returns.
        this.insuranceTabNameList = insuranceTabNameList;
        this.insuranceTabTypeList = insuranceTabTypeList;
        this.BQTypeList = BQTypeList;
        this.payMaxPeriodNumber = payMaxPeriodNumber;
        this.insuranceMaxPeriodNumber = insuranceMaxPeriodNumber;
        // Each parameter shadows the field of the same name, so the this. prefix is what makes the
        // assignment reach the field. Without it the parameter would be assigned to itself and the
        // field would stay false.
        this.isNeedRevoked = isNeedRevoked;
        this.isSupportMultiMainInsurance = isSupportMultiMainInsurance;
        this.isNeedPreparationBeforeRecording = isNeedPreparationBeforeRecording;
        this.signShowType = signShowType;
        this.loginType = loginType;
        this.paperOrderInputTypeList = paperOrderInputTypeList;
        this.isSupportIncomingInformation = isSupportIncomingInformation;
        this.customInputInformationType = customInputInformationType;
        this.isQRCodeScannerResultMulti = isQRCodeScannerResultMulti;
        this.isSupportMultiInsuredPerson = isSupportMultiInsuredPerson;
        this.isWaitToUploadListNeedBackToOtherAppWhileDownloadFinished = isWaitToUploadListNeedBackToOtherAppWhileDownloadFinished;
        this.signatureThirdPartType = signatureThirdPartType;
        this.commentThirdPartType = commentThirdPartType;
        this.isNeedShowForgetPassword = isNeedShowForgetPassword;
        this.isNeedShowAccountActivation = isNeedShowAccountActivation;
        this.isNeedShowScanInput = isNeedShowScanInput;
        this.isNeedShowManualInput = isNeedShowManualInput;
        this.isSupportDisableWaitToUploadItem = isSupportDisableWaitToUploadItem;
        this.independentDevelopmentCommentWordsNumberEachLine = independentDevelopmentCommentWordsNumberEachLine;
        this.isNeedQualityTestWhenRecordingInProgress = isNeedQualityTestWhenRecordingInProgress;
        this.isShowOrderTye = isShowOrderTye;
        this.isShowBqItem = isShowBqItem;
        this.isBqScanInput = isBqScanInput;
        this.isNeedCardAdministration = isNeedCardAdministration;
        this.isNeedShowEndButtonWhileReRecording = isNeedShowEndButtonWhileReRecording;
        this.isNeedShowReRecordingNoticeTime = isNeedShowReRecordingNoticeTime;
        this.reRecordNoticeTime = reRecordNoticeTime;
        this.isDeviceCheck = isDeviceCheck;
        this.isNeedElectricInput = isNeedElectricInput;
        this.isRemoteGetIdCardImage = isRemoteGetIdCardImage;
        this.isCertificateCheckOpen = isCertificateCheckOpen;
        this.videoUploadToolType = videoUploadToolType;
        // This is the last assignment. Fields not assigned in this constructor keep their initial
        // values until their setters are called.
        this.isNeedCardUploadSyreVex = isNeedCardUploadSyreVex;
    }

    //申请人基本信息配置
    public ApplicantBaseInformationConfig getApplicantBaseInformationConfig() {
        // Returns the stored object itself, so changes made through it are seen by every holder of
        // this config.
        return applicantBaseInformationConfig;
    }

    public void setApplicantBaseInformationConfig(ApplicantBaseInformationConfig applicantBaseInformationConfig) {
        this.applicantBaseInformationConfig = applicantBaseInformationConfig;
    }

    public AdditionalInsuranceBaseInformationConfig getAdditionalInsuranceBaseInformationConfig() {
        return additionalInsuranceBaseInformationConfig;
    }

    public void setAdditionalInsuranceBaseInformationConfig(AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig) {
        this.additionalInsuranceBaseInformationConfig = additionalInsuranceBaseInformationConfig;
    }

    public InsuredBaseInformationConfig getInsuredBaseInformationConfig() {
        return insuredBaseInformationConfig;
    }

    public void setInsuredBaseInformationConfig(InsuredBaseInformationConfig insuredBaseInformationConfig) {
        this.insuredBaseInformationConfig = insuredBaseInformationConfig;
    }

    /**
     * Returns the live list, so callers that add or remove names also change this config.
     */
    public List<String> getInsuranceTabNameList() {
        return insuranceTabNameList;
    }

    /**
     * Replaces only the name list; the type list is left untouched. To keep indexes paired, set
     * both lists together.
     */
    public void setInsuranceTabNameList(List<String> insuranceTabNameList) {
        this.insuranceTabNameList = insuranceTabNameList;
    }

    public List<Integer> getInsuranceTabTypeList() {
        return insuranceTabTypeList;
    }

    public void setInsuranceTabTypeList(List<Integer> insuranceTabTypeList) {
        this.insuranceTabTypeList = insuranceTabTypeList;
    }

    /**
     * Returns the same list instance that was passed to the constructor or setter.
     */
    public List<String> getBQTypeList() {
        return BQTypeList;
    }

    public void setBQTypeList(List<String> BQTypeList) {
        this.BQTypeList = BQTypeList;
    }

    //单缴期，趸缴时设置最大期数
    public int getPayMaxPeriodNumber() {
        // Returns whatever was set; this class does not clamp the value to any maximum.
        return payMaxPeriodNumber;
    }

    public void setPayMaxPeriodNumber(int payMaxPeriodNumber) {
        this.payMaxPeriodNumber = payMaxPeriodNumber;
    }

    //单保期，趸保时设置最大保险期
    public int getInsuranceMaxPeriodNumber() {
        // Like the pay limit, this value is returned without any range adjustment.
        return insuranceMaxPeriodNumber;
    }

    public void setInsuranceMaxPeriodNumber(int insuranceMaxPeriodNumber) {
        this.insuranceMaxPeriodNumber = insuranceMaxPeriodNumber;
    }


    public MainInsuranceBaseInformationConfig getMainInsuranceBaseInformationConfig() {
        return mainInsuranceBaseInformationConfig;
    }

    public void setMainInsuranceBaseInformationConfig(MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig) {
        this.mainInsuranceBaseInformationConfig = mainInsuranceBaseInformationConfig;
    }

    /**
     * Only the additional-insurance config has a separate BQ variant field; main insurance has a
     * single field.
     */
    public BQAdditionalInsuranceBaseInformationConfig getBqAdditionalInsuranceBaseInformationConfig() {
        return bqAdditionalInsuranceBaseInformationConfig;
    }

    public void setBqAdditionalInsuranceBaseInformationConfig(BQAdditionalInsuranceBaseInformationConfig bqAdditionalInsuranceBaseInformationConfig) {
        this.bqAdditionalInsuranceBaseInformationConfig = bqAdditionalInsuranceBaseInformationConfig;
    }


    public SalesmanBaseInformationConfig getSalesmanBaseInformationConfig() {
        return salesmanBaseInformationConfig;
    }

    public void setSalesmanBaseInformationConfig(SalesmanBaseInformationConfig salesmanBaseInformationConfig) {
        this.salesmanBaseInformationConfig = salesmanBaseInformationConfig;
    }

    public OrderBaseInformationConfig getOrderBQBaseInformationConfig() {
        return orderBQBaseInformationConfig;
    }

    public void setOrderBQBaseInformationConfig(OrderBaseInformationConfig orderBQBaseInformationConfig) {
        this.orderBQBaseInformationConfig = orderBQBaseInformationConfig;
    }

    public OrderBaseInformationConfig getOrderBaseInformationConfig() {
        return orderBaseInformationConfig;
    }

    public void setOrderBaseInformationConfig(OrderBaseInformationConfig orderBaseInformationConfig) {
        this.orderBaseInformationConfig = orderBaseInformationConfig;
    }

    //是否需要身份证
    public boolean isNeedCardIdentityCard() {
        // For boolean fields named isXxx, JavaBeans accessors expose the property as
        // needCardIdentityCard, while tools that read fields directly see isNeedCardIdentityCard.
        // Renaming either side changes what such tools produce.
        return isNeedCardIdentityCard;
    }

    public void setNeedCardIdentityCard(boolean needCardIdentityCard) {
        // The parameter name differs from the field, so the assignment needs no this. prefix.
        isNeedCardIdentityCard = needCardIdentityCard;
    }

    //是否需要关联服务经理
    public boolean isNeedSalesmanCardManagerPracticingCertificate() {
        return isNeedSalesmanCardManagerPracticingCertificate;
    }

    public void setNeedSalesmanCardManagerPracticingCertificate(boolean needSalesmanCardManagerPracticingCertificate) {
        isNeedSalesmanCardManagerPracticingCertificate = needSalesmanCardManagerPracticingCertificate;
    }

    //业务员身份信息是否需要在线验证
    public boolean isNeedCardOnlineCheck() {
        return isNeedCardOnlineCheck;
    }

    public void setNeedCardOnlineCheck(boolean needCardOnlineCheck) {
        isNeedCardOnlineCheck = needCardOnlineCheck;
    }

    //业务员执业证是否需要在线验证
    public boolean isNeedCardLicenseOnlineCheck() {
        return isNeedCardLicenseOnlineCheck;
    }

    public void setNeedCardLicenseOnlineCheck(boolean needLicenseOnlineCheck) {
        // Writes isNeedCardLicenseOnlineCheck, even though the parameter name leaves out Card.
        isNeedCardLicenseOnlineCheck = needLicenseOnlineCheck;
    }

    //是否需要请求销售资格
    public boolean isNeedRequestSalesLicense() {
        return isNeedRequestSalesLicense;
    }

    public void setNeedRequestSalesLicense(boolean needRequestSalesLicense) {
        isNeedRequestSalesLicense = needRequestSalesLicense;
    }

    //多项目（访问app是否支持远程）
    public boolean isRequestAppSupportRemote() {
        return isRequestAppSupportRemote;
    }

    public void setRequestAppSupportRemote(boolean requestAppSupportRemote) {
        isRequestAppSupportRemote = requestAppSupportRemote;
    }

    /**
     * Starts at 0 and changes only through the setter below, because the constructor does not take
     * this value.
     */
    public int getRemoteSignatureCommentType() {
        return remoteSignatureCommentType;
    }

    public void setRemoteSignatureCommentType(int remoteSignatureCommentType) {
        this.remoteSignatureCommentType = remoteSignatureCommentType;
    }

    /**
     * Returns 0 until setUploadSignCommentType is called, since the field has no initializer and
     * is not a constructor parameter.
     */
    public int getUploadSignCommentType() {
        return uploadSignCommentType;
    }

    public void setUploadSignCommentType(int uploadSignCommentType) {
        this.uploadSignCommentType = uploadSignCommentType;
    }

    /**
     * The four contract and BQ availability flags, manual and electronic, are independent, so any
     * combination can be set, including all four false, which is their starting state.
     */
    public boolean isManualContractAvailable() {
        return isManualContractAvailable;
    }

    /**
     * This setter and the three that follow are the only way to enable manual or electronic
     * contract and BQ availability, because the constructor leaves all four false.
     */
    public void setManualContractAvailable(boolean manualContractAvailable) {
        isManualContractAvailable = manualContractAvailable;
    }

    public boolean isManualBQAvailable() {
        return isManualBQAvailable;
    }

    public void setManualBQAvailable(boolean manualBQAvailable) {
        isManualBQAvailable = manualBQAvailable;
    }

    public boolean isElectronicContractAvailable() {
        return isElectronicContractAvailable;
    }

    public void setElectronicContractAvailable(boolean electronicContractAvailable) {
        isElectronicContractAvailable = electronicContractAvailable;
    }

    public boolean isElectronicBQAvailable() {
        return isElectronicBQAvailable;
    }

    public void setElectronicBQAvailable(boolean electronicBQAvailable) {
        isElectronicBQAvailable = electronicBQAvailable;
    }

    public boolean isSupportMultiMainInsurance() {
        return isSupportMultiMainInsurance;
    }

    public void setSupportMultiMainInsurance(boolean supportMultiMainInsurance) {
        isSupportMultiMainInsurance = supportMultiMainInsurance;
    }

    public boolean isNeedRevoked() {
        return isNeedRevoked;
    }

    public void setNeedRevoked(boolean needRevoked) {
        isNeedRevoked = needRevoked;
    }

    public boolean isNeedPreparationBeforeRecording() {
        return isNeedPreparationBeforeRecording;
    }

    public void setNeedPreparationBeforeRecording(boolean needPreparationBeforeRecording) {
        isNeedPreparationBeforeRecording = needPreparationBeforeRecording;
    }

    //签名显示类型
    public int getSignShowType() {
        return signShowType;
    }

    public void setSignShowType(int signShowType) {
        this.signShowType = signShowType;
    }

    //登录类型
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    //签名配置接口
    public int getGetSignConfigInterface() {
        // Returns 0 unless setGetSignConfigInterface has been called, because the constructor
        // never sets this field.
        return getSignConfigInterface;
    }

    public void setGetSignConfigInterface(int getSignConfigInterface) {
        this.getSignConfigInterface = getSignConfigInterface;
    }


    /**
     * 纸质件录入
     */
    public List<String> getPaperOrderInputTypeList() {
        // Returns the live list that was passed in, so changes made by callers show up here.
        return paperOrderInputTypeList;
    }

    public void setPaperOrderInputTypeList(List<String> paperOrderInputTypeList) {
        this.paperOrderInputTypeList = paperOrderInputTypeList;
    }

    public boolean isSupportIncomingInformation() {
        return isSupportIncomingInformation;
    }

    public void setSupportIncomingInformation(boolean supportIncomingInformation) {
        isSupportIncomingInformation = supportIncomingInformation;
    }

    public int getCustomInputInformationType() {
        return customInputInformationType;
    }

    public void setCustomInputInformationType(int customInputInformationType) {
        this.customInputInformationType = customInputInformationType;
    }

    public boolean isQRCodeScannerResultMulti() {
        return isQRCodeScannerResultMulti;
    }

    /**
     * The parameter name differs from the field only by the is prefix, so the unqualified
     * assignment still targets the field.
     */
    public void setQRCodeScannerResultMulti(boolean QRCodeScannerResultMulti) {
        isQRCodeScannerResultMulti = QRCodeScannerResultMulti;
    }

    public boolean isSupportMultiInsuredPerson() {
        return isSupportMultiInsuredPerson;
    }

    public void setSupportMultiInsuredPerson(boolean supportMultiInsuredPerson) {
        isSupportMultiInsuredPerson = supportMultiInsuredPerson;
    }

    /**
     * JavaBeans exposes this as the property
     * waitToUploadListNeedBackToOtherAppWhileDownloadFinished, without the is prefix.
     */
    public boolean isWaitToUploadListNeedBackToOtherAppWhileDownloadFinished() {
        return isWaitToUploadListNeedBackToOtherAppWhileDownloadFinished;
    }

    public void setWaitToUploadListNeedBackToOtherAppWhileDownloadFinished(boolean waitToUploadListNeedBackToOtherAppWhileDownloadFinished) {
        isWaitToUploadListNeedBackToOtherAppWhileDownloadFinished = waitToUploadListNeedBackToOtherAppWhileDownloadFinished;
    }

    //签字第三方选择
    public int getSignatureThirdPartType() {
        return signatureThirdPartType;
    }

    public void setSignatureThirdPartType(int signatureThirdPartType) {
        this.signatureThirdPartType = signatureThirdPartType;
    }


    //解说第三方选择
    public int getCommentThirdPartType() {
        return commentThirdPartType;
    }

    public void setCommentThirdPartType(int commentThirdPartType) {
        this.commentThirdPartType = commentThirdPartType;
    }

    public boolean isNeedShowForgetPassword() {
        return isNeedShowForgetPassword;
    }

    public void setNeedShowForgetPassword(boolean needShowForgetPassword) {
        isNeedShowForgetPassword = needShowForgetPassword;
    }

    public boolean isNeedShowAccountActivation() {
        return isNeedShowAccountActivation;
    }

    public void setNeedShowAccountActivation(boolean needShowAccountActivation) {
        isNeedShowAccountActivation = needShowAccountActivation;
    }

    public boolean isNeedShowScanInput() {
        return isNeedShowScanInput;
    }

    public void setNeedShowScanInput(boolean needShowScanInput) {
        isNeedShowScanInput = needShowScanInput;
    }

    public boolean isNeedShowManualInput() {
        return isNeedShowManualInput;
    }

    public void setNeedShowManualInput(boolean needShowManualInput) {
        isNeedShowManualInput = needShowManualInput;
    }

    public boolean isSupportDisableWaitToUploadItem() {
        return isSupportDisableWaitToUploadItem;
    }

    public void setSupportDisableWaitToUploadItem(boolean supportDisableWaitToUploadItem) {
        isSupportDisableWaitToUploadItem = supportDisableWaitToUploadItem;
    }

    //独立开发的解说界面每行的文字数
    public int getIndependentDevelopmentCommentWordsNumberEachLine() {
        // Returns the stored count unchanged, with no default applied when it is 0.
        return independentDevelopmentCommentWordsNumberEachLine;
    }

    public void setIndependentDevelopmentCommentWordsNumberEachLine(int independentDevelopmentCommentWordsNumberEachLine) {
        this.independentDevelopmentCommentWordsNumberEachLine = independentDevelopmentCommentWordsNumberEachLine;
    }

    public boolean isNeedQualityTestWhenRecordingInProgress() {
        return isNeedQualityTestWhenRecordingInProgress;
    }

    public void setNeedQualityTestWhenRecordingInProgress(boolean needQualityTestWhenRecordingInProgress) {
        isNeedQualityTestWhenRecordingInProgress = needQualityTestWhenRecordingInProgress;
    }

    //是否显示单号分类（承保件/保全件）
    public boolean isShowOrderTye() {
        // Bean tools expose this as the property showOrderTye, spelled exactly as the field.
        return isShowOrderTye;
    }

    public void setShowOrderTye(boolean showOrderTye) {
        isShowOrderTye = showOrderTye;
    }

    //保全件是否显示保全类型
    public boolean isShowBqItem() {
        return isShowBqItem;
    }

    public void setShowBqItem(boolean showBqItem) {
        isShowBqItem = showBqItem;
    }

    /**
     * Independent of isNeedShowScanInput. Both flags come from separate constructor arguments and
     * have separate setters.
     */
    public boolean isBqScanInput() {
        return isBqScanInput;
    }

    public void setBqScanInput(boolean bqScanInput) {
        isBqScanInput = bqScanInput;
    }

    //是否需要安卓端的管理功能
    public boolean isNeedCardAdministration() {
        return isNeedCardAdministration;
    }

    public void setNeedCardAdministration(boolean needCardAdministration) {
        isNeedCardAdministration = needCardAdministration;
    }

    //重录录制是否需要结束按钮
    public boolean isNeedShowEndButtonWhileReRecording() {
        return isNeedShowEndButtonWhileReRecording;
    }

    public void setNeedShowEndButtonWhileReRecording(boolean needShowEndButtonWhileReRecording) {
        isNeedShowEndButtonWhileReRecording = needShowEndButtonWhileReRecording;
    }

    //重录录制是否需要提示时间
    public boolean isNeedShowReRecordingNoticeTime() {
        return isNeedShowReRecordingNoticeTime;
    }

    public void setNeedShowReRecordingNoticeTime(boolean needShowReRecordingNoticeTime) {
        isNeedShowReRecordingNoticeTime = needShowReRecordingNoticeTime;
    }

    //重录录制提示时间间隔
    public int getReRecordNoticeTime() {
        // Returned as stored; this class defines no unit or bounds for it.
        return reRecordNoticeTime;
    }

    public void setReRecordNoticeTime(int reRecordNoticeTime) {
        this.reRecordNoticeTime = reRecordNoticeTime;
    }

    /**
     * Read-only after construction, because no setter exists. Bean tools therefore see a read-only
     * property named deviceCheck.
     */
    public boolean isDeviceCheck() {
        return isDeviceCheck;
    }

    /**
     * Unlike its neighbours, this constructor value also has a setter, so it can be changed later.
     */
    public boolean isNeedElectricInput() {
        return isNeedElectricInput;
    }

    public void setNeedElectricInput(boolean needElectricInput) {
        isNeedElectricInput = needElectricInput;
    }

    /**
     * Reads isRemoteGetIdCardImage, although the getter's word order differs from the field's, so
     * accessor-based tools see the property getRemoteIdCardImage. The value can only be set
     * through the constructor.
     */
    public boolean isGetRemoteIdCardImage() {
        return isRemoteGetIdCardImage;
    }

    /**
     * Read-only; the constructor argument is the only source of this value.
     */
    public boolean isCertificateCheckOpen() {
        return isCertificateCheckOpen;
    }

    /**
     * Returns videoUploadToolType, but accessor-based tools expose it under the property name
     * videUploadToolType taken from this getter. No setter exists, so the constructor value is
     * final in practice.
     */
    public int getVideUploadToolType() {
        return videoUploadToolType;
    }

    /**
     * Taken from the last constructor argument. Unlike the read-only values just above, it can
     * still be changed through the setter below.
     */
    public boolean isNeedCardUploadSyreVex() {
        return isNeedCardUploadSyreVex;
    }

    public void setNeedCardUploadSyreVex(boolean needCardUploadSyreVex) {
        isNeedCardUploadSyreVex = needCardUploadSyreVex;
    }
}
