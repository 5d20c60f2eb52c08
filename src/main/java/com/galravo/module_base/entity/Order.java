/*
 * Holds one order's attributes and converts them to and from a JSON string. json2Order parses a
 * string into a new Order through the chained setters, and order2Json reads the getters back into
 * a JSON object under the same key constants. Several int fields are reached through is-methods
 * that compare them with a fixed code, while others are returned as raw ints under is- names. The
 * video list and the checked flag live only in memory and take no part in either conversion.
 */
package com.galravo.module_base.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Order implements Serializable {
    /**
     * Key names shared by json2Order and order2Json; changing a value changes the JSON format in
     * both directions, so text written under an old key would read back as defaults.
     */
    public static final String CUSTOMER_NAME_STR = "customerName";
    public static final String PRODUCT_NAME_STR = "productName";
    public static final String ORDER_ID_STR = "orderId";
    public static final String CREATE_TIME_STR = "createTime";
    public static final String ORDER_RECORD_ID_STR = "orderRecordId";
    public static final String ORDER_NO_TYPE_STR = "orderNoType";
    public static final String ORG_HESITATE_STATUS_STR = "orgHesitateStatus";
    public static final String SIGH_WAY_STR = "signWay";
    public static final String SIGH_PLACE_STR = "avallSignPlace";
    public static final String ORDER_TYPE_STR = "orderType";
    public static final String BUSINESS_TYPE_STR = "businessType";
    public static final String SELF_NO_STR = "selfNo";
    public static final String POSITION_STR = "positioning";
    public static final String RANGE_STR = "range";
    public static final String AREA_STR = "area";
    public static final String SHARE_FLAG_STR = "shareFlag";
    public static final String POLICY_NO_STR = "policyNo";
    public static final String SYSTEM_SOURCE = "systemSource";
    public static final String ORDER_SOURCE = "orderSource";
    public static final String QUOTA_TYPE = "quotaType";
    public static final String SYSTEM_TYPE_STR = "systemType";
    public static final String SUPPORT_REMOTE_STR = "supportRemote";
    public static final String APPLICATION_REMOTE_STR = "applicantRemoteFlag";
    public static final String VERSION_CODE = "versionCode";
    public static final String IS_ORDER_AVAILABLE_STR = "isOrderAvailable";
    public static final String MANY_INSURES_STR = "manyInsuresFlag";
    public static final String SAME_PERSON_STR = "samePerson";
    public static final String SAME_PERSON_FOR_APPNT = "samePersonForAppnt";
    public static final String SAME_PERSON_FOR_INSURED = "samePersonForInsured";
    public static final String SAME_CAMERA_COUNT = "sameCameraCount";
    public static final String POSITIONING_STR = "positioning";
    /**
     * After json2Order these strings are never null, because optString gives "" for a missing key;
     * order2Json leaves a key out of its output when the matching field is null.
     */
    private String customerName, orderId, createTime, productName, signPlace, shareFlag, policyNo, systemSource, orderSource, quotaType, selfNo, range;
    private long orderRecordId;
    /**
     * checked is touched only by setChecked and isChecked; openAddressWatermark is kept as a
     * boolean but travels in JSON as the number 1 or 2.
     */
    private boolean checked, supportRemote, openAddressWatermark;
    /**
     * Raw codes that the boolean helpers below compare with fixed values, for example orderType 3,
     * signWay 3 and orderNoType 2; each is 0 when its key is missing from the parsed JSON.
     */
    private int signWay, orderType, businessType, isSamePerson, samePersonForAppnt, samePersonForInsured, sameCameraCount, area, systemType, isSingleInsuredPerson, orderNoType, isApplicantRemoteSupported, orgHesitateStatus;
    private boolean isOrderAvailable;
    /**
     * Starts as an empty list, so getVideoList returns null only if setVideoList was given null.
     */
    private List<Video> videoList = new ArrayList<>();
    /**
     * Written by order2Json but never read by json2Order, so it is lost on a round trip unless set
     * again through setVideoList's neighbour setVersionCode.
     */
    private String versionCode;
    /**
     * Raw positioning code; isNeed2Locate turns it into a boolean that is true only for 1.
     */
    private int isNeed2Locate;

    /**
     * Builds a new Order by chaining setters that each return this. Missing keys give "" for
     * strings, 0 for numbers and false for booleans, except orgHesitateStatus, which becomes 1.
     * For example {"orderType":3,"signWay":3} gives an order where isOrderOfBaoQuan and
     * isRemoteOrder are true, and isOrgHesitateOpen is true as well because of that default.
     */
    public static Order json2Order(String str) {
        Order order;
        try {
            JSONObject obj = new JSONObject(str);
            order = new Order()
                    .setCustomerName(obj.optString(CUSTOMER_NAME_STR))
                    .setProductName(obj.optString(PRODUCT_NAME_STR))
                    .setOrderId(obj.optString(ORDER_ID_STR))
                    .setCreateTime(obj.optString(CREATE_TIME_STR))
                    .setOrderRecordId(obj.optLong(ORDER_RECORD_ID_STR))
                    .setOrderNoType(obj.optInt(ORDER_NO_TYPE_STR))
                    .setSupportRemote(obj.optBoolean(SUPPORT_REMOTE_STR, false))
                    .setOrgHesitateStatus(obj.optInt(ORG_HESITATE_STATUS_STR, 1))
                    .setSignWay(obj.optInt(SIGH_WAY_STR))
                    .setSignPlace(obj.optString(SIGH_PLACE_STR))
                    .setOrderType(obj.optInt(ORDER_TYPE_STR))
                    .setBusinessType(obj.optInt(BUSINESS_TYPE_STR))
                    .setSelfNo(obj.optString(SELF_NO_STR))
                    .setOpenAddressWatermark(obj.optInt(POSITION_STR) == 1)
                    .setIsNeed2Locate(obj.optInt(POSITIONING_STR))
                    .setRange(obj.optString(RANGE_STR))
                    .setArea(obj.optInt(AREA_STR))
                    .setShareFlag(obj.optString(SHARE_FLAG_STR))
                    .setPolicyNo(obj.optString(POLICY_NO_STR))
                    .setSystemSource(obj.optString(SYSTEM_SOURCE))
                    .setOrderSource(obj.optString(ORDER_SOURCE))
                    .setQuotaType(obj.optString(QUOTA_TYPE))
                    .setSystemType(obj.optInt(SYSTEM_TYPE_STR))
                    .setApplicantRemoteSupported(obj.optInt(APPLICATION_REMOTE_STR))
                    .setSingleInsuredPerson(obj.optInt(MANY_INSURES_STR))
                    .setSamePerson(obj.optInt(SAME_PERSON_STR))
                    .setSamePersonForAppnt(obj.optInt(SAME_PERSON_FOR_APPNT))
                    .setSamePersonForInsured(obj.optInt(SAME_PERSON_FOR_INSURED))
                    .setSameCameraCount(obj.optInt(SAME_CAMERA_COUNT))
                    .setOrderAvailable(obj.optBoolean(IS_ORDER_AVAILABLE_STR));
        } catch (JSONException e) {
            // Text that is not a JSON object is reported only as a null result, so callers must
            // check for null before using the order.
            order = null;
        }
        return order;
    }

    /**
     * Writes each field through its getter under its key constant and returns the JSON text. Flags
     * are encoded as numbers: openAddressWatermark and isNeed2Locate give 1 when true and 2
     * otherwise, and isSamePerson gives 1 or 0, so a stored samePerson code other than 1 is
     * written as 0. The int-returning is-methods are written as their raw values. A null order
     * throws NullPointerException, which the JSONException handler does not catch.
     */
    public static String order2Json(Order order) {
        String res;
        try {
            res = new JSONObject()
                    .put(CUSTOMER_NAME_STR, order.getCustomerName())
                    .put(PRODUCT_NAME_STR, order.getProductName())
                    .put(ORDER_ID_STR, order.getOrderId())
                    .put(CREATE_TIME_STR, order.getCreateTime())
                    .put(ORDER_RECORD_ID_STR, order.getOrderRecordId())
                    .put(ORDER_NO_TYPE_STR, order.getOrderNoType())
                    .put(SUPPORT_REMOTE_STR, order.isSupportRemote())
                    .put(ORG_HESITATE_STATUS_STR, order.getOrgHesitateStatus())
                    .put(SIGH_WAY_STR, order.getSignWay())
                    .put(SIGH_PLACE_STR, order.getSignPlace())
                    .put(ORDER_TYPE_STR, order.getOrderType())
                    .put(BUSINESS_TYPE_STR, order.getBusinessType())
                    .put(SELF_NO_STR, order.getSelfNo())
                    .put(POSITION_STR, order.isOpenAddressWatermark() ? 1 : 2)
                    .put(POSITIONING_STR, order.isNeed2Locate() ? 1 : 2)
                    .put(RANGE_STR, order.getRange())
                    .put(AREA_STR, order.getArea())
                    .put(SHARE_FLAG_STR, order.getShareFlag())
                    .put(VERSION_CODE, order.getVersionCode())
                    .put(POLICY_NO_STR, order.getPolicyNo())
                    .put(SYSTEM_SOURCE, order.getSystemSource())
                    .put(ORDER_SOURCE, order.getOrderSource())
                    .put(QUOTA_TYPE, order.getQuotaType())
                    .put(SYSTEM_TYPE_STR, order.getSystemType())
                    .put(APPLICATION_REMOTE_STR, order.isApplicantRemoteSupported())
                    .put(MANY_INSURES_STR, order.isSingleInsuredPerson())
                    .put(SAME_PERSON_STR, order.isSamePerson() ? 1 : 0)
                    .put(IS_ORDER_AVAILABLE_STR, order.isOrderAvailable())
                    .put(SAME_PERSON_FOR_APPNT, order.isSamePersonForAppnt())
                    .put(SAME_PERSON_FOR_INSURED, order.isSamePersonForInsured())
                    .put(SAME_CAMERA_COUNT, order.getSameCameraCount())
                    .toString();
        } catch (JSONException e) {
            // A JSONException gives null rather than a partly built string.
            res = null;
        }
        return res;
    }

    //videoIndex 最大的那一个
    public Video getLatestVideo() {
        List<Video> videos = getVideoList();
        // Sorts the order's own list in place, largest index first, so later callers of
        // getVideoList see the list in this new order.
        Collections.sort(videos, (o1, o2) -> (int) (o2.getVideoIndex() - o1.getVideoIndex()));
        // An empty list makes get(0) throw IndexOutOfBoundsException, and a null list set through
        // setVideoList fails earlier, in the sort.
        return videos.get(0);
    }

    public int getArea() {
        return area;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderNoType() {
        return orderNoType;
    }

    public long getOrderRecordId() {
        return orderRecordId;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrgHesitateStatus() {
        return orgHesitateStatus;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getQuotaType() {
        return quotaType;
    }

    public String getRange() {
        return range;
    }

    public int getSameCameraCount() {
        return sameCameraCount;
    }

    public String getSelfNo() {
        return selfNo;
    }

    public String getShareFlag() {
        return shareFlag;
    }

    public String getSignPlace() {
        return signPlace;
    }

    public int getSignWay() {
        return signWay;
    }

    public String getSystemSource() {
        return systemSource;
    }

    public int getSystemType() {
        return systemType;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public List<Video> getVideoList() {
        return videoList;
    }

    /**
     * Returns the raw code from the applicantRemoteFlag key, not a boolean; callers compare it
     * themselves.
     */
    public int isApplicantRemoteSupported() {
        return isApplicantRemoteSupported;
    }

    /**
     * 是否要检测地址逻辑
     */
    public boolean isCheckAddress() {
        // Only area 2 turns the check off; 0, the value a missing key parses to, keeps it on.
        return area != 2;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * True only for businessType 1, so an order parsed without that key (0) does not count.
     */
    public boolean isEApp() {
        return businessType == 1;
    }


    /**
     * 是否需要定位(1:位置绑定，2:位置不绑定)
     */
    public boolean isNeed2Locate() {
        // A missing key parses to 0, which also gives false here.
        return isNeed2Locate == 1;
    }

    public boolean isOpenAddressWatermark() {
        return openAddressWatermark;
    }

    public boolean isOrderAvailable() {
        return isOrderAvailable;
    }


    /**
     * 保全订单
     */
    public boolean isOrderOfBaoQuan() {
        return orderType == 3;
    }

    public boolean isOrgHesitateOpen() {
        // Because json2Order defaults the status to 1, an order parsed without this key reports
        // open.
        return 1 == orgHesitateStatus;
    }

    public boolean isPaperOrder() {
        return orderNoType == 2;
    }

    public boolean isRemoteOrder() {
        return signWay == 3;
    }

    public boolean isSamePerson() {
        // Only 1 is true; order2Json writes this result back as 1 or 0, not the stored code.
        return isSamePerson == 1;
    }

    /**
     * Raw code, written back unchanged by order2Json under samePersonForAppnt.
     */
    public int isSamePersonForAppnt() {
        return samePersonForAppnt;
    }

    public int isSamePersonForInsured() {
        return samePersonForInsured;
    }

    /**
     * Raw code read from the manyInsuresFlag key and written back under the same key.
     */
    public int isSingleInsuredPerson() {
        return isSingleInsuredPerson;
    }

    public boolean isSupportRemote() {
        return supportRemote;
    }

    /**
     * Setters return this so json2Order can chain them in one expression; setChecked returns
     * nothing and cannot join such a chain.
     */
    public Order setApplicantRemoteSupported(int applicantRemoteSupported) {
        isApplicantRemoteSupported = applicantRemoteSupported;
        return this;
    }

    public Order setArea(int area) {
        this.area = area;
        return this;
    }

    public Order setBusinessType(int businessType) {
        this.businessType = businessType;
        return this;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Order setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public Order setCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public Order setIsNeed2Locate(int isNeed2Locate) {
        this.isNeed2Locate = isNeed2Locate;
        return this;
    }

    /**
     * json2Order passes true only when the positioning value is 1.
     */
    public Order setOpenAddressWatermark(boolean openAddressWatermark) {
        this.openAddressWatermark = openAddressWatermark;
        return this;
    }

    public Order setOrderAvailable(boolean orderAvailable) {
        isOrderAvailable = orderAvailable;
        return this;
    }

    public Order setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public Order setOrderNoType(int orderNoType) {
        this.orderNoType = orderNoType;
        return this;
    }

    public Order setOrderRecordId(long orderRecordId) {
        this.orderRecordId = orderRecordId;
        return this;
    }

    public Order setOrderSource(String orderSource) {
        this.orderSource = orderSource;
        return this;
    }

    public Order setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public Order setOrgHesitateStatus(int orgHesitateStatus) {
        this.orgHesitateStatus = orgHesitateStatus;
        return this;
    }

    public Order setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
        return this;
    }

    public Order setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public Order setQuotaType(String quotaType) {
        this.quotaType = quotaType;
        return this;
    }

    public Order setRange(String range) {
        this.range = range;
        return this;
    }

    public Order setSameCameraCount(int sameCameraCount) {
        this.sameCameraCount = sameCameraCount;
        return this;
    }

    public Order setSamePerson(int samePerson) {
        isSamePerson = samePerson;
        return this;
    }

    public Order setSamePersonForAppnt(int samePersonForAppnt) {
        this.samePersonForAppnt = samePersonForAppnt;
        return this;
    }

    public Order setSamePersonForInsured(int samePersonForInsured) {
        this.samePersonForInsured = samePersonForInsured;
        return this;
    }

    public Order setSelfNo(String selfNo) {
        this.selfNo = selfNo;
        return this;
    }

    public Order setShareFlag(String shareFlag) {
        this.shareFlag = shareFlag;
        return this;
    }

    public Order setSignPlace(String signPlace) {
        this.signPlace = signPlace;
        return this;
    }

    public Order setSignWay(int signWay) {
        this.signWay = signWay;
        return this;
    }

    public Order setSingleInsuredPerson(int singleInsuredPerson) {
        isSingleInsuredPerson = singleInsuredPerson;
        return this;
    }

    public Order setSupportRemote(boolean supportRemote) {
        this.supportRemote = supportRemote;
        return this;
    }

    public Order setSystemSource(String systemSource) {
        this.systemSource = systemSource;
        return this;
    }

    public Order setSystemType(int systemType) {
        this.systemType = systemType;
        return this;
    }

    /**
     * The only place versionCode gets a value, since json2Order never sets it.
     */
    public Order setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show here
     * and getLatestVideo sorts that same list.
     */
    public Order setVideoList(List<Video> videoList) {
        this.videoList = videoList;
        return this;
    }
}
