/*
 * Three detection outcomes, each tied to a fixed int from 1 to 3, returned by getValue.
 */
package com.galravo.module_recording.module_remote.result;

public enum DoubleFaceDetectionResult {
    RESULT_EXIST(1),
    RESULT_NON_EXIST(2),
    RESULT_FAILURE(3);

    private final int value;

    DoubleFaceDetectionResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
