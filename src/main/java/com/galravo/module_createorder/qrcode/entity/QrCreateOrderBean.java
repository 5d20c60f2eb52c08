/*
 * Result of the create-order request, filled by Gson from the response. The presenter reads exist
 * and confirmReplaceOrder to choose between three outcomes: showing success at once, asking before
 * replacing an existing order, or replacing it without asking. It then serialises the whole bean
 * back to JSON and passes that text to Order.json2Order, so the field names here are also the JSON
 * keys that conversion receives. Renaming a field therefore changes what is offered to the Order,
 * even though no Java code calls the accessor.
 */
package com.galravo.module_createorder.qrcode.entity;

public class QrCreateOrderBean {

    private String applicantRemoteFlag;
    private String appntAge;
    private String area;
    /**
     * 创建时间
     */
    private String createTime;
    private String customerName;


    /**
     * 1：订单已存在
     */
    private int exist;
    /**
     * String fields like this one stay null when the response omits them, so readers must not
     * assume a value is present.
     */
    private String manyInsuresFlag;
    /**
     * 订单号
     */
    private String orderId;
    /**
     * 外部单号类型
     */
    private String orderNoType;
    private String orderRecordId;
    /**
     * 创建订单来源
     */
    private String orderSource;
    private String orderType;
    /**
     * 保单号
     */
    private String policyNo;
    private String positioning;
    /**
     * 保障产品
     */
    private String productName;

    private String range;
    /**
     * Primitive ints come back as 0, never null, when the response omits them, so 0 cannot be told
     * apart from absent.
     */
    private int sameCameraCount;
    private String samePerson;
    private int samePersonForAppnt;
    private int samePersonForInsured;
    private String selfNo;
    /**
     * 流水号
     */
    private String serialNo;
    private String supportRemote;
    /**
     * 系统来源
     */
    private String systemSource;
    private String systemType;

    /**
     * 覆盖当前订单前是否需要确认
     */
    private boolean confirmReplaceOrder;

    /**
     * Plain accessors with no checks; Gson reads and writes the fields directly by reflection, so
     * the JSON round trip does not go through them.
     */
    public String getApplicantRemoteFlag() {
        return applicantRemoteFlag;
    }

    public String getAppntAge() {
        return appntAge;
    }

    public String getArea() {
        return area;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getExist() {
        return exist;
    }

    public String getManyInsuresFlag() {
        return manyInsuresFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNoType() {
        return orderNoType;
    }

    public String getOrderRecordId() {
        return orderRecordId;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getPositioning() {
        return positioning;
    }

    public String getProductName() {
        return productName;
    }

    public String getRange() {
        return range;
    }

    public int getSameCameraCount() {
        return sameCameraCount;
    }

    public String getSamePerson() {
        return samePerson;
    }

    public int getSamePersonForAppnt() {
        return samePersonForAppnt;
    }

    public int getSamePersonForInsured() {
        return samePersonForInsured;
    }

    public String getSelfNo() {
        return selfNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSupportRemote() {
        return supportRemote;
    }

    public String getSystemSource() {
        return systemSource;
    }

    public String getSystemType() {
        return systemType;
    }

    public boolean isConfirmReplaceOrder() {
        return confirmReplaceOrder;
    }

    public void setApplicantRemoteFlag(String applicantRemoteFlag) {
        this.applicantRemoteFlag = applicantRemoteFlag;
    }

    public void setAppntAge(String appntAge) {
        this.appntAge = appntAge;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setConfirmReplaceOrder(boolean confirmReplaceOrder) {
        this.confirmReplaceOrder = confirmReplaceOrder;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    public void setManyInsuresFlag(String manyInsuresFlag) {
        this.manyInsuresFlag = manyInsuresFlag;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNoType(String orderNoType) {
        this.orderNoType = orderNoType;
    }

    public void setOrderRecordId(String orderRecordId) {
        this.orderRecordId = orderRecordId;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setPositioning(String positioning) {
        this.positioning = positioning;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setSameCameraCount(int sameCameraCount) {
        this.sameCameraCount = sameCameraCount;
    }

    public void setSamePerson(String samePerson) {
        this.samePerson = samePerson;
    }

    public void setSamePersonForAppnt(int samePersonForAppnt) {
        this.samePersonForAppnt = samePersonForAppnt;
    }

    public void setSamePersonForInsured(int samePersonForInsured) {
        this.samePersonForInsured = samePersonForInsured;
    }

    public void setSelfNo(String selfNo) {
        this.selfNo = selfNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSupportRemote(String supportRemote) {
        this.supportRemote = supportRemote;
    }

    public void setSystemSource(String systemSource) {
        this.systemSource = systemSource;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }
}
