package com.galravo.sdk.screen.codec;

import android.media.projection.MediaProjection;

/**
 * 录屏参数：尺寸、dpi、输出地址、是否录音及录屏授权
 */
public class MediaEncoderInfo {
    private int width;
    private int height;
    private int dpi;
    private String videoPath;
    private boolean recordAudio;
    private MediaProjection mediaProjection;

    public int getWidth() {
        return width;
    }

    public MediaEncoderInfo setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public MediaEncoderInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getDpi() {
        return dpi;
    }

    public MediaEncoderInfo setDpi(int dpi) {
        this.dpi = dpi;
        return this;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public MediaEncoderInfo setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return this;
    }

    public boolean isRecordAudio() {
        return recordAudio;
    }

    public MediaEncoderInfo setRecordAudio(boolean recordAudio) {
        this.recordAudio = recordAudio;
        return this;
    }

    public MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    public MediaEncoderInfo setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
        return this;
    }
}
