/*
 * Holds the room's local audio switches as plain mutable flags with getters and setters; nothing
 * here acts on them, so a change matters only where other code reads it. Audio starts enabled,
 * while ear monitoring and recording start off.
 */
package com.galravo.rtc2.sdkadapter.feature;

/**
 * 房间的音频设置
 */
public class AudioConfig {
    // 是否开启本地音频
    private boolean enableAudio = true;
    // 是否开启耳返
    private boolean enableEarMonitoring = false;
    // 是否正在录音
    private boolean recording = false;

    public boolean isEnableAudio() {
        return enableAudio;
    }

    public void setEnableAudio(boolean enableAudio) {
        this.enableAudio = enableAudio;
    }

    public boolean isEnableEarMonitoring() {
        return enableEarMonitoring;
    }

    public void setEnableEarMonitoring(boolean enableEarMonitoring) {
        this.enableEarMonitoring = enableEarMonitoring;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }
}
