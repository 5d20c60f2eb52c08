/*
 * Parses a room info reply into roomId, uniqueIdentifier, userSig, privateMapKey, rciId and
 * weChatUrl, read only when the code is 0. Only roomId and uniqueIdentifier have setters, so
 * callers can replace those two after parsing.
 */
package com.galravo.module_recording.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomInfoQueryResult extends BaseResult {
    private String roomId;
    private String uniqueIdentifier;
    private String userSig;
    private String privateMapKey;
    private int rciId;
    private String weChatUrl;

    @Override
    protected void parseFields() throws JSONException {
        if(code == 0){
            // getJSONObject throws JSONException if result is missing; the opt reads below never
            // throw and default to an empty string or 0.
            JSONObject resultJson = json.getJSONObject("result");
            roomId = resultJson.optString("roomId");
            uniqueIdentifier = resultJson.optString("uniqueIdentifier");
            userSig = resultJson.optString("userSig");
            privateMapKey = resultJson.optString("privateMapKey");
            // An absent rciId reads as 0, which cannot be told apart from a real 0.
            rciId = resultJson.optInt("rciId");
            weChatUrl = resultJson.optString("weChatUrl");
        }
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getPrivateMapKey() {
        return privateMapKey;
    }

    public int getRciId() {
        return rciId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public String getWeChatUrl() {
        return weChatUrl;
    }
}
