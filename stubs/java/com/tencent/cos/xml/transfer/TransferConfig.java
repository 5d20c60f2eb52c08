// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), which is not served on Maven Central.
package com.tencent.cos.xml.transfer;

/** Transfer settings: the buffer size of each write. */
public class TransferConfig {
    final int bufferSize;

    private TransferConfig(Builder builder) {
        this.bufferSize = builder.bufferSize;
    }

    public static class Builder {
        private int bufferSize = 64 * 1024;

        public Builder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}
