/*
 * Base for parsed server replies. fromJsonString reads the shared "code" and "msg" fields, keeps
 * the whole object, and then lets the subclass read its payload through parseResult.
 */
package com.galravo.ai.core.result;

import com.galravo.cv.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AiBaseResult implements BaseResult {

    public static final int RESULT_OK = 0;
    public static final int RESULT_LOGIN_TIMEOUT = 2909;

    private final static String CODE_STR = "code";
    private final static String MSG_STR = "msg";
    protected String msg;
    protected long code;
    protected JSONObject jsonObject;

    public void fromJsonString(String jsonStr) throws JSONException {
        // jsonObject is stored first because parseResult in subclasses reads from it; a reply
        // missing "code" or "msg" throws before parseResult runs.
        this.jsonObject = new JSONObject(jsonStr);
        code = jsonObject.getLong(CODE_STR);
        msg = jsonObject.getString(MSG_STR);
        parseResult();
    }


    protected abstract void parseResult() throws JSONException;

    public long getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
