package com.galravo.module_base.mnn;

/**
 * 识别结果码；未命中任何模型时为 -1，ClassifierResult 默认为 0（不等于任何结果码）
 */
public enum ClassifierCode {
    ID_CARD_FRONT(1),         // 身份证正面
    ID_CARD_BACK(2),          // 身份证反面
    ID_CARD_FRONT_FUZZY(3),   // 身份证正面模糊
    ID_CARD_BACK_FUZZY(4),    // 身份证反面模糊
    LICENSE_FRONT(5),         // 执照正面
    LICENSE_BACK(6),          // 执照反面
    FILE_SHOW(7),             // 合同文件展示
    GESTURE_UP(8),            // 手势朝上
    GESTURE_DOWN(9);          // 手势朝下

    private final int value;

    ClassifierCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
