/*
 * Two-valued outcome of checking whether one frame holds several faces; getValue gives
 * RESULT_EXIST as 1 and RESULT_NON_EXIST as 2.
 */
package com.galravo.module_recording.torlaRio.constant;

/**
 * 对同一帧中有多张脸判断的结果
 */
public enum FacesInSameFrameDetectionResult {
    /**
     * 存在
     */
    RESULT_EXIST(1),
    /**
     * 不存在
     */
    RESULT_NON_EXIST(2);

    private final int value;

    FacesInSameFrameDetectionResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
