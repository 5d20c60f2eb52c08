// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), which is not served on Maven Central.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING,
    IN_PROGRESS,
    PAUSED,
    COMPLETED,
    FAILED,
    CANCELED
}
