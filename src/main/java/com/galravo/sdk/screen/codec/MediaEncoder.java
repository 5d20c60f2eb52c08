/*
 * Base for encoders that feed a MediaEncoderEngine muxer: subclasses create mediaCodec and push
 * input, while drain pulls encoded output and hands it to the Controller. initialize must run
 * first because it stores the Controller that drain and end use. start then begins input, and stop
 * runs signalEndOfStream on a thread pool. end releases the codec once and tells the Controller
 * this encoder has stopped, whether it is reached through the output end flag, a drain error or a
 * wait timeout.
 */
package com.galravo.sdk.screen.codec;

import android.media.MediaCodec;

import androidx.annotation.NonNull;

import com.galravo.base.log.CLog;
import com.galravo.base.util.StThreadPoolUtil;

import java.nio.ByteBuffer;

/**
 * @Description 编码器基类：配置编码器、取出编码数据交给 MediaEncoderEngine 的混合器，
 * 结束时释放资源并通知 Controller
 */
public abstract class MediaEncoder {
    private static final String TAG = "MediaEncoder";
    // 取输出数据的等待时间（微秒）
    private static final long TIMEOUT_US = 10 * 1000;
    // 结束时最多等待输出结束标志的次数（约 3 秒）
    private static final int MAX_END_WAIT_TIMES = 300;

    protected final String name;
    protected final IEncoderListener listener;
    protected MediaCodec mediaCodec;

    private MediaEncoderEngine.Controller mController;
    private final OutputBufferPool mBufferPool = new OutputBufferPool();
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    private int mTrackIndex = -1;
    private boolean isEnded = false;

    protected MediaEncoder(String name, IEncoderListener listener) {
        this.name = name;
        this.listener = listener;
    }

    /**
     * 配置编码器
     *
     * @return 是否成功，失败时已通过 listener 报告原因
     */
    final boolean initialize(@NonNull MediaEncoderEngine.Controller controller) {
        mController = controller;
        try {
            // Exceptions thrown during preparation are reported with the generic failure message;
            // a false return leaves the reporting to the subclass.
            return prepareCodec(controller);
        } catch (Exception e) {
            CLog.e(TAG, name + " prepare failed: " + e);
            if (listener != null) {
                listener.onEncoderEnd(MediaEncoderEngine.ENCODE_FAILURE_CODE, "录屏编码器启动失败，为保证视频正常，请重新开始双录。");
            }
            return false;
        }
    }

    /**
     * 开始送数据
     */
    void start() {
        startRenderer();
    }

    /**
     * 结束：在线程池中送出结束标志并取完剩余数据
     */
    void stop() {
        StThreadPoolUtil.getInstance().execute(() -> {
            // Skipped when no codec was created or when end has already released it, so end and
            // onEncoderStopped are not repeated from here.
            if (mediaCodec == null) {
                return;
            }
            try {
                signalEndOfStream();
            } catch (Exception e) {
                CLog.e(TAG, name + " stop failed: " + e);
                // If signalling fails, end still runs, so the Controller is not left waiting on
                // this encoder.
                end();
            }
        });
    }

    /**
     * 创建并配置 mediaCodec
     */
    protected abstract boolean prepareCodec(@NonNull MediaEncoderEngine.Controller owner);

    /**
     * 送出输入结束标志，并取完剩余数据
     */
    protected abstract void signalEndOfStream();

    /**
     * 开始产生输入数据（视频的渲染线程等）
     */
    protected void startRenderer() {
    }

    /**
     * 截取下一帧画面到该路径，只有视频编码器处理
     */
    protected void setScreenImagePath(String imagePath) {
    }

    /**
     * 取出编码数据
     *
     * @param waitForData 没有数据时是否稍等
     * @param drainAll    是否一直取到结束标志为止
     */
    protected final void drain(boolean waitForData, boolean drainAll) {
        int waitTimes = 0;
        while (mediaCodec != null && !isEnded) {
            int index;
            try {
                // Each poll waits up to 10 ms when waitForData is set; otherwise it returns at
                // once.
                index = mediaCodec.dequeueOutputBuffer(mBufferInfo, waitForData ? TIMEOUT_US : 0);
            } catch (IllegalStateException e) {
                CLog.e(TAG, name + " dequeueOutputBuffer: " + e);
                if (drainAll) {
                    end();
                }
                return;
            }
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // 结束时等不到结束标志也要收尾，混合器才能停止
                if (!drainAll) {
                    return;
                }
                // In drainAll mode, every empty poll counts and each data buffer resets the count.
                // More than 300 consecutive polls of up to 10 ms, about 3 s, without the end flag
                // force end.
                if (++waitTimes > MAX_END_WAIT_TIMES) {
                    end();
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The track is registered with the Controller when the codec reports its output
                // format, and the returned index tags every buffer that follows.
                mTrackIndex = mController.addTrack(mediaCodec.getOutputFormat());
            } else if (index >= 0) {
                waitTimes = 0;
                ByteBuffer encoded = mediaCodec.getOutputBuffer(index);
                boolean isConfig = (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                // 混合器启动前的数据丢弃，配置数据已随格式交给混合器
                if (encoded != null && !isConfig && mBufferInfo.size > 0 && mController.isMuxerStarted()) {
                    encoded.position(mBufferInfo.offset);
                    encoded.limit(mBufferInfo.offset + mBufferInfo.size);
                    OutputBuffer buffer = mBufferPool.get();
                    // The offset is 0 because data is a slice that already starts at the payload.
                    buffer.info.set(0, mBufferInfo.size, mBufferInfo.presentationTimeUs, mBufferInfo.flags);
                    buffer.data = encoded.slice();
                    buffer.trackIndex = mTrackIndex;
                    handleOutputBuffer(mBufferPool, buffer);
                }
                mediaCodec.releaseOutputBuffer(index, false);
                // The end flag is checked after the buffer is released, so the last buffer goes
                // back to the codec before end releases the codec itself.
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    end();
                    return;
                }
            }
        }
    }

    /**
     * 编码数据写入混合器
     */
    protected void handleOutputBuffer(OutputBufferPool bufferPool, @NonNull OutputBuffer buffer) {
        mController.writeBuffer(bufferPool, buffer);
    }

    protected void releaseResources() {
        if (mediaCodec != null) {
            try {
                mediaCodec.stop();
            } catch (Exception e) {
                // ignore
            }
            mediaCodec.release();
            mediaCodec = null;
        }
        mBufferPool.clear();
    }

    /**
     * 收尾：释放资源，通知 Controller 本编码器已停止
     */
    private void end() {
        // This guard makes the shutdown run once, although drain errors, timeouts, the end flag
        // and a failed stop can each call end.
        if (isEnded) {
            return;
        }
        isEnded = true;
        releaseResources();
        mController.onEncoderStopped();
    }
}
