/*
 * Keeps the state of one cross-room connection: the other room id, the other user name and whether
 * the link is up. Values start as empty strings and false, and reset restores exactly those
 * defaults.
 */
package com.galravo.rtc2.sdkadapter.feature;

/**
 * 跨房连麦（PK）的设置
 */
public class PkConfig {
    // 对方房间号与用户
    private String connectRoomId = "";
    private String connectUserName = "";
    private boolean isConnected = false;

    public String getConnectRoomId() {
        return connectRoomId;
    }

    public void setConnectRoomId(String connectRoomId) {
        this.connectRoomId = connectRoomId;
    }

    public String getConnectUserName() {
        return connectUserName;
    }

    public void setConnectUserName(String connectUserName) {
        this.connectUserName = connectUserName;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    /**
     * Puts back the initial empty strings and false, not null, so the getters return empty strings
     * right after a reset.
     */
    public void reset() {
        connectRoomId = "";
        connectUserName = "";
        isConnected = false;
    }
}
