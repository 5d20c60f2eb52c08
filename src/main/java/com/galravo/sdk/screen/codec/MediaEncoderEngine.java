/*
 * Manages a set of encoders writing into one MP4 MediaMuxer. setMediaEncoder builds a video
 * encoder and, when audio is requested, an audio encoder, opens the muxer at the output path and
 * initializes the encoders with a shared Controller. Encoders register tracks through
 * Controller.addTrack; once every encoder has added a track, the muxer is started on a pool thread
 * and the listener gets onEncoderStart. Samples go through writeBuffer, and when every encoder
 * reports stopped, end() closes the muxer and reports the result. The counters and the started
 * flag are guarded by mControllerLock.
 */
package com.galravo.sdk.screen.codec;

import android.media.MediaFormat;
import android.media.MediaMuxer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.base.util.StThreadPoolUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description MediaEncoder管理
 */
public class MediaEncoderEngine {
    /**
     * Result codes passed to onEncoderEnd: 0 when the muxer stopped and released without an
     * exception, 1 otherwise.
     */
    public static final int ENCODE_SUCCESS_CODE = 0;
    public static final int ENCODE_FAILURE_CODE = 1;

    private final List<MediaEncoder> mEncoders = new ArrayList<>();
    private MediaMuxer mMediaMuxer;
    private final Object mControllerLock = new Object();
    private boolean mMediaMuxerStarted = false;
    /**
     * Compared with mEncoders.size(): reaching it starts the muxer, and the stopped count reaching
     * it runs end().
     */
    private int mStartedEncodersCount = 0;
    private int mStoppedEncodersCount = 0;
    private IEncoderListener mListener;

    public MediaEncoderEngine(@Nullable IEncoderListener listener) {
        this.mListener = listener;
    }

    /**
     * 开始
     */
    public final void start() {
        // Before setMediaEncoder the list is empty, so this does nothing.
        for (MediaEncoder encoder : mEncoders) {
            encoder.start();
        }
    }

    /**
     * 结束
     */
    public final void stop() {
        for (MediaEncoder encoder : mEncoders) {
            encoder.stop();
        }
    }

    /**
     * 结束
     */
    private void end() {
        // Only the first exception is kept, and release is still attempted after a failed stop so
        // the muxer is freed either way.
        Exception exception = null;
        if (mMediaMuxer != null) {
            try {
                mMediaMuxer.stop();
            } catch (Exception e) {
                exception = e;
            }

            try {
                mMediaMuxer.release();
            } catch (Exception e) {
                if (exception == null) {
                    exception = e;
                }
            }
            mMediaMuxer = null;
        }

        if (mListener != null) {
            if (exception == null) {
                mListener.onEncoderEnd(ENCODE_SUCCESS_CODE, "success");
            } else {
                mListener.onEncoderEnd(ENCODE_FAILURE_CODE, exception.toString());
            }

            // Clearing the listener means a later end() call reports nothing again.
            mListener = null;
        }

        mStartedEncodersCount = 0;
        mStoppedEncodersCount = 0;
        mMediaMuxerStarted = false;
    }

    /**
     * 截图
     *
     * @param imagePath 照片存储的位置
     */
    public final void screenShot(String imagePath) {
        // Every encoder gets the path; VideoEncoder saves a frame on its next render callback.
        for (MediaEncoder mediaEncoder : mEncoders) {
            mediaEncoder.setScreenImagePath(imagePath);
        }
    }

    /**
     * 设置编码器及视频的输出地址
     */
    public void setMediaEncoder(@NonNull MediaEncoderInfo mediaEncoderInfo) {
        // 创建编码器
        VideoEncoder videoEncoder = new VideoEncoder("videoEncoder", mListener);
        videoEncoder.setVideoParams(mediaEncoderInfo.getWidth(), mediaEncoderInfo.getHeight(),
                mediaEncoderInfo.getDpi());
        videoEncoder.setMediaProjection(mediaEncoderInfo.getMediaProjection());

        AudioEncoder audioEncoder = null;
        if (mediaEncoderInfo.isRecordAudio()) {
            audioEncoder = new AudioEncoder("audioEncoder", mListener);
        }

        // Video is added first; the list size (1 or 2) is the track count the muxer waits for.
        mEncoders.add(videoEncoder);
        if (audioEncoder != null) {
            mEncoders.add(audioEncoder);
        }

        // On failure the method returns before any encoder is initialized, so onEncoderReady is
        // never sent.
        try {
            mMediaMuxer = new MediaMuxer(mediaEncoderInfo.getVideoPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            if (mListener != null) {
                mListener.onEncoderEnd(ENCODE_FAILURE_CODE, e.toString());
            }
            return;
        }

        Controller controller = new Controller();

        // 准备编码器
        boolean isCompleted = true;
        // Stops at the first encoder whose initialize returns false, and readiness is then not
        // reported.
        for (MediaEncoder itemMediaEncoder : mEncoders) {
            if (!itemMediaEncoder.initialize(controller)) {
                // 参数配置失败
                isCompleted = false;
                break;
            }
        }

        if (isCompleted && mListener != null) {
            // 编码器准备完成
            mListener.onEncoderReady();
        }
    }

    /**
     * Inner class, so each encoder shares this engine's muxer, counters and lock.
     */
    public class Controller {
        boolean isMuxerStarted() {
            synchronized (mControllerLock) {
                return mMediaMuxerStarted;
            }
        }

        int addTrack(@NonNull MediaFormat format) {
            synchronized (mControllerLock) {
                // MediaMuxer only accepts tracks before start, so a late addTrack is rejected.
                if (mMediaMuxerStarted) {
                    throw new IllegalStateException("Trying to start but muxer started already");
                }

                int track = mMediaMuxer.addTrack(format);

                mStartedEncodersCount++;
                // With audio enabled the size is 2: the first addTrack only counts, and the second
                // schedules the start.
                if (mStartedEncodersCount == mEncoders.size()) {
                    // The start runs later on a pool thread; until then isMuxerStarted returns
                    // false, which encoders can check before writing.
                    StThreadPoolUtil.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (mControllerLock) {
                                mMediaMuxer.start();
                                mMediaMuxerStarted = true;
                            }

                            if (mListener != null) {
                                mListener.onEncoderStart();
                            }
                        }
                    });
                }
                return track;
            }
        }

        /**
         * Locks the Controller instance, not mControllerLock; on an exception the buffer is not
         * recycled.
         */
        synchronized void writeBuffer(OutputBufferPool bufferPool, OutputBuffer buffer) {
            try {
                mMediaMuxer.writeSampleData(buffer.trackIndex, buffer.data, buffer.info);
                bufferPool.recycle(buffer);
            } catch (Exception e) {
                // ignore
            }
        }

        void onEncoderStopped() {
            synchronized (mControllerLock) {
                mStoppedEncodersCount++;
                // When the last encoder stops, end() runs on a pool thread.
                if (mStoppedEncodersCount == mEncoders.size()) {
                    StThreadPoolUtil.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            end();
                        }
                    });
                }
            }
        }
    }
}
