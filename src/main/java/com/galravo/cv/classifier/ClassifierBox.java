/*
 * Immutable detection box holding normalized top-left and bottom-right corners; width and height
 * are derived by subtraction.
 */
package com.galravo.cv.classifier;

/**
 * 检测框：左上角与右下角坐标，按图像宽高归一化（0~1）
 */
public class ClassifierBox {
    private final float leftX;
    private final float leftY;
    private final float rightX;
    private final float rightY;

    public ClassifierBox(float leftX, float leftY, float rightX, float rightY) {
        this.leftX = leftX;
        this.leftY = leftY;
        this.rightX = rightX;
        this.rightY = rightY;
    }

    public float getLeftX() {
        return leftX;
    }

    public float getLeftY() {
        return leftY;
    }

    public float getRightX() {
        return rightX;
    }

    public float getRightY() {
        return rightY;
    }

    /**
     * The corners are not checked for order: rightX below leftX yields a negative width, e.g. 0.2
     * - 0.5 = -0.3.
     */
    public float getWidth() {
        return rightX - leftX;
    }

    public float getHeight() {
        return rightY - leftY;
    }
}
