package com.galravo.module_base.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one big phase: its name, timing, re-record flags and its little phases. It is
 * Serializable and also converts to and from JSON through phase2JsonObject and json2Phase. The
 * sequence, status, last-one, additional-record and identity fields are not part of that JSON:
 * Video.json2Video sets sequence, status and last-one, and json2Phase numbers the little phases.
 */
public class BigPhase implements Serializable {
    private static final String BIG_PHASE_NAME_STR = "bigPhaseName";//大阶段名称
    private static final String BIG_PHASE_BEGIN_TIME_STR = "bigPhaseBeginTime";//大阶段开始时间戳
    private static final String BIG_PHASE_END_TIME_STR = "bigPhaseEndTime";//大阶段结束时间戳
    private static final String RECTIFY_FLAG_STR = "rectifyFlag";//补录标记 1-已补录
    private static final String LITTLE_PHASE_LIST_STR = "littlePhaseList";//小阶段列表
    /**
     * Status 11 is waiting, 12 running and 13 done, the same values the little phases use.
     */
    private static final int LITTLE_PHASE_STATUS_WAITING = 11;

    private String bigPhaseName;//大阶段名称
    private int bigPhaseBeginTime;//大阶段开始时间戳
    private int bigPhaseEndTime;//大阶段结束时间戳
    private int rectifyFlag;//补录标记
    private int bigPhaseSequence;//大阶段顺序值
    private int bigPhaseStatus;//大阶段状态
    private boolean isLastOne;
    private boolean additionalRecord;//质检不通过需要补录
    /**
     * The identity number the next big phase starts from, i.e. the one after this phase's last
     * little phase.
     */
    private int littlePhaseIdentityNum;
    private List<LittlePhase> littlePhaseList = new ArrayList<>();

    /**
     * json转大阶段 bean
     *
     * @param object      json
     * @param identityNum 第一个小阶段的标识，顺延上一个大阶段
     * @return 大阶段 bean
     */
    public static BigPhase json2Phase(String object, int identityNum) throws JSONException {
        JSONObject jsonObject = new JSONObject(object);
        List<LittlePhase> littlePhaseList = new ArrayList<>();
        // A missing list gives a phase without little phases.
        JSONArray littlePhaseJsonArray = jsonObject.optJSONArray(LITTLE_PHASE_LIST_STR);
        int length = littlePhaseJsonArray == null ? 0 : littlePhaseJsonArray.length();
        for (int i = 0; i < length; i++) {
            // Sequence is the array position, identity numbers continue across big phases, and
            // every parsed little phase starts waiting, whatever was stored.
            LittlePhase littlePhase = LittlePhase.json2ChildPhase(littlePhaseJsonArray.getString(i))
                    .setLittlePhaseSequence(i)
                    .setLastOne(i == length - 1)
                    .setIdentityNum(identityNum++)
                    .setLittlePhaseStatus(LITTLE_PHASE_STATUS_WAITING);
            littlePhaseList.add(littlePhase);
        }
        return new BigPhase().setBigPhaseName(jsonObject.optString(BIG_PHASE_NAME_STR))
                .setBigPhaseBeginTime(jsonObject.optInt(BIG_PHASE_BEGIN_TIME_STR))
                .setBigPhaseEndTime(jsonObject.optInt(BIG_PHASE_END_TIME_STR))
                .setRectifyFlag(jsonObject.optInt(RECTIFY_FLAG_STR))
                .setLittlePhaseList(littlePhaseList)
                .setLittlePhaseIdentityNum(identityNum);
    }

    /**
     * 大阶段 字段转json
     *
     * @param bigPhase 大阶段 bean
     * @return json
     */
    public static JSONObject phase2JsonObject(BigPhase bigPhase) throws JSONException {
        JSONArray littlePhaseJsonArray = new JSONArray();
        for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
            littlePhaseJsonArray.put(LittlePhase.childPhase2JsonObject(littlePhase));
        }
        return new JSONObject().put(BIG_PHASE_NAME_STR, bigPhase.getBigPhaseName())
                .put(BIG_PHASE_BEGIN_TIME_STR, bigPhase.getBigPhaseBeginTime())
                .put(BIG_PHASE_END_TIME_STR, bigPhase.getBigPhaseEndTime())
                .put(RECTIFY_FLAG_STR, bigPhase.getRectifyFlag())
                .put(LITTLE_PHASE_LIST_STR, littlePhaseJsonArray);
    }

    public int getNextPhaseSequence() {
        // The last phase points to itself, as LittlePhase does.
        if (isLastOne) return bigPhaseSequence;
        return bigPhaseSequence + 1;
    }

    public String getBigPhaseName() {
        return bigPhaseName;
    }

    public BigPhase setBigPhaseName(String bigPhaseName) {
        this.bigPhaseName = bigPhaseName;
        return this;
    }

    public int getBigPhaseBeginTime() {
        return bigPhaseBeginTime;
    }

    public BigPhase setBigPhaseBeginTime(int bigPhaseBeginTime) {
        this.bigPhaseBeginTime = bigPhaseBeginTime;
        return this;
    }

    public int getBigPhaseEndTime() {
        return bigPhaseEndTime;
    }

    public BigPhase setBigPhaseEndTime(int bigPhaseEndTime) {
        this.bigPhaseEndTime = bigPhaseEndTime;
        return this;
    }

    public int getRectifyFlag() {
        return rectifyFlag;
    }

    public BigPhase setRectifyFlag(int rectifyFlag) {
        this.rectifyFlag = rectifyFlag;
        return this;
    }

    public int getBigPhaseSequence() {
        return bigPhaseSequence;
    }

    public BigPhase setBigPhaseSequence(int bigPhaseSequence) {
        this.bigPhaseSequence = bigPhaseSequence;
        return this;
    }

    public int getBigPhaseStatus() {
        return bigPhaseStatus;
    }

    public BigPhase setBigPhaseStatus(int bigPhaseStatus) {
        this.bigPhaseStatus = bigPhaseStatus;
        return this;
    }

    public boolean isLastOne() {
        return isLastOne;
    }

    public BigPhase setLastOne(boolean lastOne) {
        isLastOne = lastOne;
        return this;
    }

    public boolean isAdditionalRecord() {
        return additionalRecord;
    }

    public BigPhase setAdditionalRecord(boolean additionalRecord) {
        this.additionalRecord = additionalRecord;
        return this;
    }

    public int getLittlePhaseIdentityNum() {
        return littlePhaseIdentityNum;
    }

    public BigPhase setLittlePhaseIdentityNum(int littlePhaseIdentityNum) {
        this.littlePhaseIdentityNum = littlePhaseIdentityNum;
        return this;
    }

    public List<LittlePhase> getLittlePhaseList() {
        return littlePhaseList;
    }

    public BigPhase setLittlePhaseList(List<LittlePhase> littlePhaseList) {
        this.littlePhaseList = littlePhaseList;
        return this;
    }
}
