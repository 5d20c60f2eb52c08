/*
 * Immutable pair of a class code and its confidence score.
 */
package com.galravo.cv.classifier;

/**
 * 分类结果：类别（如GestureCode的值）与其置信度
 */
public class ClassifierProb {
    private final int type;
    private final float prob;

    public ClassifierProb(int type, float prob) {
        this.type = type;
        this.prob = prob;
    }

    public int getType() {
        return type;
    }

    public float getProb() {
        return prob;
    }
}
