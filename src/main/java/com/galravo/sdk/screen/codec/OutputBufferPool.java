package com.galravo.sdk.screen.codec;

import android.media.MediaCodec;

import java.util.ArrayDeque;

/**
 * OutputBuffer 复用池，避免每帧新建对象
 */
public class OutputBufferPool {
    private static final int MAX_POOL_SIZE = 50;
    private final ArrayDeque<OutputBuffer> mPool = new ArrayDeque<>();

    public synchronized OutputBuffer get() {
        OutputBuffer buffer = mPool.poll();
        if (buffer == null) {
            buffer = new OutputBuffer();
            buffer.info = new MediaCodec.BufferInfo();
        }
        return buffer;
    }

    public synchronized void recycle(OutputBuffer buffer) {
        buffer.data = null;
        if (mPool.size() < MAX_POOL_SIZE) {
            mPool.offer(buffer);
        }
    }

    public synchronized void clear() {
        mPool.clear();
    }
}
