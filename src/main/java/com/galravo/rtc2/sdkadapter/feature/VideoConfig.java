/*
 * Holds the room's local video flags as plain mutable fields: video enabled, local video
 * published, and whether mixing is on. Both video flags start true and the mix flag starts false;
 * nothing here acts on them.
 */
package com.galravo.rtc2.sdkadapter.feature;

/**
 * 房间的视频设置
 */
public class VideoConfig {
    // 是否开启本地视频
    private boolean enableVideo = true;
    // 是否推送本地视频
    private boolean publishVideo = true;
    // 是否混流
    private boolean curIsMix = false;

    public boolean isEnableVideo() {
        return enableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    public boolean isPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }

    public boolean isCurIsMix() {
        return curIsMix;
    }

    public void setCurIsMix(boolean curIsMix) {
        this.curIsMix = curIsMix;
    }
}
