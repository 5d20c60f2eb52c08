package com.galravo.sdk.screen.codec;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * 一帧编码输出：数据、帧信息及其所属的混合器轨道
 */
public class OutputBuffer {
    public MediaCodec.BufferInfo info;
    public ByteBuffer data;
    public int trackIndex;
}
