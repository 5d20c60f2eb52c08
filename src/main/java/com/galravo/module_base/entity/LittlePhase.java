/*
 * Holds the data of one little phase of a recording flow as a mutable bean whose setters mostly
 * return this, so calls can chain, and converts it to and from a flat JSON object.
 * childPhase2JsonObject writes each field under a string key declared at the top and nests two
 * optional file-info objects; json2ChildPhase parses a JSON string back through the same setters
 * with opt* reads, so missing keys become 0, empty strings or null file info. Several CA keys are
 * the same strings as other keys, so the order of writes decides which value the JSON keeps. Photo
 * file names build up in a comma-separated buffer that skips duplicates. Sequence, merge and
 * last-one fields stay in memory only and drive the navigation and merge helpers.
 */
package com.galravo.module_base.entity;

import android.text.TextUtils;

import com.galravo.module_recording.module_remote.entity.RemoteCAInfo;
import com.galravo.module_recording.module_remote.entity.RemoteFileInfo;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable for Java object serialization; the JSON format built below is separate
 * and carries only the fields those two methods list.
 */
public class LittlePhase implements Serializable {
    public static final int LITTLE_PHASE_ID_PHOTO_CODE_NEGATIVE = 1;
    public static final int LITTLE_PHASE_ID_PHOTO_CODE_POSITIVE = 2;
    public static final int LITTLE_PHASE_CARD_TYPE_CODE_OTHER = 3;
    /**
     * Being public, this is the one JSON key that other classes can use directly;
     * childPhase2JsonObject and json2ChildPhase both read and write signOcrType under it.
     */
    public static final String SIGN_OCR_TYPE_STR = "signOcrType";//签名OCR类型
    /**
     * Result codes run from 0 to 3; a JSON without littlePhaseResultCode decodes through optInt to
     * 0, which is the same value as LITTLE_PHASE_RESULT_CODE_UNDO.
     */
    public static final int LITTLE_PHASE_RESULT_CODE_UNDO = 0;//未进行
    public static final int LITTLE_PHASE_RESULT_CODE_POSITIVE = 1;
    public static final int LITTLE_PHASE_RESULT_CODE_NEGATIVE = 2;
    public static final int LITTLE_PHASE_RESULT_CODE_ARTIFICIAL = 3;//小阶段结果类型：3-转人工
    /**
     * JSON key strings; each is paired with one field in both childPhase2JsonObject and
     * json2ChildPhase, so changing a string changes the stored format and makes JSON written
     * before the change decode that field to 0 or an empty string.
     */
    private static final String LITTLE_PHASE_BEGIN_TIME_STR = "littlePhaseBeginTime";//小阶段开始时间戳
    private static final String LITTLE_PHASE_END_TIME_STR = "littlePhaseEndTime";//小阶段结束时间戳
    private static final String LITTLE_PHASE_RESULT_CODE_STR = "littlePhaseResultCode";//小阶段执行结果状态
    private static final String LITTLE_PHASE_PHOTO_RESULT_CODE_STR = "littlePhasePhotoResultCode";//照片识别结果状态
    private static final String LITTLE_PHASE_RESULT_MSG_STR = "littlePhaseResultMsg";//小阶段结果描述信息
    private static final String LITTLE_PHASE_NUM_STR = "littlePhaseNum";//小阶段顺序位
    private static final String LITTLE_PHASE_TYPE_STR = "littlePhaseType";//小阶段类型
    private static final String LITTLE_PHASE_FILE_TYPE_STR = "littlePhaseFileType";//小阶段 阅读有关类小阶段 文件类型

    private static final String LITTLE_PHASE_ID_CARD_TYPE_STR = "littlePhaseIdCardType";//小阶段 识别有关图片小阶段 类型

    private static final String LITTLE_PHASE_ID_CARD_OCR_SWITCH_STR = "littlePhaseIdCardOcrSwitch";//小阶段 身份证OCR校验开关
    private static final String LITTLE_PHASE_TITLE_STR = "littlePhaseTitle";//小阶段 标题
    private static final String LITTLE_PHASE_TTS_CONTENT_STR = "littlePhaseTtsContent";//小阶段 主播内容
    private static final String LITTLE_PHASE_MP3_NAME_STR = "littlePhaseMp3Name";//小阶段 完整的主播音频名称文件名

    private static final String LITTLE_PHASE_IMAGE_NAME_ARRAY_STR = "littlePhaseImageNameArray";//小阶段 有关照片存储文件名组 集合字符串 文件名之间用“,”分隔
    private static final String LITTLE_PHASE_RECOGNIZE_FAILURE_IMAGE_NAME_ARRAY_STR = "recognizeFailureImageNameArray";//小阶段 照片识别失败图片名称

    private static final String LITTLE_PHASE_TTS_BEGIN_TIME_STR = "littlePhaseTtsBeginTime";//小阶段 主播播放开始时间戳
    private static final String LITTLE_PHASE_TTS_END_TIME_STR = "littlePhaseTtsEndTime";//小阶段 主播播放结束时间戳

    private static final String LITTLE_PHASE_PHOTO_SAVE_TIME_STR = "littlePhasePhotoSaveTime";//小阶段 照片保存耗时
    private static final String LITTLE_PHASE_TTS_FINISH_TIME_STR = "littlePhaseTTsFinishTime";//小阶段 主播播放完毕时间戳
    private static final String OSBP_ID_STR = "osbpId";//机构业务流水编号
    private static final String OSLP_ID_STR = "oslpId";//机构小阶段流水编号
    private static final String PASSED_BY_MACHINE_STR = "passedByMachine";//机器核验是否通过
    private static final String PRODUCT_CODE = "productCode";//产品编码
    private static final String REMOTE_NAME_STR = "remoteName";//远程电子签名名称
    private static final String LITTLE_PHASE_IP_NO_STR = "ipno";//投保人有关ipno
    /**
     * Holds "idCard", the same string as ID_CARD_STR, and the next constant holds "name", the same
     * string as LITTLE_PHASE_NAME_STR; one JSON key holds one value, so the CA fields and
     * idCardNum/name share those slots.
     */
    private static final String LITTLE_PHASE_CA_ID_NUM_STR = "idCard";//ca证件号码
    private static final String LITTLE_PHASE_CA_NAME_STR = "name";//ca姓名
    /**
     * These five CA keys hold the same strings as REMOTE_SIGNATURE_RISK_PROMPT_STR,
     * REMOTE_SIGNATURE_PROMPT_STR, REMOTE_SIGNATURE_OBJECT_STR, REMOTE_SIGNATURE_TYPE_STR and
     * REMOTE_SIGNATURE_METHOD_STR, so RemoteCAInfo and the remote-signature fields are written to
     * and read from the same keys.
     */
    private static final String LITTLE_PHASE_CA_SIGNATURE_RISK_PROMPT_STR = "remoteSignatureRiskPrompt";//ca签名风险提示语
    private static final String LITTLE_PHASE_CA_SIGNATURE_PROMPT_STR = "remoteSignaturePrompt";//ca签名提示语
    private static final String LITTLE_PHASE_CA_SIGNATURE_TARGET_STR = "remoteSignatureObject";//ca签名对象
    private static final String LITTLE_PHASE_CA_SIGNATURE_TYPE_STR = "remoteSignatureType";//ca签名类型
    private static final String LITTLE_PHASE_CA_SIGNATURE_WAY_STR = "remoteSignatureMethod";//ca签名方式
    /**
     * Key of the nested object built from remoteFileInfo; the url, total, title and resolution
     * keys below name that nested object's members and are reused unchanged for the
     * remoteLittlePhaseFileInfo object.
     */
    private static final String LITTLE_PHASE_FILE_INFO_STR = "littlePhaseFileInfo";//远程文件信息
    private static final String LITTLE_PHASE_FILE_INFO_URL_STR = "url";//远程文件地址
    private static final String LITTLE_PHASE_FILE_INFO_TOTAL_STR = "total";//远程文件总页数
    private static final String LITTLE_PHASE_FILE_INFO_TITLE_STR = "title";//远程文件标题
    private static final String LITTLE_PHASE_FILE_INFO_RESOLUTION_STR = "resolution";//远程文件分辨率
    private static final String REMOTE_LITTLE_PHASE_FILE_INFO_STR = "remoteLittlePhaseFileInfo";//远程文件信息
    private static final String LITTLE_PHASE_AI_RECOGNIZE_SUCCESS_TIME = "aiRecognizeSuccessTime";//照片ai识别总耗时
    private static final String LITTLE_PHASE_APPLICANT_NAME = "applicantName";//用户姓名
    private static final String LITTLE_PHASE_APPLICANT_CARD_TYPE = "applicantIdCardType";//证件类型
    private static final String LITTLE_PHASE_APPLICANT_CARD_NUMBER = "applicantIdCard";//证件号码
    private static final String LITTLE_PHASE_USER_AGE = "age";//用户年龄
    private static final String LITTLE_PHASE_ANSWER_STR = "littlePhaseAnswer";// 小阶段 语音识别文本
    private static final String H5_URL = "h5Url";// h5链接
    private static final String REMOTE_SIGNATURE_METHOD_STR = "remoteSignatureMethod";//远程电子签名方式
    private static final String REMOTE_SIGNATURE_TYPE_STR = "remoteSignatureType";//远程电子签名类型
    private static final String REMOTE_SIGNATURE_PROMPT_STR = "remoteSignaturePrompt";//远程电子签名提示
    private static final String REMOTE_SIGNATURE_RISK_PROMPT_STR = "remoteSignatureRiskPrompt";//远程电子签名风险提示
    private static final String REMOTE_SIGNATURE_OBJECT_STR = "remoteSignatureObject";//远程电子签名对象
    private static final String LITTLE_PHASE_NAME_STR = "name";//用户名
    private static final String REMOTE_ID_NUM_STR = "remoteIdNum";//远程电子签名证件号码
    private static final String REMOTE_ID_TYPE_STR = "remoteIdType";//远程电子签名证件类型
    private static final String REMOTE_VERIFICATION_METHOD_STR = "remoteVerificationMethod";//远程电子签名验证方式
    private static final String OFFLINE_SIGNATURE_METHOD_STR = "offlineSignatureMethod";//离线电子签名方式
    private static final String OFFLINE_SIGNATURE_TYPE_STR = "offlineSignatureType";//离线电子签名类型
    private static final String OFFLINE_SIGNATURE_PROMPT_STR = "offlineSignaturePrompt";//离线电子签名提示
    private static final String OFFLINE_SIGNATURE_RISK_PROMPT_STR = "offlineSignatureRiskPrompt";//离线电子签名风险提示
    private static final String OFFLINE_SIGNATURE_OBJECT_STR = "offlineSignatureObject";//离线电子签名对象
    private static final String OFFLINE_NAME_STR = "offlineName";//离线电子签名名称
    private static final String OFFLINE_ID_NUM_STR = "offlineIdNum";//离线电子签名证件号码
    private static final String OFFLINE_ID_TYPE_STR = "offlineIdType";//离线电子签名证件类型
    private static final String OFFLINE_VERIFICATION_METHOD_STR = "offlineVerificationMethod";//离线电子签名验证方式
    /**
     * Most key strings match their field names; ID_CARD_FRONT_BACK_URL is the exception by
     * constant name, holding "salesCertUrl" and being paired with getIdCardFrontBackUrl and
     * setIdCardFrontBackUrl, which both act on salesCertUrl.
     */
    private static final String OFF_LINE_FILE_NAME_STR = "offlineFileName";
    private static final String OFF_LINE_ORIGINAL_FILE_NAME_STR = "offlineOriginalFileName";
    private static final String REMOTE_FILE_NAME_STR = "remoteFileName";
    private static final String REMOTE_ORIGINAL_FILE_NAME_STR = "remoteOriginalFileName";
    private static final String USER_ROLE_STR = "userRole";
    private static final String ID_CARD_STR = "idCard";
    private static final String ID_CARD_TYPE_STR = "idCardType";
    private static final String SALES_LICENSE_URL = "salesLicenseUrl";
    private static final String ID_CARD_FRONT_BACK_URL = "salesCertUrl";
    /**
     * The JSON key "filePopup" carries fileShow; isFileShow turns that int into a boolean.
     */
    private static final String FILE_SHOW_STR = "filePopup";
    private static final String PDF_FILE_NAME_STR = "pdfFileName";
    /**
     * Times and durations are kept as int, so their range ends near 2.1 billion: enough for epoch
     * seconds, not for epoch milliseconds.
     */
    private int littlePhaseBeginTime;//小阶段开始时间戳
    private int littlePhaseEndTime;//小阶段结束时间戳
    private int littlePhaseResultCode;//小阶段执行结果状态
    private int littlePhasePhotoResultCode;//照片识别结果状态
    private String littlePhaseResultMsg;//小阶段结果描述信息
    private int littlePhaseNum;//小阶段顺序位
    private int littlePhaseType;//小阶段类型
    private int littlePhaseFileType;//小阶段 阅读有关类小阶段 文件类型
    private int littlePhaseIdCardType;//小阶段 识别有关图片小阶段 类型
    private int littlePhaseIdCardOcrSwitch;//小阶段 身份证OCR校验开关
    /**
     * Read by getNextPhaseSequence and getPreviousPhaseSequence; it is not written to JSON, so a
     * bean from json2ChildPhase starts at 0.
     */
    private int littlePhaseSequence; //小阶段顺序值
    private String littlePhaseAnswer;// 小阶段 语音识别文本
    private String h5Url;//h5链接
    private String littlePhaseTitle;//小阶段 标题
    private String littlePhaseTtsContent;//小阶段 主播内容
    /**
     * childPhase2JsonObject reads this without a null check, so it must be set before serializing;
     * json2ChildPhase always sets a new RemoteCAInfo.
     */
    private RemoteCAInfo remoteCAInfo;//远程ca信息
    private int littlePhaseStatus; //小阶段状态
    private String pdfFileName;//pdf文件名
    private String pdfFileUrl;//pdf文件地址
    private String pdfBaseUrl;//pdf基础地址
    private String littlePhaseMp3Name;//小阶段 完整主播音频文件名
    /**
     * Starts as an empty buffer rather than null, so getLittlePhaseImageNameArray always returns a
     * string and addLittlePhaseImageNameToArray can test its length right away.
     */
    private StringBuffer littlePhaseImageNameArray = new StringBuffer();//小阶段 有关照片存储文件名组 集合字符串 文件名之间用“,”分隔；
    /**
     * Comma-separated like the image name buffer; the List overload of the setter builds it by
     * joining names with ",".
     */
    private String recognizeFailureImageNameArray;//小阶段 照片识别失败图片名称
    private int aiRecognizeSuccessTime;
    private int littlePhaseTtsBeginTime;//小阶段 主播播放开始时间戳
    private int littlePhaseTtsEndTime;//小阶段 主播播放完毕时间戳
    private int littlePhasePhotoSaveTime;//小阶段 照片保存耗时
    private String osbpId;
    private String oslpId;
    private int littlePhaseTTsFinishTime;//小阶段 主播播放完毕时间戳
    /**
     * An int even though its getter is named isPassedByMachine; it is written to and read from
     * JSON as a number.
     */
    private int passedByMachine;//机器核验是否通过
    private String productCode;//产品编码
    private String salesLicenseUrl;//销售人员执业证书正面
    /**
     * Reached only through getIdCardFrontBackUrl and setIdCardFrontBackUrl, and stored under the
     * "salesCertUrl" key.
     */
    private String salesCertUrl;//销售人员执业证书的正反面
    private int remoteSignatureMethod;//电子签名方式
    private int offlineSignatureMethod;//电子签名方式
    private int remoteSignatureType;//电子签名类型
    private int offlineSignatureType;//电子签名类型
    private String remoteSignaturePrompt;//电子签名提示
    private String offlineSignaturePrompt;//电子签名提示
    private String remoteSignatureRiskPrompt;//电子签名风险提示
    private String offlineSignatureRiskPrompt;//电子签名风险提示
    private int remoteSignatureObject;//电子签名对象
    private int offlineSignatureObject;//电子签名对象
    private String remoteName;//远程电子签名名称
    private String offlineName;//离线电子签名名称
    private String remoteIdNum;//远程电子签名证件号码
    private String offlineIdNum;//离线电子签名证件号码
    /**
     * Its getter returns "1" in place of an empty string; because the getter calls isEmpty, the
     * field must not be null when it is read.
     */
    private String remoteIdType;//远程电子签名证件类型
    private String offlineIdType;//离线电子签名证件类型
    private int remoteVerificationMethod;//远程电子签名验证方式
    private int offlineVerificationMethod;//离线电子签名验证方式
    private String idCardNum;//投保人有关证件号码
    private int idCardType;//投保人有关证件类型
    /**
     * getUserRoleStr maps 1 to 4 to display text; any other value gives an empty string.
     */
    private int userRole;//投保人有关用户角色(1:业务员；2:投保人；3:被保险人；4:法定监护人)
    private String name;//投保人有关用户名
    private int age;//投保人有关年龄
    private String ipNo;//投保人有关ipno
    private String applicantName;//投保人姓名
    private int applicantIdCardType;//投保人身份证类型
    private String applicantIdCard;//投保人身份证号码
    /**
     * isFileShow is true only for exactly 1; any other value, including 2 or -1, counts as not
     * shown.
     */
    private int fileShow;//是否阅读弹窗文件 0-不展示 1-展示
    private String remoteOriginalFileName;//远程电子签名的原始文件名称
    private String offlineOriginalFileName;//离线电子签名的原始文件名称
    private String remoteFileName;
    private String offlineFileName;
    private int signOcrType;//签名OCR类型
    /**
     * Kept in memory only; json2ChildPhase does not set it, so a decoded bean starts at 0.
     */
    private int executeTimes = 0;//小阶段执行次数 默认值 为0
    /**
     * Read only through isNonMergedPhase, isFirstMergedPhase, isMiddleMergedPhase and
     * isLastMergedPhase; a value outside 0 to 3 makes all four return false.
     */
    private int merged;//合并小阶段标记 0 不合并 1 合并首 2 合并中间 3 合并尾
    /**
     * Starts at -1 rather than 0, so a value that was never set can be told apart from an explicit
     * 0; not written to JSON.
     */
    private int localOcrFlag = -1;
    /**
     * When true, getNextPhaseSequence returns the current sequence instead of moving forward; not
     * written to JSON, so it is false after decoding.
     */
    private boolean isLastOne;
    private int identityNum;
    /**
     * Either file-info field may be null; childPhase2JsonObject then leaves its nested key out and
     * json2ChildPhase restores null.
     */
    private RemoteFileInfo remoteFileInfo;//文件信息
    private RemoteFileInfo remoteLittlePhaseFileInfo;//文件信息

    /**
     * 其他小阶段 字段转json
     *
     * @param littlePhaseBean 其他小阶段 bean
     * @return json，转换失败时返回 null
     */
    public static JSONObject childPhase2JsonObject(LittlePhase littlePhaseBean) {
        // Values are put one by one under their keys; a later put under the same key replaces the
        // earlier value, and a put with a null value removes the key, as Android's JSONObject
        // defines.
        try {
            JSONObject mObj = new JSONObject();
            mObj.put(LITTLE_PHASE_BEGIN_TIME_STR, littlePhaseBean.getLittlePhaseBeginTime());
            mObj.put(LITTLE_PHASE_END_TIME_STR, littlePhaseBean.getLittlePhaseEndTime());
            mObj.put(LITTLE_PHASE_RESULT_CODE_STR, littlePhaseBean.getLittlePhaseResultCode());
            mObj.put(LITTLE_PHASE_PHOTO_RESULT_CODE_STR, littlePhaseBean.getLittlePhasePhotoResultCode());

            // A null message removes the key instead of storing JSON null; json2ChildPhase then
            // reads it back as an empty string through optString. The same applies to every String
            // field written here.
            mObj.put(LITTLE_PHASE_RESULT_MSG_STR, littlePhaseBean.getLittlePhaseResultMsg());
            mObj.put(LITTLE_PHASE_NUM_STR, littlePhaseBean.getLittlePhaseNum());
            mObj.put(LITTLE_PHASE_TYPE_STR, littlePhaseBean.getLittlePhaseType());
            mObj.put(LITTLE_PHASE_FILE_TYPE_STR, littlePhaseBean.getLittlePhaseFileType());

            mObj.put(LITTLE_PHASE_ID_CARD_TYPE_STR, littlePhaseBean.getLittlePhaseIdCardType());
            mObj.put(LITTLE_PHASE_ID_CARD_OCR_SWITCH_STR, littlePhaseBean.getLittlePhaseIdCardOcrSwitch());
            mObj.put(LITTLE_PHASE_TITLE_STR, littlePhaseBean.getLittlePhaseTitle());
            mObj.put(LITTLE_PHASE_TTS_CONTENT_STR, littlePhaseBean.getLittlePhaseTtsContent());
            mObj.put(OSBP_ID_STR, littlePhaseBean.getOsbpId());
            mObj.put(OSLP_ID_STR, littlePhaseBean.getOslpId());

            mObj.put(LITTLE_PHASE_MP3_NAME_STR, littlePhaseBean.getLittlePhaseMp3Name());
            // The whole comma-separated list is stored as one string; on decoding it is appended
            // in one piece to an empty buffer, so the list survives the round trip unchanged.
            mObj.put(LITTLE_PHASE_IMAGE_NAME_ARRAY_STR, littlePhaseBean.getLittlePhaseImageNameArray());
            mObj.put(LITTLE_PHASE_RECOGNIZE_FAILURE_IMAGE_NAME_ARRAY_STR, littlePhaseBean.getRecognizeFailureImageNameArray());
            mObj.put(LITTLE_PHASE_AI_RECOGNIZE_SUCCESS_TIME, littlePhaseBean.getAiRecognizeSuccessTime());
            mObj.put(LITTLE_PHASE_ANSWER_STR, littlePhaseBean.getLittlePhaseAnswer());

            mObj.put(LITTLE_PHASE_TTS_BEGIN_TIME_STR, littlePhaseBean.getLittlePhaseTtsBeginTime());
            mObj.put(LITTLE_PHASE_TTS_END_TIME_STR, littlePhaseBean.getLittlePhaseTtsEndTime());
            mObj.put(LITTLE_PHASE_PHOTO_SAVE_TIME_STR, littlePhaseBean.getLittlePhasePhotoSaveTime());
            mObj.put(LITTLE_PHASE_TTS_FINISH_TIME_STR, littlePhaseBean.getLittlePhaseTTsFinishTime());
            // isPassedByMachine returns the int field, so this key holds a number, which
            // json2ChildPhase reads back with optInt.
            mObj.put(PASSED_BY_MACHINE_STR, littlePhaseBean.isPassedByMachine());
            mObj.put(PDF_FILE_NAME_STR, littlePhaseBean.getPdfFileName());
            mObj.put(PRODUCT_CODE, littlePhaseBean.getProductCode());
            mObj.put(SALES_LICENSE_URL, littlePhaseBean.getSalesLicenseUrl());
            // getIdCardFrontBackUrl returns salesCertUrl, so this writes the "salesCertUrl" key.
            mObj.put(ID_CARD_FRONT_BACK_URL, littlePhaseBean.getIdCardFrontBackUrl());
            // The five remote-signature values written here use the same keys as the CA block
            // further down, so they are replaced there: the finished JSON holds the RemoteCAInfo
            // values under remoteSignatureMethod, remoteSignatureType, remoteSignaturePrompt,
            // remoteSignatureRiskPrompt and remoteSignatureObject.
            mObj.put(REMOTE_SIGNATURE_METHOD_STR, littlePhaseBean.getRemoteSignatureMethod());
            mObj.put(OFFLINE_SIGNATURE_METHOD_STR, littlePhaseBean.getOfflineSignatureMethod());
            mObj.put(REMOTE_SIGNATURE_TYPE_STR, littlePhaseBean.getRemoteSignatureType());
            mObj.put(OFFLINE_SIGNATURE_TYPE_STR, littlePhaseBean.getOfflineSignatureType());
            mObj.put(REMOTE_SIGNATURE_PROMPT_STR, littlePhaseBean.getRemoteSignaturePrompt());
            mObj.put(OFFLINE_SIGNATURE_PROMPT_STR, littlePhaseBean.getOfflineSignaturePrompt());
            mObj.put(REMOTE_SIGNATURE_RISK_PROMPT_STR, littlePhaseBean.getRemoteSignatureRiskPrompt());
            mObj.put(OFFLINE_SIGNATURE_RISK_PROMPT_STR, littlePhaseBean.getOfflineSignatureRiskPrompt());
            mObj.put(REMOTE_SIGNATURE_OBJECT_STR, littlePhaseBean.getRemoteSignatureObject());
            mObj.put(OFFLINE_SIGNATURE_OBJECT_STR, littlePhaseBean.getOfflineSignatureObject());
            mObj.put(REMOTE_NAME_STR, littlePhaseBean.getRemoteName());
            mObj.put(OFFLINE_NAME_STR, littlePhaseBean.getOfflineName());
            mObj.put(REMOTE_ID_NUM_STR, littlePhaseBean.getRemoteIdNum());
            mObj.put(OFFLINE_ID_NUM_STR, littlePhaseBean.getOfflineIdNum());
            // These getters turn an empty id type into "1", so an empty field is written as "1"; a
            // null field makes them throw, and that exception is not a JSONException, so the catch
            // below does not handle it.
            mObj.put(REMOTE_ID_TYPE_STR, littlePhaseBean.getRemoteIdType());
            mObj.put(OFFLINE_ID_TYPE_STR, littlePhaseBean.getOfflineIdType());
            mObj.put(REMOTE_VERIFICATION_METHOD_STR, littlePhaseBean.getRemoteVerificationMethod());
            mObj.put(OFFLINE_VERIFICATION_METHOD_STR, littlePhaseBean.getOfflineVerificationMethod());
            // idCardNum and name go under "idCard" and "name", which the CA block below writes
            // again; if the RemoteCAInfo value is null, that later put removes the key, and
            // neither value stays in the JSON.
            mObj.put(ID_CARD_STR, littlePhaseBean.getIdCardNum());
            mObj.put(ID_CARD_TYPE_STR, littlePhaseBean.getIdCardType());
            mObj.put(USER_ROLE_STR, littlePhaseBean.getUserRole());
            mObj.put(LITTLE_PHASE_NAME_STR, littlePhaseBean.getName());
            mObj.put(LITTLE_PHASE_USER_AGE, littlePhaseBean.getAge());
            mObj.put(LITTLE_PHASE_IP_NO_STR, littlePhaseBean.getIpNo());
            mObj.put(LITTLE_PHASE_APPLICANT_NAME, littlePhaseBean.getApplicantName());
            mObj.put(LITTLE_PHASE_APPLICANT_CARD_TYPE, littlePhaseBean.getApplicantIdCardType());
            mObj.put(LITTLE_PHASE_APPLICANT_CARD_NUMBER, littlePhaseBean.getApplicantIdCard());
            mObj.put(FILE_SHOW_STR, littlePhaseBean.getFileShow());
            // getRemoteCAInfo() is used without a check, and a NullPointerException escapes the
            // JSONException catch, so remoteCAInfo must be set before this method is called.
            mObj.put(LITTLE_PHASE_CA_ID_NUM_STR, littlePhaseBean.getRemoteCAInfo().getIdNum());
            mObj.put(LITTLE_PHASE_CA_NAME_STR, littlePhaseBean.getRemoteCAInfo().getName());
            mObj.put(LITTLE_PHASE_CA_SIGNATURE_RISK_PROMPT_STR, littlePhaseBean.getRemoteCAInfo().getSignatureRiskPrompt());
            mObj.put(LITTLE_PHASE_CA_SIGNATURE_PROMPT_STR, littlePhaseBean.getRemoteCAInfo().getSignaturePrompt());
            mObj.put(LITTLE_PHASE_CA_SIGNATURE_TARGET_STR, littlePhaseBean.getRemoteCAInfo().getSignatureTarget());
            mObj.put(LITTLE_PHASE_CA_SIGNATURE_TYPE_STR, littlePhaseBean.getRemoteCAInfo().getSignatureType());
            mObj.put(LITTLE_PHASE_CA_SIGNATURE_WAY_STR, littlePhaseBean.getRemoteCAInfo().getSignatureWay());
            mObj.put(REMOTE_FILE_NAME_STR, littlePhaseBean.getRemoteFileName());
            mObj.put(OFF_LINE_FILE_NAME_STR, littlePhaseBean.getOfflineFileName());
            mObj.put(REMOTE_ORIGINAL_FILE_NAME_STR, littlePhaseBean.getRemoteOriginalFileName());
            mObj.put(OFF_LINE_ORIGINAL_FILE_NAME_STR, littlePhaseBean.getOfflineOriginalFileName());
            mObj.put(H5_URL, littlePhaseBean.getH5Url());
            mObj.put(SIGN_OCR_TYPE_STR, littlePhaseBean.getSignOcrType());

            // The nested object is built only when remoteFileInfo exists; otherwise null is put,
            // which removes the key, and json2ChildPhase's optJSONObject then yields null for it.
            JSONObject phaseFileObj = null;
            if (littlePhaseBean.getRemoteFileInfo() != null) {
                phaseFileObj = new JSONObject();
                phaseFileObj.put(LITTLE_PHASE_FILE_INFO_URL_STR, littlePhaseBean.getRemoteFileInfo().getUrl());
                phaseFileObj.put(LITTLE_PHASE_FILE_INFO_TOTAL_STR, littlePhaseBean.getRemoteFileInfo().getTotalPages());
                phaseFileObj.put(LITTLE_PHASE_FILE_INFO_TITLE_STR, littlePhaseBean.getRemoteFileInfo().getTitle());
                phaseFileObj.put(LITTLE_PHASE_FILE_INFO_RESOLUTION_STR, littlePhaseBean.getRemoteFileInfo().getResolution());
            }
            mObj.put(LITTLE_PHASE_FILE_INFO_STR, phaseFileObj);

            // Same pattern for remoteLittlePhaseFileInfo, reusing the url, total, title and
            // resolution member keys under a different outer key.
            JSONObject remoteFileObj = null;
            if (littlePhaseBean.getRemoteLittlePhaseFileInfo() != null) {
                remoteFileObj = new JSONObject();
                remoteFileObj.put(LITTLE_PHASE_FILE_INFO_URL_STR, littlePhaseBean.getRemoteLittlePhaseFileInfo().getUrl());
                remoteFileObj.put(LITTLE_PHASE_FILE_INFO_TOTAL_STR, littlePhaseBean.getRemoteLittlePhaseFileInfo().getTotalPages());
                remoteFileObj.put(LITTLE_PHASE_FILE_INFO_TITLE_STR, littlePhaseBean.getRemoteLittlePhaseFileInfo().getTitle());
                remoteFileObj.put(LITTLE_PHASE_FILE_INFO_RESOLUTION_STR, littlePhaseBean.getRemoteLittlePhaseFileInfo().getResolution());
            }
            mObj.put(REMOTE_LITTLE_PHASE_FILE_INFO_STR, remoteFileObj);

            return mObj;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * json转其他小阶段 bean
     *
     * @param object json
     * @return 其他小阶段 bean
     */
    public static LittlePhase json2ChildPhase(String object) throws JSONException {
        // The CA keys equal the remote-signature, idCard and name keys, so the chain below reads
        // each of those keys twice: once into this bean's field and once into the new
        // RemoteCAInfo, and both get the same JSON value.
        LittlePhase littlePhaseBean;
        // Throws JSONException when the text is not a JSON object; unlike childPhase2JsonObject,
        // this method does not catch it, so the exception reaches the caller.
        JSONObject jsonObject = new JSONObject(object);
        // optJSONObject returns null when the key is missing or not an object, and that null
        // decides below whether a RemoteFileInfo is built.
        JSONObject littlePhaseFileInfoObj = jsonObject.optJSONObject(LITTLE_PHASE_FILE_INFO_STR);
        JSONObject remoteLittlePhaseFileInfoObj = jsonObject.optJSONObject(REMOTE_LITTLE_PHASE_FILE_INFO_STR);

        // Missing keys do not throw here: optInt gives 0 and optString gives an empty string. The
        // stored image list goes into the still-empty buffer, so it is kept as one verbatim
        // string. Sequence, status, merged, isLastOne, executeTimes, identityNum and localOcrFlag
        // are not read, so they keep their field defaults of 0, false or -1.
        littlePhaseBean = new LittlePhase().setLittlePhaseBeginTime(jsonObject.optInt(LITTLE_PHASE_BEGIN_TIME_STR))
                .setLittlePhaseEndTime(jsonObject.optInt(LITTLE_PHASE_END_TIME_STR))
                .setLittlePhaseResultCode(jsonObject.optInt(LITTLE_PHASE_RESULT_CODE_STR))
                .setLittlePhasePhotoResultCode(jsonObject.optInt(LITTLE_PHASE_PHOTO_RESULT_CODE_STR))
                .setLittlePhaseResultMsg(jsonObject.optString(LITTLE_PHASE_RESULT_MSG_STR))
                .setLittlePhaseNum(jsonObject.optInt(LITTLE_PHASE_NUM_STR))
                .setLittlePhaseType(jsonObject.optInt(LITTLE_PHASE_TYPE_STR))
                .setLittlePhaseFileType(jsonObject.optInt(LITTLE_PHASE_FILE_TYPE_STR))
                .setLittlePhaseIdCardType(jsonObject.optInt(LITTLE_PHASE_ID_CARD_TYPE_STR))
                .setLittlePhaseIdCardOcrSwitch(jsonObject.optInt(LITTLE_PHASE_ID_CARD_OCR_SWITCH_STR))
                .setLittlePhaseTitle(jsonObject.optString(LITTLE_PHASE_TITLE_STR))
                .setLittlePhaseTtsContent(jsonObject.optString(LITTLE_PHASE_TTS_CONTENT_STR))
                .setOsbpId(jsonObject.optString(OSBP_ID_STR))
                .setOslpId(jsonObject.optString(OSLP_ID_STR))
                .setLittlePhaseMp3Name(jsonObject.optString(LITTLE_PHASE_MP3_NAME_STR))
                .addLittlePhaseImageNameToArray(jsonObject.optString(LITTLE_PHASE_IMAGE_NAME_ARRAY_STR))
                .setRecognizeFailureImageNameArray(jsonObject.optString(LITTLE_PHASE_RECOGNIZE_FAILURE_IMAGE_NAME_ARRAY_STR))
                .setAiRecognizeSuccessTime(jsonObject.optInt(LITTLE_PHASE_AI_RECOGNIZE_SUCCESS_TIME))
                .setLittlePhaseAnswer(jsonObject.optString(LITTLE_PHASE_ANSWER_STR))
                .setLittlePhaseTtsBeginTime(jsonObject.optInt(LITTLE_PHASE_TTS_BEGIN_TIME_STR))
                .setLittlePhaseTtsEndTime(jsonObject.optInt(LITTLE_PHASE_TTS_END_TIME_STR))
                .setLittlePhasePhotoSaveTime(jsonObject.optInt(LITTLE_PHASE_PHOTO_SAVE_TIME_STR))
                .setLittlePhaseTTsFinishTime(jsonObject.optInt(LITTLE_PHASE_TTS_FINISH_TIME_STR))
                .setPassedByMachine(jsonObject.optInt(PASSED_BY_MACHINE_STR))
                .setPdfFileName(jsonObject.optString(PDF_FILE_NAME_STR))
                .setProductCode(jsonObject.optString(PRODUCT_CODE))
                .setSalesLicenseUrl(jsonObject.optString(SALES_LICENSE_URL))
                .setIdCardFrontBackUrl(jsonObject.optString(ID_CARD_FRONT_BACK_URL))
                .setRemoteSignatureMethod(jsonObject.optInt(REMOTE_SIGNATURE_METHOD_STR))
                .setOfflineSignatureMethod(jsonObject.optInt(OFFLINE_SIGNATURE_METHOD_STR))
                .setRemoteSignatureType(jsonObject.optInt(REMOTE_SIGNATURE_TYPE_STR))
                .setOfflineSignatureType(jsonObject.optInt(OFFLINE_SIGNATURE_TYPE_STR))
                .setRemoteSignaturePrompt(jsonObject.optString(REMOTE_SIGNATURE_PROMPT_STR))
                .setOfflineSignaturePrompt(jsonObject.optString(OFFLINE_SIGNATURE_PROMPT_STR))
                .setRemoteSignatureRiskPrompt(jsonObject.optString(REMOTE_SIGNATURE_RISK_PROMPT_STR))
                .setOfflineSignatureRiskPrompt(jsonObject.optString(OFFLINE_SIGNATURE_RISK_PROMPT_STR))
                .setRemoteSignatureObject(jsonObject.optInt(REMOTE_SIGNATURE_OBJECT_STR))
                .setOfflineSignatureObject(jsonObject.optInt(OFFLINE_SIGNATURE_OBJECT_STR))
                .setRemoteName(jsonObject.optString(REMOTE_NAME_STR))
                .setOfflineName(jsonObject.optString(OFFLINE_NAME_STR))
                .setRemoteIdNum(jsonObject.optString(REMOTE_ID_NUM_STR))
                .setOfflineIdNum(jsonObject.optString(OFFLINE_ID_NUM_STR))
                .setRemoteIdType(jsonObject.optString(REMOTE_ID_TYPE_STR))
                .setOfflineIdType(jsonObject.optString(OFFLINE_ID_TYPE_STR))
                .setRemoteVerificationMethod(jsonObject.optInt(REMOTE_VERIFICATION_METHOD_STR))
                .setOfflineVerificationMethod(jsonObject.optInt(OFFLINE_VERIFICATION_METHOD_STR))
                .setIdCardNum(jsonObject.optString(ID_CARD_STR))
                .setIdCardType(jsonObject.optInt(ID_CARD_TYPE_STR))
                .setUserRole(jsonObject.optInt(USER_ROLE_STR))
                .setAge(jsonObject.optInt(LITTLE_PHASE_USER_AGE))
                .setName(jsonObject.optString(LITTLE_PHASE_NAME_STR))
                .setIpNo(jsonObject.optString(LITTLE_PHASE_IP_NO_STR))
                .setApplicantName(jsonObject.optString(LITTLE_PHASE_APPLICANT_NAME))
                .setApplicantIdCardType(jsonObject.optInt(LITTLE_PHASE_APPLICANT_CARD_TYPE))
                .setApplicantIdCard(jsonObject.optString(LITTLE_PHASE_APPLICANT_CARD_NUMBER))
                .setFileShow(jsonObject.optInt(FILE_SHOW_STR))
                .setRemoteOriginalFileName(jsonObject.optString(REMOTE_ORIGINAL_FILE_NAME_STR))
                .setOfflineOriginalFileName(jsonObject.optString(OFF_LINE_ORIGINAL_FILE_NAME_STR))
                .setRemoteFileName(jsonObject.optString(REMOTE_FILE_NAME_STR))
                .setOfflineFileName(jsonObject.optString(OFF_LINE_FILE_NAME_STR))
                .setH5Url(jsonObject.optString(H5_URL))
                .setSignOcrType(jsonObject.optInt(SIGN_OCR_TYPE_STR))
                .setRemoteCAInfo(new RemoteCAInfo()
                        .setIdNum(jsonObject.optString(LITTLE_PHASE_CA_ID_NUM_STR))
                        .setName(jsonObject.optString(LITTLE_PHASE_CA_NAME_STR))
                        .setSignaturePrompt(jsonObject.optString(LITTLE_PHASE_CA_SIGNATURE_PROMPT_STR))
                        .setSignatureRiskPrompt(jsonObject.optString(LITTLE_PHASE_CA_SIGNATURE_RISK_PROMPT_STR))
                        .setSignatureTarget(jsonObject.optInt(LITTLE_PHASE_CA_SIGNATURE_TARGET_STR))
                        .setSignatureType(jsonObject.optInt(LITTLE_PHASE_CA_SIGNATURE_TYPE_STR))
                        .setSignatureWay(jsonObject.optInt(LITTLE_PHASE_CA_SIGNATURE_WAY_STR)))
                .setRemoteFileInfo(littlePhaseFileInfoObj == null ? null : new RemoteFileInfo()
                        .setTitle(littlePhaseFileInfoObj.optString(LITTLE_PHASE_FILE_INFO_TITLE_STR))
                        .setUrl(littlePhaseFileInfoObj.optString(LITTLE_PHASE_FILE_INFO_URL_STR))
                        .setTotalPages(littlePhaseFileInfoObj.optInt(LITTLE_PHASE_FILE_INFO_TOTAL_STR))
                        .setResolution(littlePhaseFileInfoObj.optString(LITTLE_PHASE_FILE_INFO_RESOLUTION_STR)))
                .setRemoteLittlePhaseFileInfo(remoteLittlePhaseFileInfoObj == null ? null : new RemoteFileInfo()
                        .setTitle(remoteLittlePhaseFileInfoObj.optString(LITTLE_PHASE_FILE_INFO_TITLE_STR))
                        .setUrl(remoteLittlePhaseFileInfoObj.optString(LITTLE_PHASE_FILE_INFO_URL_STR))
                        .setTotalPages(remoteLittlePhaseFileInfoObj.optInt(LITTLE_PHASE_FILE_INFO_TOTAL_STR))
                        .setResolution(remoteLittlePhaseFileInfoObj.optString(LITTLE_PHASE_FILE_INFO_RESOLUTION_STR)));

        // Never null when it returns. As an example, decoding {"littlePhaseNum":2} gives
        // littlePhaseNum 2, empty strings for text fields, null for both file infos, and "1" from
        // getRemoteIdType and getOfflineIdType, because optString left those fields empty.
        return littlePhaseBean;
    }

    /**
     * 将照片文件名加入文件名组，已存在的文件名不重复添加
     *
     * @param littlePhaseMp3Name 文件名
     */
    public LittlePhase addLittlePhaseImageNameToArray(String littlePhaseMp3Name) {

        // Null or empty names are ignored, so calling this with optString's empty default adds
        // nothing.
        if (TextUtils.isEmpty(littlePhaseMp3Name)) {
            return this;
        }
        // The first name is appended without a comma, so the buffer never starts with a separator.
        if (littlePhaseImageNameArray.length() == 0) {//未创建文件名称组

            littlePhaseImageNameArray.append(littlePhaseMp3Name);

        } else {//已创建 文件名称组
            // Commas are wrapped around both the buffer and the name so that only whole names
            // match. With "a.jpg,b.jpg", adding "b.jpg" tests ",a.jpg,b.jpg," for ",b.jpg," and
            // skips it, while adding "a" looks for ",a," and is appended.
            if (!("," + littlePhaseImageNameArray + ",").contains("," + littlePhaseMp3Name + ",")) {//该文件名称未添加到组中
                littlePhaseImageNameArray.append(",").append(littlePhaseMp3Name);
            }
        }
        return this;
    }

    /**
     * 是否为投保人身份证正反面
     *
     * @return 是否为投保人身份证正反面 true 投保人身份证正反面
     */
    public boolean isIdCartFrontBackPop() {
        // True only for phase type CARD_SHOW (4) together with an id card type of
        // POP_ID_CARD_FRONT (6) or POP_ID_CARD_BACK (7); for example, type 4 with id type 1
        // returns false.
        return littlePhaseType == PHASE_TYPE.CARD_SHOW.getValue() &&
                (getLittlePhaseIdCardType() == ID_TYPE.POP_ID_CARD_FRONT.getValue() ||
                        getLittlePhaseIdCardType() == ID_TYPE.POP_ID_CARD_BACK.getValue());
    }

    /**
     * Returns salesCertUrl; there is no field named after this getter.
     */
    public String getIdCardFrontBackUrl() {
        return salesCertUrl;
    }

    public LittlePhase setH5Url(String h5Url) {
        // Null is stored as an empty string, so getH5Url returns null only if this setter has
        // never been called.
        if (h5Url == null) {
            this.h5Url = "";
        } else {
            this.h5Url = h5Url;
        }
        return this;
    }

    public LittlePhase setRecognizeFailureImageNameArray(String recognizeFailureImageNameArray) {
        this.recognizeFailureImageNameArray = recognizeFailureImageNameArray;
        return this;
    }

    /**
     * Joins with "," and no trailing separator: ["x.jpg","y.jpg"] becomes "x.jpg,y.jpg", an empty
     * list gives "", and the list itself must not be null, since size() is called on it.
     */
    public LittlePhase setRecognizeFailureImageNameArray(List<String> recognizeFailureImageNameArray) {
        StringBuilder failureImageName = new StringBuilder();
        for (int i = 0; i < recognizeFailureImageNameArray.size(); i++) {
            failureImageName.append(recognizeFailureImageNameArray.get(i));
            if (i != recognizeFailureImageNameArray.size() - 1) failureImageName.append(",");
        }
        this.recognizeFailureImageNameArray = failureImageName.toString();
        return this;
    }

    public int getAge() {
        return age;
    }

    public int getAiRecognizeSuccessTime() {
        return aiRecognizeSuccessTime;
    }

    public String getApplicantIdCard() {
        return applicantIdCard;
    }

    public int getApplicantIdCardType() {
        return applicantIdCardType;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public int getExecuteTimes() {
        return executeTimes;
    }

    public int getFileShow() {
        return fileShow;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public int getIdentityNum() {
        return identityNum;
    }

    public String getIpNo() {
        return ipNo;
    }

    public String getLittlePhaseAnswer() {
        return littlePhaseAnswer;
    }

    public int getLittlePhaseBeginTime() {
        return littlePhaseBeginTime;
    }

    public int getLittlePhaseEndTime() {
        return littlePhaseEndTime;
    }

    public int getLittlePhaseFileType() {
        return littlePhaseFileType;
    }

    public int getLittlePhaseIdCardOcrSwitch() {
        return littlePhaseIdCardOcrSwitch;
    }

    public int getLittlePhaseIdCardType() {
        return littlePhaseIdCardType;
    }

    /**
     * Returns the buffer's current text as a new String; later additions are not seen in a string
     * already returned.
     */
    public String getLittlePhaseImageNameArray() {
        return littlePhaseImageNameArray.toString();
    }

    public String getLittlePhaseMp3Name() {
        return littlePhaseMp3Name;
    }

    public int getLittlePhaseNum() {
        return littlePhaseNum;
    }

    public int getLittlePhasePhotoResultCode() {
        return littlePhasePhotoResultCode;
    }

    public int getLittlePhasePhotoSaveTime() {
        return littlePhasePhotoSaveTime;
    }

    public int getLittlePhaseResultCode() {
        return littlePhaseResultCode;
    }

    public String getLittlePhaseResultMsg() {
        return littlePhaseResultMsg;
    }

    public int getLittlePhaseSequence() {
        return littlePhaseSequence;
    }

    public int getLittlePhaseStatus() {
        return littlePhaseStatus;
    }

    public int getLittlePhaseTTsFinishTime() {
        return littlePhaseTTsFinishTime;
    }

    public String getLittlePhaseTitle() {
        return littlePhaseTitle;
    }

    public int getLittlePhaseTtsBeginTime() {
        return littlePhaseTtsBeginTime;
    }

    public String getLittlePhaseTtsContent() {
        return littlePhaseTtsContent;
    }

    public int getLittlePhaseTtsEndTime() {
        return littlePhaseTtsEndTime;
    }

    public int getLittlePhaseType() {
        return littlePhaseType;
    }

    public int getLocalOcrFlag() {
        return localOcrFlag;
    }

    public String getName() {
        return name;
    }

    /**
     * Moves forward by one unless isLastOne is set: sequence 3 gives 4, but 3 with isLastOne gives
     * 3.
     */
    public int getNextPhaseSequence() {
        if (isLastOne) return littlePhaseSequence;
        return littlePhaseSequence + 1;
    }

    public String getOfflineFileName() {
        return offlineFileName;
    }

    public String getOfflineIdNum() {
        return offlineIdNum;
    }

    public String getOfflineIdType() {
        // Treats an empty id type as "1"; isEmpty requires a non-null field, which json2ChildPhase
        // ensures by storing at least an empty string.
        if (offlineIdType.isEmpty()) {
            return "1";
        }

        return offlineIdType;
    }

    public String getOfflineName() {
        return offlineName;
    }

    public String getOfflineOriginalFileName() {
        return offlineOriginalFileName;
    }

    public int getOfflineSignatureMethod() {
        return offlineSignatureMethod;
    }

    public int getOfflineSignatureObject() {
        return offlineSignatureObject;
    }

    public String getOfflineSignaturePrompt() {
        return offlineSignaturePrompt;
    }

    public String getOfflineSignatureRiskPrompt() {
        return offlineSignatureRiskPrompt;
    }

    public int getOfflineSignatureType() {
        return offlineSignatureType;
    }

    public int getOfflineVerificationMethod() {
        return offlineVerificationMethod;
    }

    public String getOsbpId() {
        return osbpId;
    }

    public String getOslpId() {
        return oslpId;
    }

    public String getPdfFileName() {
        return pdfFileName;
    }

    /**
     * Steps back by one but stops at 0: sequence 3 gives 2 and sequence 0 gives 0.
     */
    public int getPreviousPhaseSequence() {
        return littlePhaseSequence == 0 ? littlePhaseSequence : littlePhaseSequence - 1;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getRecognizeFailureImageNameArray() {
        return recognizeFailureImageNameArray;
    }

    public RemoteCAInfo getRemoteCAInfo() {
        return remoteCAInfo;
    }

    public RemoteFileInfo getRemoteFileInfo() {
        return remoteFileInfo;
    }

    public String getRemoteFileName() {
        return remoteFileName;
    }

    public String getRemoteIdNum() {
        return remoteIdNum;
    }

    public String getRemoteIdType() {
        // Same rule as getOfflineIdType: empty becomes "1" and the field must not be null.
        if (remoteIdType.isEmpty()) {
            return "1";
        }

        return remoteIdType;
    }

    public RemoteFileInfo getRemoteLittlePhaseFileInfo() {
        return remoteLittlePhaseFileInfo;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public String getRemoteOriginalFileName() {
        return remoteOriginalFileName;
    }

    public int getRemoteSignatureMethod() {
        return remoteSignatureMethod;
    }

    public int getRemoteSignatureObject() {
        return remoteSignatureObject;
    }

    public String getRemoteSignaturePrompt() {
        return remoteSignaturePrompt;
    }

    public String getRemoteSignatureRiskPrompt() {
        return remoteSignatureRiskPrompt;
    }

    public int getRemoteSignatureType() {
        return remoteSignatureType;
    }

    public int getRemoteVerificationMethod() {
        return remoteVerificationMethod;
    }

    public String getSalesLicenseUrl() {
        return salesLicenseUrl;
    }

    public int getSignOcrType() {
        return signOcrType;
    }

    public int getUserRole() {
        return userRole;
    }

    /**
     * Turns userRole 1 to 4 into display text; any other role, including the default 0, falls
     * through the switch and returns "".
     */
    public String getUserRoleStr() {
        String str = "";
        switch (userRole) {
            case 1:
                str = "销售人员";
                break;
            case 2:
                str = "投保人";
                break;
            case 3:
                str = "被保人";
                break;
            case 4:
                str = "监护人";
                break;
        }
        return str;
    }

    public boolean isFileShow() {
        return fileShow == 1;
    }

    /**
     * The four merge helpers test merged for 1, 3, 2 and 0; exactly one of them is true when
     * merged is between 0 and 3.
     */
    public boolean isFirstMergedPhase() {
        return merged == 1;
    }

    /**
     * Adult means age 18 or more; a JSON without "age" decodes to 0, which counts as not adult.
     */
    public boolean isInsuredPersonAdult() {
        return age >= 18;
    }

    public boolean isLastMergedPhase() {
        return merged == 3;
    }

    public boolean isLastOne() {
        return isLastOne;
    }

    public boolean isMiddleMergedPhase() {
        return merged == 2;
    }

    public boolean isNonMergedPhase() {
        return merged == 0;
    }

    /**
     * Returns the raw int, not a boolean, despite the is prefix.
     */
    public int isPassedByMachine() {
        return passedByMachine;
    }

    /**
     * Replaces the buffer with a new empty one, so later additions start a fresh list without a
     * leading comma.
     */
    public void resetLittlePhaseImageNameArray() {
        littlePhaseImageNameArray = new StringBuffer();
    }

    public LittlePhase setAge(int age) {
        this.age = age;
        return this;
    }

    public LittlePhase setAiRecognizeSuccessTime(int aiRecognizeSuccessTime) {
        this.aiRecognizeSuccessTime = aiRecognizeSuccessTime;
        return this;
    }

    public LittlePhase setApplicantIdCard(String applicantIdCard) {
        this.applicantIdCard = applicantIdCard;
        return this;
    }

    public LittlePhase setApplicantIdCardType(int applicantIdCardType) {
        this.applicantIdCardType = applicantIdCardType;
        return this;
    }

    public LittlePhase setApplicantName(String applicantName) {
        this.applicantName = applicantName;
        return this;
    }

    /**
     * Changes only the in-memory count; executeTimes is not carried through JSON.
     */
    public LittlePhase setExecuteTimes(int executeTimes) {
        this.executeTimes = executeTimes;
        return this;
    }

    public LittlePhase setFileShow(int fileShow) {
        this.fileShow = fileShow;
        return this;
    }

    /**
     * Writes salesCertUrl, the field that getIdCardFrontBackUrl reads.
     */
    public LittlePhase setIdCardFrontBackUrl(String idCardFrontBackUrl) {
        this.salesCertUrl = idCardFrontBackUrl;
        return this;
    }

    public LittlePhase setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
        return this;
    }

    public LittlePhase setIdCardType(int idCardType) {
        this.idCardType = idCardType;
        return this;
    }

    public LittlePhase setIdentityNum(int identityNum) {
        this.identityNum = identityNum;
        return this;
    }

    public LittlePhase setIpNo(String ipNo) {
        this.ipNo = ipNo;
        return this;
    }

    /**
     * Only getNextPhaseSequence and isLastOne read this flag.
     */
    public LittlePhase setLastOne(boolean lastOne) {
        isLastOne = lastOne;
        return this;
    }

    public LittlePhase setLittlePhaseAnswer(String littlePhaseAnswer) {
        this.littlePhaseAnswer = littlePhaseAnswer;
        return this;
    }

    public LittlePhase setLittlePhaseBeginTime(int littlePhaseBeginTime) {
        this.littlePhaseBeginTime = littlePhaseBeginTime;
        return this;
    }

    public LittlePhase setLittlePhaseEndTime(int littlePhaseEndTime) {
        this.littlePhaseEndTime = littlePhaseEndTime;
        return this;
    }

    public LittlePhase setLittlePhaseFileType(int littlePhaseFileType) {
        this.littlePhaseFileType = littlePhaseFileType;
        return this;
    }

    public LittlePhase setLittlePhaseIdCardOcrSwitch(int littlePhaseIdCardOcrSwitch) {
        this.littlePhaseIdCardOcrSwitch = littlePhaseIdCardOcrSwitch;
        return this;
    }

    public LittlePhase setLittlePhaseIdCardType(int littlePhaseIdCardType) {
        this.littlePhaseIdCardType = littlePhaseIdCardType;
        return this;
    }

    public LittlePhase setLittlePhaseMp3Name(String littlePhaseMp3Name) {
        this.littlePhaseMp3Name = littlePhaseMp3Name;
        return this;
    }

    public LittlePhase setLittlePhaseNum(int littlePhaseNum) {
        this.littlePhaseNum = littlePhaseNum;
        return this;
    }

    public LittlePhase setLittlePhasePhotoResultCode(int littlePhasePhotoResultCode) {
        this.littlePhasePhotoResultCode = littlePhasePhotoResultCode;
        return this;
    }

    public LittlePhase setLittlePhasePhotoSaveTime(int littlePhasePhotoSaveTime) {
        this.littlePhasePhotoSaveTime = littlePhasePhotoSaveTime;
        return this;
    }

    public LittlePhase setLittlePhaseResultCode(int littlePhaseResultCode) {
        this.littlePhaseResultCode = littlePhaseResultCode;
        return this;
    }

    public LittlePhase setLittlePhaseResultMsg(String littlePhaseResultMsg) {
        this.littlePhaseResultMsg = littlePhaseResultMsg;
        return this;
    }

    /**
     * Sets the base value for getNextPhaseSequence and getPreviousPhaseSequence; it must be set
     * again after decoding, because JSON does not carry it.
     */
    public LittlePhase setLittlePhaseSequence(int littlePhaseSequence) {
        this.littlePhaseSequence = littlePhaseSequence;
        return this;
    }

    public LittlePhase setLittlePhaseStatus(int littlePhaseStatus) {
        this.littlePhaseStatus = littlePhaseStatus;
        return this;
    }

    public LittlePhase setLittlePhaseTTsFinishTime(int littlePhaseTTsFinishTime) {
        this.littlePhaseTTsFinishTime = littlePhaseTTsFinishTime;
        return this;
    }

    public LittlePhase setLittlePhaseTitle(String littlePhaseTitle) {
        this.littlePhaseTitle = littlePhaseTitle;
        return this;
    }

    public LittlePhase setLittlePhaseTtsBeginTime(int littlePhaseTtsBeginTime) {
        this.littlePhaseTtsBeginTime = littlePhaseTtsBeginTime;
        return this;
    }

    public LittlePhase setLittlePhaseTtsContent(String littlePhaseTtsContent) {
        this.littlePhaseTtsContent = littlePhaseTtsContent;
        return this;
    }

    public LittlePhase setLittlePhaseTtsEndTime(int littlePhaseTtsEndTime) {
        this.littlePhaseTtsEndTime = littlePhaseTtsEndTime;
        return this;
    }

    public LittlePhase setLittlePhaseType(int littlePhaseType) {
        this.littlePhaseType = littlePhaseType;
        return this;
    }

    /**
     * Returns void, so unlike most setters here it cannot be part of a chain.
     */
    public void setLocalOcrFlag(int localOcrFlag) {
        this.localOcrFlag = localOcrFlag;
    }

    /**
     * Also void; values outside 0 to 3 make every merge helper return false.
     */
    public void setMerged(int merged) {
        this.merged = merged;
    }

    public LittlePhase setName(String name) {
        this.name = name;
        return this;
    }

    public LittlePhase setOfflineFileName(String offlineFileName) {
        this.offlineFileName = offlineFileName;
        return this;
    }

    public LittlePhase setOfflineIdNum(String offlineIdNum) {
        this.offlineIdNum = offlineIdNum;
        return this;
    }

    /**
     * Accepts null, but a null value makes getOfflineIdType throw and, through it,
     * childPhase2JsonObject too.
     */
    public LittlePhase setOfflineIdType(String offlineIdType) {
        this.offlineIdType = offlineIdType;
        return this;
    }

    public LittlePhase setOfflineName(String offlineName) {
        this.offlineName = offlineName;
        return this;
    }

    public LittlePhase setOfflineOriginalFileName(String offlineOriginalFileName) {
        this.offlineOriginalFileName = offlineOriginalFileName;
        return this;
    }

    public LittlePhase setOfflineSignatureMethod(int offlineSignatureMethod) {
        this.offlineSignatureMethod = offlineSignatureMethod;
        return this;
    }

    public LittlePhase setOfflineSignatureObject(int offlineSignatureObject) {
        this.offlineSignatureObject = offlineSignatureObject;
        return this;
    }

    public LittlePhase setOfflineSignaturePrompt(String offlineSignaturePrompt) {
        this.offlineSignaturePrompt = offlineSignaturePrompt;
        return this;
    }

    public LittlePhase setOfflineSignatureRiskPrompt(String offlineSignatureRiskPrompt) {
        this.offlineSignatureRiskPrompt = offlineSignatureRiskPrompt;
        return this;
    }

    public LittlePhase setOfflineSignatureType(int offlineSignatureType) {
        this.offlineSignatureType = offlineSignatureType;
        return this;
    }

    public LittlePhase setOfflineVerificationMethod(int offlineVerificationMethod) {
        this.offlineVerificationMethod = offlineVerificationMethod;
        return this;
    }

    public LittlePhase setOsbpId(String osbpId) {
        this.osbpId = osbpId;
        return this;
    }

    public LittlePhase setOslpId(String oslpId) {
        this.oslpId = oslpId;
        return this;
    }

    public LittlePhase setPassedByMachine(int passedByMachine) {
        this.passedByMachine = passedByMachine;
        return this;
    }

    public LittlePhase setPdfFileName(String pdfFileName) {
        this.pdfFileName = pdfFileName;
        return this;
    }

    public LittlePhase setProductCode(String productCode) {
        this.productCode = productCode;
        return this;
    }

    /**
     * childPhase2JsonObject reads this object's idNum, name and five signature values, so a
     * non-null RemoteCAInfo is needed before serializing.
     */
    public LittlePhase setRemoteCAInfo(RemoteCAInfo remoteCAInfo) {
        this.remoteCAInfo = remoteCAInfo;
        return this;
    }

    /**
     * Setting null leaves the littlePhaseFileInfo key out of the JSON.
     */
    public LittlePhase setRemoteFileInfo(RemoteFileInfo remoteFileInfo) {
        this.remoteFileInfo = remoteFileInfo;
        return this;
    }

    public LittlePhase setRemoteFileName(String remoteFileName) {
        this.remoteFileName = remoteFileName;
        return this;
    }

    public LittlePhase setRemoteIdNum(String remoteIdNum) {
        this.remoteIdNum = remoteIdNum;
        return this;
    }

    /**
     * Accepts null, but a null value makes getRemoteIdType throw and, through it,
     * childPhase2JsonObject too.
     */
    public LittlePhase setRemoteIdType(String remoteIdType) {
        this.remoteIdType = remoteIdType;
        return this;
    }

    public LittlePhase setRemoteLittlePhaseFileInfo(RemoteFileInfo remoteLittlePhaseFileInfo) {
        this.remoteLittlePhaseFileInfo = remoteLittlePhaseFileInfo;
        return this;
    }

    public LittlePhase setRemoteName(String remoteName) {
        this.remoteName = remoteName;
        return this;
    }

    public LittlePhase setRemoteOriginalFileName(String remoteOriginalFileName) {
        this.remoteOriginalFileName = remoteOriginalFileName;
        return this;
    }

    public LittlePhase setRemoteSignatureMethod(int remoteSignatureMethod) {
        this.remoteSignatureMethod = remoteSignatureMethod;
        return this;
    }

    public LittlePhase setRemoteSignatureObject(int remoteSignatureObject) {
        this.remoteSignatureObject = remoteSignatureObject;
        return this;
    }

    public LittlePhase setRemoteSignaturePrompt(String remoteSignaturePrompt) {
        this.remoteSignaturePrompt = remoteSignaturePrompt;
        return this;
    }

    public LittlePhase setRemoteSignatureRiskPrompt(String remoteSignatureRiskPrompt) {
        this.remoteSignatureRiskPrompt = remoteSignatureRiskPrompt;
        return this;
    }

    public LittlePhase setRemoteSignatureType(int remoteSignatureType) {
        this.remoteSignatureType = remoteSignatureType;
        return this;
    }

    public LittlePhase setRemoteVerificationMethod(int remoteVerificationMethod) {
        this.remoteVerificationMethod = remoteVerificationMethod;
        return this;
    }

    public LittlePhase setSalesLicenseUrl(String salesLicenseUrl) {
        this.salesLicenseUrl = salesLicenseUrl;
        return this;
    }

    public LittlePhase setSignOcrType(int signOcrType) {
        this.signOcrType = signOcrType;
        return this;
    }

    /**
     * getUserRoleStr has text only for 1 to 4.
     */
    public LittlePhase setUserRole(int userRole) {
        this.userRole = userRole;
        return this;
    }

    /**
     * 小阶段类型
     */
    public enum PHASE_TYPE {
        /**
         * Each constant's number is what littlePhaseType holds; isIdCartFrontBackPop compares
         * against CARD_SHOW's 4, so renumbering changes how stored phase types are read.
         */
        ASK(1),//问答类
        STATE(2),//声明类
        FILE_SHOW(3),//阅读有关类
        CARD_SHOW(4),//识别有关类
        COMMON(5),//公共显示类
        RECOGNIZE(6),//识别物件类
        READ(7),//读取有关类
        SIGN(8),//签名类
        SIGN_SHOW(9),//签名显示类
        H5_FILE_POP(10);//h5弹出文件类

        private final int value;

        /**
         * The number is fixed when the constant is created and is read back only through getValue.
         */
        PHASE_TYPE(int value) {
            this.value = value;
        }

        /**
         * Callers compare this against the int littlePhaseType, because the bean stores the number
         * rather than the enum.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * ID证类型
     */
    public enum ID_TYPE {
        /**
         * 身份证正面
         */
        ID_CARD_FRONT(1),
        /**
         * 身份证背面
         */
        ID_CARD_BACK(2),
        /**
         * 证照正面
         */
        LICENSE_FRONT(3),
        /**
         * 证照背面
         */
        LICENSE_BACK(4),
        /**
         * 电子证照
         */
        LICENSE_ELEC(5),

        /**
         * 投保人身份证正面
         */
        POP_ID_CARD_FRONT(6),

        /**
         * 投保人身份证背面
         */
        POP_ID_CARD_BACK(7);

        /**
         * Compared with littlePhaseIdCardType; isIdCartFrontBackPop uses POP_ID_CARD_FRONT (6) and
         * POP_ID_CARD_BACK (7), so those two numbers must stay in step with stored data.
         */
        private final int value;

        ID_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
