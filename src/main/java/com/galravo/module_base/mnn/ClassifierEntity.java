/*
 * Immutable pair of flags for one recognition type: whether it was detected and whether the image
 * was clear.
 */
package com.galravo.module_base.mnn;

/**
 * 单个识别类型的结果：是否识别到该类型、是否清晰
 */
public class ClassifierEntity {
    private final boolean typeResult;
    private final boolean clearlyResult;

    public ClassifierEntity(boolean typeResult, boolean clearlyResult) {
        this.typeResult = typeResult;
        this.clearlyResult = clearlyResult;
    }

    public boolean isTypeResult() {
        return typeResult;
    }

    public boolean isClearlyResult() {
        return clearlyResult;
    }
}
