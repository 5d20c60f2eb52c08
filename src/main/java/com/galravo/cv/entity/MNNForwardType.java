/*
 * Inference backends, each with the integer code passed to session creation; CPU is the only one
 * defined.
 */
package com.galravo.cv.entity;

/**
 * MNN推理后端
 */
public enum MNNForwardType {
    FORWARD_CPU(0);

    private final int type;

    MNNForwardType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
