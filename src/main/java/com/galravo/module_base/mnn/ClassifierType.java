/*
 * Recognition types a caller selects, valued 1 to 8.
 */
package com.galravo.module_base.mnn;

/**
 * 模型识别类型（识别时勾选）
 */
public enum ClassifierType {
    DOUBLE_FACE_DETECTION(1),   // 双人同框（头部检测）
    FACE_RECOGNIZE(2),          // 人脸检测
    ID_CARD_FRONT(3),           // 身份证正面
    ID_CARD_BACK(4),            // 身份证反面
    LICENSE_FRONT(5),           // 执业证正面
    LICENSE_BACK(6),            // 执业证反面
    FILE_SHOW(7),               // 合同文件展示
    GESTURE(8);                 // 手势

    /**
     * These values are the keys of ClassifierResult's entity map and differ from ClassifierCode:
     * ID_CARD_FRONT is 3 here and 1 there.
     */
    private final int value;

    ClassifierType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
