/*
 * Mutable, serializable holder for the values used to join a remote room: five strings, two int
 * ids and an optional nested instance of the same class. Each setter stores its argument and
 * returns this, so a caller can build one with a single chained expression. Until a setter runs,
 * the strings read as null and the ints read as 0. Java serialization writes every field,
 * including the nested tempInfo instance, because none of them is transient.
 */
package com.galravo.rtc2.entity;

import java.io.Serializable;

public class RemoteRoomInfo implements Serializable {

    private String weChatUrl, uniqueIdentifier, userSig, userId, privateMapKey;
    private int rciId, roomId;
    /**
     * Holds another RemoteRoomInfo by reference; since it is not transient, serializing this
     * object also serializes that one.
     */
    private com.galravo.rtc2.entity.RemoteRoomInfo tempInfo;

    public String getPrivateMapKey() {
        return privateMapKey;
    }

    public int getRciId() {
        return rciId;
    }

    public int getRoomId() {
        return roomId;
    }

    public com.galravo.rtc2.entity.RemoteRoomInfo getTempInfo() {
        return tempInfo;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getWeChatUrl() {
        return weChatUrl;
    }

    public com.galravo.rtc2.entity.RemoteRoomInfo setPrivateMapKey(String privateMapKey) {
        this.privateMapKey = privateMapKey;
        return this;
    }

    public com.galravo.rtc2.entity.RemoteRoomInfo setRciId(int rciId) {
        this.rciId = rciId;
        return this;
    }

    public com.galravo.rtc2.entity.RemoteRoomInfo setRoomId(int roomId) {
        this.roomId = roomId;
        return this;
    }

    /**
     * Keeps the passed reference rather than a copy, so later changes to that object show up
     * through getTempInfo.
     */
    public com.galravo.rtc2.entity.RemoteRoomInfo setTempInfo(com.galravo.rtc2.entity.RemoteRoomInfo tempInfo) {
        this.tempInfo = tempInfo;
        return this;
    }

    public com.galravo.rtc2.entity.RemoteRoomInfo setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
        return this;
    }

    public com.galravo.rtc2.entity.RemoteRoomInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public com.galravo.rtc2.entity.RemoteRoomInfo setUserSig(String userSig) {
        this.userSig = userSig;
        return this;
    }

    public com.galravo.rtc2.entity.RemoteRoomInfo setWeChatUrl(String weChatUrl) {
        this.weChatUrl = weChatUrl;
        return this;
    }

}
