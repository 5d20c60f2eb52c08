/*
 * Gesture classes with fixed integer codes. OTHER has value 9 while its ordinal is 8, so read
 * codes through getValue, not ordinal().
 */
package com.galravo.cv.classifier;

/**
 * 手势类别
 */
public enum GestureCode {
    ZERO(0),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    GOOD(6),   // 点赞（手势朝上）
    BAD(7),    // 手势朝下
    OTHER(9);  // 其他/未识别，手部截图缺失时也记为9

    private final int value;

    GestureCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
