/*
 * Order statuses with fixed integer codes 0 to 5. Each code is stored in a field, so reordering
 * the constants would not change what getValue returns.
 */
package com.galravo.module_list.module_orderShow.constant;

public enum AiOrderStatus {
    DEFAULT(0),
    WAIT2RECORD(1),
    WAIT2AUDIT(2),
    REJECTED(3),
    COMPLETED(4),
    REVOKED(5);

    private final int value;

    AiOrderStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
