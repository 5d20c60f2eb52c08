/*
 * Immutable frame record, except for the firstFrame flag. It carries the raw bytes, size,
 * rotation, stream type and a local or remote marker.
 */
package com.galravo.rtc2;

/**
 * 一帧视频数据（I420/NV21 字节），连同其来源（本地/远端）、宽高、旋转角度与流类型。
 */
public class SurfaceViewData {

    private final boolean isLocal;
    /**
     * Stores the caller's array itself, not a copy, so writing to that array later changes this
     * frame's data.
     */
    private final byte[] data;
    private final int width;
    private final int height;
    private final int rotation;
    private final int streamType;
    /**
     * 切换用户后的第一帧
     */
    private boolean firstFrame;

    public SurfaceViewData(boolean isLocal, byte[] data, int width, int height, int rotation, int streamType) {
        this.isLocal = isLocal;
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.streamType = streamType;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getStreamType() {
        return streamType;
    }

    public boolean isFirstFrame() {
        return firstFrame;
    }

    public void setFirstFrame(boolean firstFrame) {
        this.firstFrame = firstFrame;
    }
}
