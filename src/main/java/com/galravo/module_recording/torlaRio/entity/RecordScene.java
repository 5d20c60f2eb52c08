/*
 * Recording scenes, each with a fixed int from getValue that differs from its ordinal; for
 * example, REMOTE1 has ordinal 1 but value 2.
 */
package com.galravo.module_recording.torlaRio.entity;

public enum RecordScene {
    LOCAL(0),
    REMOTE1(2),
    REMOTE2(3),
    REMOTE3(4),
    REMOTE4(5);

    private final int value;

    RecordScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
