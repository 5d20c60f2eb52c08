/*
 * Holds one recording session's metadata and its ordered list of big phases, and converts it to
 * and from a JSON string keyed by the constants below. json2Video builds a Video through chained
 * setters, numbering each BigPhase and passing a running identity number from one phase to the
 * next; video2Json writes the same keys back. insertPopInformation copies license and ID-card
 * image URLs and OCR flags from a server result into matching pop-up card phases, and checkOcrFlag
 * can then raise those phases' result codes to 3. The remaining helpers search the phase list for
 * signature targets, ID-front card phases and sign phases to skip, partly keyed off
 * signOrderStatus.
 */
package com.galravo.module_base.entity;

import android.text.TextUtils;

import com.galravo.module_recording.torlaRio.result.GetFilePopInformationResult;
import com.galravo.module_recording.torlaRio.result.GetFilePopInformationResultUserData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable, so Java serialization of a Video also needs every BigPhase and
 * LittlePhase it holds to be serializable.
 */
public class Video implements Serializable {
    /**
     * JSON keys shared by json2Video and video2Json; changing one alters the stored format, and
     * strings written earlier would no longer be read under that key.
     */
    private static final String ORDER_RECORD_ID_STR = "orderRecordId";
    private static final String NEED_TTS_STR = "needTts";
    private static final String VIDEO_BEGIN_TIME_STR = "recordBeginTime";
    private static final String VIDEO_END_TIME_STR = "recordEndTime";
    private static final String VIDEO_DURATION_STR = "recordingTime";
    private static final String BIG_PHASE_LIST_STR = "bigPhaseList";
    private static final String DOUBLE_FACE_DETECTION_LIST_STR = "twoPersonDetectList";
    private static final String INSURE_SELF_STR = "insureSelf";
    private static final String REMOTE_VIDEO_STR = "remoteVideo";
    private static final String VIDEO_INDEX_STR = "videoIndex";
    private static final String VIDEO_COMPLETED_STR = "videoCompleted";
    private static final String AI_AUDIT_RESULT = "aiAuditResult";
    private static final String RCI_ID_STR = "rciId";
    private static final String A_START_TIME_STR = "aStartTime";
    private static final String B_START_TIME_STR = "bStartTime";
    private static final String IS_FIRST_RECORD = "isFirstRecord";
    private static final String IS_REJECTED_2_RERECORD = "isRejected2ReRecord";
    private static final String VIDEO_SIZE_STR = "videoSize";
    private static final String A_ADDRESS = "aAddress";
    private static final String SIGN_ORDER_STATUS = "signOrderStatus";
    private static final String AUDIO_FILE_PATH_STR = "audioFilePath";
    private static final String SCREEN_RECORD_FILE_PATH_STR = "screenRecordFilePath";
    private static final String OUTPUT_VIDEO_FILE_PATH_STR = "outputVideoFilePath";
    private long orderRecordId;
    private long videoBeginTime;
    private long videoEndTime;
    private long videoDuration;
    private int needTts;
    private int insureSelf;
    private long videoIndex;//-1表示还没上传
    private int rciId;
    private int aiAuditResult;
    private int aStartTime;
    private int bStartTime;
    private boolean remoteVideo;
    private boolean videoCompleted;
    private boolean isFirstRecord = true;  //首次录制的默认值为true
    private boolean isRejected2ReRecord = false; // 被拒权后再次录制的默认值为false
    /**
     * Starts as an empty list so in-place edits on a new Video work, but setBigPhaseList accepts
     * null; getSignFileTypes checks for null, while deleteFirstBigPhase and checkOcrFlag need a
     * non-null list.
     */
    private List<BigPhase> bigPhaseList = new ArrayList<>();
    /**
     * Null until set; json2Video always supplies a list, and video2Json needs one.
     */
    private List<String> doubleFaceDetectionList;
    private String aAddress;
    private String videoSize;
    /**
     * A value of 1 makes getSignFileTypes return an empty list and isSignSkip report every sign
     * phase as skipped.
     */
    private int signOrderStatus;
    private String audioFilePath;
    private String screenRecordFilePath;
    private String outputVideoFilePath;

    /**
     * 解析实体
     */
    public static Video json2Video(String data) {
        // Null or empty input returns null rather than throwing, so callers must check the result.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            // Malformed text makes the JSONObject constructor throw JSONException, which the catch
            // below turns into a null result.
            JSONObject jsonObject = new JSONObject(data);
            // getJSONArray throws when bigPhaseList is missing or not an array, so such input also
            // parses to null.
            JSONArray bigPhaseJsonArray = jsonObject.getJSONArray(BIG_PHASE_LIST_STR);
            List<BigPhase> bigPhaseList = new ArrayList<>();
            // Each phase is parsed from the value the previous phase reports through
            // getLittlePhaseIdentityNum, so numbering continues across phases: the first starts
            // from 0, the second from the first's result, the third from the second's.
            int identityNum = 0;
            BigPhase bigPhase;
            for (int i = 0; i < bigPhaseJsonArray.length(); i++) {
                bigPhase = BigPhase.json2Phase(bigPhaseJsonArray.getString(i), identityNum);
                // Every parsed phase gets status 11 and its array index as sequence, replacing
                // whatever json2Phase set.
                bigPhase.setBigPhaseStatus(11);
                bigPhase.setBigPhaseSequence(i);
                // Only the final element gets lastOne true; with a single phase, index 0 is both
                // first and last.
                bigPhase.setLastOne(i == bigPhaseJsonArray.length() - 1);
                bigPhaseList.add(bigPhase);
                identityNum = bigPhase.getLittlePhaseIdentityNum();
            }
            JSONArray ja = null;
            List<String> doubleFaceDetectionList = new ArrayList<>();
            // optString gives an empty string when the key is absent, leaving an empty list; when
            // present, the array's text is parsed again and each element is stored as a string.
            if (!TextUtils.isEmpty(jsonObject.optString(DOUBLE_FACE_DETECTION_LIST_STR))) {
                ja = new JSONArray(jsonObject.optString(DOUBLE_FACE_DETECTION_LIST_STR));
                for (int i = 0; i < ja.length(); i++) {
                    doubleFaceDetectionList.add(ja.optString(i));
                }
            }
            // Missing numeric keys become 0, booleans false and strings empty. Begin and end times
            // go through optString and parseLong, so both 1650 and "1650" give 1650; only
            // JSONException is caught, so a non-numeric time throws NumberFormatException out of
            // this method. videoIndex falls back to -1, and a missing isFirstRecord becomes false
            // despite the field's true default.
            return new Video().setDoubleFaceDetectionList(doubleFaceDetectionList).setNeedTts(jsonObject.optInt(NEED_TTS_STR))
                    .setOrderRecordId(jsonObject.optLong(ORDER_RECORD_ID_STR))
                    .setVideoBeginTime(TextUtils.isEmpty(jsonObject.optString(VIDEO_BEGIN_TIME_STR)) ? 0 : Long.parseLong(jsonObject.optString(VIDEO_BEGIN_TIME_STR)))
                    .setVideoEndTime(TextUtils.isEmpty(jsonObject.optString(VIDEO_END_TIME_STR)) ? 0 : Long.parseLong(jsonObject.optString(VIDEO_END_TIME_STR)))
                    .setVideoDuration(jsonObject.optLong(VIDEO_DURATION_STR)).setBigPhaseList(bigPhaseList)
                    .setInsureSelf(jsonObject.optInt(INSURE_SELF_STR))
                    .setRemoteVideo(jsonObject.optBoolean(REMOTE_VIDEO_STR, false))
                    .setVideoIndex(jsonObject.optLong(VIDEO_INDEX_STR, -1))
                    .setVideoCompleted(jsonObject.optBoolean(VIDEO_COMPLETED_STR, false))
                    .setRciId(jsonObject.optInt(RCI_ID_STR)).setAiAuditResult(jsonObject.optInt(AI_AUDIT_RESULT))
                    .setaStartTime(jsonObject.optInt(A_START_TIME_STR)).setbStartTime(jsonObject.optInt(B_START_TIME_STR))
                    .setFirstRecord(jsonObject.optBoolean(IS_FIRST_RECORD)).setRejected2ReRecord(jsonObject.optBoolean(IS_REJECTED_2_RERECORD))
                    .setVideoSize(jsonObject.optString(VIDEO_SIZE_STR))
                    .setaAddress(jsonObject.optString(A_ADDRESS))
                    .setSignOrderStatus(jsonObject.optInt(SIGN_ORDER_STATUS))
                    .setAudioFilePath(jsonObject.optString(AUDIO_FILE_PATH_STR))
                    .setScreenRecordFilePath(jsonObject.optString(SCREEN_RECORD_FILE_PATH_STR))
                    .setOutputVideoFilePath(jsonObject.optString(OUTPUT_VIDEO_FILE_PATH_STR));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 生成数据
     */
    public static String video2Json(Video video) {
        try {
            // Needs a non-null video and face-detection list; a Video made with new has a null
            // face-detection list until setDoubleFaceDetectionList is called.
            List<String> doubleFaceDetectionList = video.getDoubleFaceDetectionList();
            // This array collects the face-detection strings, not phases; it is written under
            // DOUBLE_FACE_DETECTION_LIST_STR.
            JSONArray bigPhaseJsonArray = new JSONArray();
            for (int i = 0; i < doubleFaceDetectionList.size(); i++) {
                bigPhaseJsonArray.put(doubleFaceDetectionList.get(i));

            }
            List<BigPhase> bigPhaseList = video.getBigPhaseList();
            JSONArray bigPhaseListJsonArray = new JSONArray();
            for (int i = 0; i < bigPhaseList.size(); i++) {
                // json2Video reads each element back with getString and hands that text to
                // BigPhase.json2Phase, so the two BigPhase converters must stay compatible.
                bigPhaseListJsonArray.put(BigPhase.phase2JsonObject(bigPhaseList.get(i)));
            }
            // Times are written as JSON numbers, which json2Video reads back through optString and
            // parseLong; phase status, sequence and lastOne are reassigned on reading whatever is
            // stored here.
            return new JSONObject().put(ORDER_RECORD_ID_STR, video.getOrderRecordId()).put(NEED_TTS_STR, video.getNeedTts())
                    .put(VIDEO_BEGIN_TIME_STR, video.getVideoBeginTime()).put(VIDEO_END_TIME_STR, video.getVideoEndTime())
                    .put(VIDEO_DURATION_STR, video.getVideoDuration()).put(BIG_PHASE_LIST_STR, bigPhaseListJsonArray)
                    .put(DOUBLE_FACE_DETECTION_LIST_STR, bigPhaseJsonArray)
                    .put(INSURE_SELF_STR, video.getInsureSelf()).put(VIDEO_INDEX_STR, video.getVideoIndex())
                    .put(VIDEO_COMPLETED_STR, video.isVideoCompleted()).
                            put(REMOTE_VIDEO_STR, video.isRemoteVideo())
                    .put(AI_AUDIT_RESULT, video.getAiAuditResult()).put(RCI_ID_STR, video.getRciId())
                    .put(A_START_TIME_STR, video.getaStartTime()).put(B_START_TIME_STR, video.getbStartTime())
                    .put(IS_FIRST_RECORD, video.isFirstRecord()).put(IS_REJECTED_2_RERECORD, video.isRejected2ReRecord())
                    .put(A_ADDRESS,video.getaAddress())
                    .put(VIDEO_SIZE_STR,video.getVideoSize())
                    .put(SIGN_ORDER_STATUS,video.getSignOrderStatus())
                    .put(AUDIO_FILE_PATH_STR, video.getAudioFilePath())
                    .put(SCREEN_RECORD_FILE_PATH_STR,video.getScreenRecordFilePath())
                    .put(OUTPUT_VIDEO_FILE_PATH_STR, video.getOutputVideoFilePath()).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 合并数据
     */
    public static void insertPopInformation(GetFilePopInformationResult getFilePopInformationResult, List<BigPhase> bigPhaseList) {
        // A null result or list makes this a no-op; matching phases are updated in place and
        // nothing is returned.
        if (getFilePopInformationResult == null || bigPhaseList == null) {
            return;
        }
        List<GetFilePopInformationResultUserData> getFilePopInformationResultUserDataList;
        for (BigPhase bigPhase : bigPhaseList) {
            List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
            for (LittlePhase littlePhase : littlePhaseList) {
                if (littlePhase != null) {
                    // Only card-show phases for the license or a pop-up ID side take part; all
                    // other phases keep their data.
                    if (!isPopPhase(littlePhase)) {
                        continue;
                    }
                    // The phase's user role selects which list of people from the result is
                    // searched; roles outside 1 to 4 skip the phase.
                    switch (littlePhase.getUserRole()) {
                        case 1://销售员
                            getFilePopInformationResultUserDataList = getFilePopInformationResult.getSalesPeople();
                            break;
                        case 2://投保人
                            getFilePopInformationResultUserDataList = getFilePopInformationResult.getApplicants();
                            break;
                        case 3://被保人
                            getFilePopInformationResultUserDataList = getFilePopInformationResult.getInsureds();
                            break;
                        case 4://监护人
                            getFilePopInformationResultUserDataList = getFilePopInformationResult.getGuardians();
                            break;
                        default:
                            getFilePopInformationResultUserDataList = null;
                            break;
                    }
                    if (getFilePopInformationResultUserDataList == null) {
                        continue;
                    }
                    for (GetFilePopInformationResultUserData getFilePopInformationResultUserData : getFilePopInformationResultUserDataList) {
                        if (getFilePopInformationResultUserData == null) {
                            continue;
                        }
                        // TextUtils.equals treats two nulls as equal, so a phase with no ID number
                        // matches a person with no certificate number.
                        if (TextUtils.equals(getFilePopInformationResultUserData.getCertNo(), littlePhase.getIdCardNum())) {
                            // The card type picks which image is copied; the front and back cases
                            // both write setIdCardFrontBackUrl, so each phase stores only the side
                            // its type names.
                            switch (littlePhase.getLittlePhaseIdCardType()) {
                                case 5://代理人营业执照
                                    // Missing license data leaves the phase unchanged.
                                    if (getFilePopInformationResultUserData.getLicense() == null || littlePhase.getUserRole() != 1) {//且确认是销售员的营业执照才能使用该数据
                                        break;
                                    }
                                    littlePhase.setLocalOcrFlag(getFilePopInformationResultUserData.getLicense().getLocalOcrFlag());
                                    littlePhase.setSalesLicenseUrl(getFilePopInformationResultUserData.getLicense().getUrl());
                                    break;
                                case 7://证件反面
                                    if (getFilePopInformationResultUserData.getIdCardBack() == null) {
                                        break;
                                    }
                                    littlePhase.setLocalOcrFlag(getFilePopInformationResultUserData.getIdCardBack().getLocalOcrFlag());
                                    littlePhase.setIdCardFrontBackUrl(getFilePopInformationResultUserData.getIdCardBack().getUrl());
                                    break;
                                case 6://证件正面
                                    // This case has no break and falls through to the empty cases
                                    // below, which end the switch the same way.
                                    if (getFilePopInformationResultUserData.getIdCardFront() != null) {
                                        littlePhase.setLocalOcrFlag(getFilePopInformationResultUserData.getIdCardFront().getLocalOcrFlag());
                                        littlePhase.setIdCardFrontBackUrl(getFilePopInformationResultUserData.getIdCardFront().getUrl());
                                    }
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    break;
                            }
                            // Stops at the first person whose certificate number matches, even if
                            // that person had no image for this card type, so later entries with
                            // the same number are never used.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 是否是弹窗阶段
     */
    private static boolean isPopPhase(LittlePhase littlePhase) {
        // True only for a CARD_SHOW phase whose ID type is the electronic license or either pop-up
        // ID side; insertPopInformation and checkOcrFlag use it to limit their work to these
        // phases.
        return littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.CARD_SHOW.getValue()
                && (littlePhase.getLittlePhaseIdCardType() == LittlePhase.ID_TYPE.LICENSE_ELEC.getValue()
                || littlePhase.getLittlePhaseIdCardType() == LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue()
                || littlePhase.getLittlePhaseIdCardType() == LittlePhase.ID_TYPE.POP_ID_CARD_BACK.getValue());
    }

    /**
     * 删除第一项大阶段
     */
    public static void deleteFirstBigPhase(Video video) {
        // Removes from the Video's own list, since getBigPhaseList returns the field itself; the
        // remaining phases keep their earlier sequence and lastOne values.
        List<BigPhase> bigPhaseList = video.getBigPhaseList();
        if (bigPhaseList.isEmpty()) {
            return;
        }
        bigPhaseList.remove(0);
    }

    /**
     * 弹窗阶段结果码为1或3且本地识别标记为0或2时，将结果码置为3
     */
    public Video checkOcrFlag() {
        // Changes pop phases in place and returns this for chaining. Example: result 1 with flag 2
        // becomes 3; result 3 with flag 0 stays 3; result 1 with flag 1 or -1 is left alone.
        List<BigPhase> bigPhaseList = getBigPhaseList();
        for (BigPhase bigPhase : bigPhaseList) {
            if (bigPhase == null) {
                continue;
            }
            List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
            for (LittlePhase littlePhase : littlePhaseList) {
                if (littlePhase == null) {
                    continue;
                }

                if (!isPopPhase(littlePhase)) {
                    continue;
                }
                // A flag of -1 skips the phase before its result code is read.
                if (littlePhase.getLocalOcrFlag() == -1) {
                    continue;
                }

                int result = littlePhase.getLittlePhaseResultCode();
                if (result != 1 && result != 3) {
                    continue;
                }
                int flag = littlePhase.getLocalOcrFlag();
                if (flag != 0 && flag != 2) {
                    //此处不会出现-1
                    continue;
                }
                littlePhase.setLittlePhaseResultCode(3);
            }
        }
        return this;
    }

    /**
     * 收集签名阶段中需要签署的签名对象，不重复
     *
     * @param isRemote 是否按远程签名方式判断
     */

    public List<String> getSignFileTypes(boolean isRemote) {
        // Returns a new list of signature-object values as strings in first-seen order without
        // duplicates; for example, remote objects 2, 2, 3 give "2" and "3".
        List<String> littlePhaseIdentityNums = new ArrayList<>();
        // Status 1 is also where isSignSkip skips every sign phase, so there is nothing to
        // collect.
        if (signOrderStatus == 1) {
            return littlePhaseIdentityNums;
        }
        if (bigPhaseList == null || bigPhaseList.isEmpty()) {
            return littlePhaseIdentityNums;
        }
        List<BigPhase> bigPhases = bigPhaseList;
        for (BigPhase bigPhase : bigPhases) {
            List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
            if (littlePhaseList == null || littlePhaseList.isEmpty()) {
                continue;
            }
            for (LittlePhase littlePhase : littlePhaseList) {
                if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType()) {
                    // isRemote chooses between the remote and the offline method and object pair;
                    // only phases whose chosen method is 1 contribute.
                    if (isRemote) {
                        if (littlePhase.getRemoteSignatureMethod() == 1) {
                            String value = String.valueOf(littlePhase.getRemoteSignatureObject());
                            // The contains check keeps insertion order at the cost of one scan of
                            // the list per candidate.
                            if (!littlePhaseIdentityNums.contains(value)) {
                                littlePhaseIdentityNums.add(value);
                            }
                        }
                    } else {
                        if (littlePhase.getOfflineSignatureMethod() == 1) {
                            String value = String.valueOf(littlePhase.getOfflineSignatureObject());
                            if (!littlePhaseIdentityNums.contains(value)) {
                                littlePhaseIdentityNums.add(value);
                            }
                        }
                    }
                }
            }
        }
        return littlePhaseIdentityNums;
    }

    /**
     * 判断是否存在身份证正面的展示阶段，或弹窗身份证正面阶段
     */
    public boolean isHaveCardShowAndCardPop(List<BigPhase> bigPhaseList) {
        // Checks the list passed in, not this Video's field.
        if (bigPhaseList == null)
            return false;
        if (bigPhaseList != null && bigPhaseList.size() > 0) {
            Iterator<BigPhase> bigPhases = bigPhaseList.iterator();
            while (bigPhases.hasNext()) {
                BigPhase bigPhase = bigPhases.next();
                List<LittlePhase> littlePhases = bigPhase.getLittlePhaseList();
                if (littlePhases != null && littlePhases.size() > 0) {
                    for (int i = 0 ;i < littlePhases.size();i++) {
                        LittlePhase littlePhase = littlePhases.get(i);
                        // Because && binds tighter than ||, this is true for a CARD_SHOW phase
                        // with the ID-front type, or for any phase whose ID type is the pop-up
                        // front, whatever its phase type.
                        if (littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() &&
                                littlePhase.getLittlePhaseIdCardType() == LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue()||
                                littlePhase.getLittlePhaseIdCardType() == LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue()) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }


    /**
     * 是否跳过签署阶段
     */
    public boolean isSignSkip(LittlePhase littlePhase) {
        // True only for sign phases while signOrderStatus is 1; every other case returns false.
        if (signOrderStatus == 1 && LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType()) {
            return true;
        }
        return false;
    }

    public String getaAddress() {
        return aAddress;
    }

    /**
     * Each setter returns this so json2Video can build a Video in one chain.
     */
    public Video setaAddress(String aAddress) {
        this.aAddress = aAddress;
        return this;
    }

    public int getSignOrderStatus() {
        return signOrderStatus;
    }

    public Video setSignOrderStatus(int signOrderStatus) {
        this.signOrderStatus = signOrderStatus;
        return this;
    }

    public boolean isFirstRecord() {
        return isFirstRecord;
    }

    /**
     * json2Video passes false when the key is absent, so the field's true default holds only for
     * Videos built with new.
     */
    public Video setFirstRecord(boolean firstRecord) {
        isFirstRecord = firstRecord;
        return this;
    }

    public boolean isRejected2ReRecord() {
        return isRejected2ReRecord;
    }

    public Video setRejected2ReRecord(boolean rejected2ReRecord) {
        isRejected2ReRecord = rejected2ReRecord;
        return this;
    }

    public long getOrderRecordId() {
        return orderRecordId;
    }

    public Video setOrderRecordId(long orderRecordId) {
        this.orderRecordId = orderRecordId;
        return this;
    }

    public long getVideoBeginTime() {
        return videoBeginTime;
    }

    public Video setVideoBeginTime(long videoBeginTime) {
        this.videoBeginTime = videoBeginTime;
        return this;
    }

    public long getVideoEndTime() {
        return videoEndTime;
    }

    public Video setVideoEndTime(long videoEndTime) {
        this.videoEndTime = videoEndTime;
        return this;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public Video setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
        return this;
    }

    public int getNeedTts() {
        return needTts;
    }

    public Video setNeedTts(int needTts) {
        this.needTts = needTts;
        return this;
    }

    /**
     * Returns the live list, so changes made by callers such as deleteFirstBigPhase alter this
     * Video directly.
     */
    public List<BigPhase> getBigPhaseList() {
        return bigPhaseList;
    }

    /**
     * Stores the given reference; null is accepted.
     */
    public Video setBigPhaseList(List<BigPhase> bigPhaseList) {
        this.bigPhaseList = bigPhaseList;
        return this;
    }

    public int getInsureSelf() {
        return insureSelf;
    }

    public boolean isBuyingForSelf() {
        // Only 1 counts; the 0 that json2Video reads for a missing key gives false.
        return insureSelf == 1;
    }

    public Video setInsureSelf(int insureSelf) {
        this.insureSelf = insureSelf;
        return this;
    }

    public boolean isRemoteVideo() {
        return remoteVideo;
    }

    public Video setRemoteVideo(boolean remoteVideo) {
        this.remoteVideo = remoteVideo;
        return this;
    }

    public long getVideoIndex() {
        return videoIndex;
    }

    /**
     * json2Video passes -1 when the key is missing.
     */
    public Video setVideoIndex(long videoIndex) {
        this.videoIndex = videoIndex;
        return this;
    }

    public boolean isVideoCompleted() {
        return videoCompleted;
    }

    public Video setVideoCompleted(boolean videoCompleted) {
        this.videoCompleted = videoCompleted;
        return this;
    }

    public int getAiAuditResult() {
        return aiAuditResult;
    }

    public Video setAiAuditResult(int aiAuditResult) {
        this.aiAuditResult = aiAuditResult;
        return this;
    }

    public int getRciId() {
        return rciId;
    }

    public Video setRciId(int rciId) {
        this.rciId = rciId;
        return this;
    }

    public List<String> getDoubleFaceDetectionList() {
        return doubleFaceDetectionList;
    }

    public Video setDoubleFaceDetectionList(List<String> doubleFaceDetectionList) {
        this.doubleFaceDetectionList = doubleFaceDetectionList;
        return this;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public Video setVideoSize(String videoSize) {
        this.videoSize = videoSize;
        return this;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public Video setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
        return this;
    }

    public String getScreenRecordFilePath(){
        return screenRecordFilePath;
    }

    public Video setScreenRecordFilePath(String screenRecordFilePath){
        this.screenRecordFilePath = screenRecordFilePath;
        return this;
    }

    public String getOutputVideoFilePath(){
        return outputVideoFilePath;
    }

    public Video setOutputVideoFilePath(String outputVideoFilePath){
        this.outputVideoFilePath = outputVideoFilePath;
        return this;
    }

    public int getaStartTime() {
        return aStartTime;
    }

    public Video setaStartTime(int aStartTime) {
        this.aStartTime = aStartTime;
        return this;
    }

    public int getbStartTime() {
        return bStartTime;
    }

    public Video setbStartTime(int bStartTime) {
        this.bStartTime = bStartTime;
        return this;
    }

    public boolean isTtsOpened() {
        // Only 1 enables TTS; the 0 that json2Video reads for a missing key leaves it off.
        return needTts == 1;
    }
}
