/*
 * Model kinds, each with a numeric type and a square input side; the type also names the model's
 * archive file.
 */
package com.galravo.cv.entity;

/**
 * 模型类型：type与AI中台模型列表中的模型类型(amt)一致，模型压缩包为 "type.zip"；
 * inputSize为模型输入的边长（像素）
 */
public enum ModelType {
    MODEL_FACE(1, 300),      // 人脸检测
    MODEL_HEAD(2, 300),      // 头部检测（同框）
    MODEL_HAND(3, 300),      // 手部检测
    /**
     * The gesture classifier takes a 128px input, while every other model takes 300px.
     */
    MODEL_GESTURE(4, 128),   // 手势分类
    MODEL_ID(5, 300),        // 身份证正反面
    MODEL_LICENSE(6, 300),   // 执业证正反面
    MODEL_DOC(7, 300);       // 合同文件展示

    private final int type;
    private final int inputSize;

    ModelType(int type, int inputSize) {
        this.type = type;
        this.inputSize = inputSize;
    }

    public int getType() {
        return type;
    }

    public int getInputSize() {
        return inputSize;
    }

    /**
     * For example, MODEL_GESTURE gives "4.zip".
     */
    public String getModelZipFileName() {
        return type + ".zip";
    }
}
