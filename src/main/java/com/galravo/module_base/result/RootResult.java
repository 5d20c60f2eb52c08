/*
 * Holds a response's result code and message, the JSON keys they come from and known result code
 * values; buildCodeMsg fills only code and msg and keeps the parsed object in json for later
 * reads.
 */
package com.galravo.module_base.result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本结果
 */
public class RootResult {
    /**
     * optLong gives 0 for a missing code, so a response without a code reads as RESULT_OK.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_JSON_TXT_MISSED = -4;
    public static final int RESULT_CUSTOM = 101;
    /**
     * 登陆过期
     */
    public static final int RESULT_LOGIN_TIMEOUT = 2909;
    //已经存在订单信息
    public static final int RESULT_VIDEO_ORDER_INFORMATION_EXISTED = 2918;
    public static final int ACCOUNT_HAS_ACTIVATE = 2923;
    public static final int ACCOUNT_NO_IN_DATABASE = 2927;
    public static final int ACCOUNT_HAS_RESIGN = 2929;
    public static final int ACCOUNT_NO_ACTIVATE = 2930;
    public static final int RESULT_OSS_PATH_NOT_AVAILABLE = 2935;

    /**
     * code
     */
    public static final String CODE_STR = "code";
    /**
     * msg
     */
    public static final String MSG_STR = "msg";

    /**
     * Stored as a long; the int constants widen when compared with it.
     */
    protected long code;
    protected String msg;

    public static final String RESULT_STR = "result";
    /**
     * Null until buildCodeMsg or a subclass parse succeeds.
     */
    protected JSONObject json;

    /**
     * 回传的数据转换为json
     */
    public void buildCodeMsg(String jsonString) throws JSONException {
        // If the text isn't a JSON object the constructor throws, and code, msg and json keep
        // their earlier values.
        json = new JSONObject(jsonString);
        code = json.optLong(CODE_STR);
        msg = json.optString(MSG_STR);
    }

    /**
     * 获取结果代码
     *
     * @return 结果代码
     */
    public long getCode() {
        return code;
    }

    /**
     * 获取消息
     *
     * @return 消息
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 设置回传的结果代码
     *
     * @param code 回传的结果代码
     */
    public void setCode(long code) {
        this.code = code;
    }

    /**
     * 设置回传的消息
     *
     * @param msg 回传的消息
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
