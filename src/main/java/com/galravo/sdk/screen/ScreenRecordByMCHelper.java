/*
 * Drives screen recording through a MediaEncoderEngine and reports progress to an
 * IRemoteScreenRecordListener on the main thread. The engine's callbacks become handler messages 1
 * ready, 2 started, 3 finished and 4 failed, and RecordScreenHandler maps each back to a listener
 * call. isRecording is set from those same callbacks. setVideoParams fills the shared
 * MediaEncoderInfo, and setMediaProjection must run before startRecord, stopRecord or screenShot,
 * because it is what creates the engine.
 */
package com.galravo.sdk.screen;

import android.content.Context;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galravo.sdk.screen.codec.IEncoderListener;
import com.galravo.sdk.screen.codec.MediaEncoderEngine;
import com.galravo.sdk.screen.codec.MediaEncoderInfo;
import com.galravo.sdk.screen.listener.IRemoteScreenRecordListener;

import java.io.File;
import java.lang.ref.WeakReference;

public class ScreenRecordByMCHelper {

    private IRemoteScreenRecordListener mRemoteScreenRecordListener;
    private RecordScreenHandler recordScreenHandler;
    /**
     * One MediaEncoderInfo object is handed to the engine and also read back by recordSuccess for
     * the saved video path.
     */
    private MediaEncoderInfo mMediaEncoderInfo;
    private MediaEncoderEngine mediaEncoderEngine;
    private boolean isRecording = false;

    private ScreenRecordByMCHelper(Context context) {
        recordScreenHandler = new ScreenRecordByMCHelper.RecordScreenHandler(context, this);
        mMediaEncoderInfo = new MediaEncoderInfo();
    }

    /**
     * A new engine is built on every setMediaProjection call, replacing any earlier engine
     * together with its callbacks.
     */
    private void initMediaEncoderEngine() {
        mediaEncoderEngine = new MediaEncoderEngine(new IEncoderListener() {
            @Override
            public void onEncoderEnd(int code, String message) {
                // Code 0 means success and posts 3; any other code posts 4 carrying the engine's
                // message, which recordFail passes on to the listener.
                isRecording = false;
                if (code == 0) {
                    recordScreenHandler.sendEmptyMessage(3);
                } else {
                    recordScreenHandler.obtainMessage(4, message).sendToTarget();
                }
            }

            @Override
            public void onEncoderStart() {
                isRecording = true;
                recordScreenHandler.sendEmptyMessage(2);
            }

            @Override
            public void onEncoderReady() {
                recordScreenHandler.sendEmptyMessage(1);
            }
        });
        mediaEncoderEngine.setMediaEncoder(mMediaEncoderInfo);
    }

    private void recordFail(String errorMsg) {
        if (mRemoteScreenRecordListener != null)
            mRemoteScreenRecordListener.onRecordScreenFail(errorMsg);
    }

    private void recordReady() {
        if (mRemoteScreenRecordListener != null)
            mRemoteScreenRecordListener.onRecordScreenReady();
    }

    private void recordStart() {
        if (mRemoteScreenRecordListener != null)
            mRemoteScreenRecordListener.onRecordScreenStart();
    }

    private void recordSuccess() {
        if (mRemoteScreenRecordListener != null)
            mRemoteScreenRecordListener.onRecordScreenSuccess(new File(mMediaEncoderInfo.getVideoPath()));
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        mMediaEncoderInfo.setMediaProjection(mediaProjection);
        initMediaEncoderEngine();
    }

    public ScreenRecordByMCHelper setVideoParams(String videoPath, int width, int height, int dpi, boolean isRecordAudio) {
        mMediaEncoderInfo
                .setWidth(width)
                .setHeight(height)
                .setDpi(dpi)
                .setVideoPath(videoPath)
                .setRecordAudio(isRecordAudio);
        return this;
    }

    public void startRecord() {
        // Refuses with an empty failure message when no projection is set or a recording is
        // running; otherwise the engine is started, and the started message arrives later through
        // onEncoderStart.
        if (mMediaEncoderInfo.getMediaProjection() == null || isRecording) {
            recordScreenHandler.obtainMessage(4, "").sendToTarget();
            return;
        }

        mediaEncoderEngine.start();
    }

    public void stopRecord() {
        // Posts a failure with an empty message when nothing is recording, but still calls the
        // engine's stop; for a real stop, the success or failure message comes from onEncoderEnd.
        if (!isRecording)
            recordScreenHandler.obtainMessage(4, "").sendToTarget();

        mediaEncoderEngine.stop();
    }

    public static ScreenRecordByMCHelper config(Context context) {
        return new ScreenRecordByMCHelper(context);
    }

    public ScreenRecordByMCHelper addListener(IRemoteScreenRecordListener remoteScreenRecordListener) {
        this.mRemoteScreenRecordListener = remoteScreenRecordListener;
        return this;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 截图
     *
     * @param path 图片保存路径
     */
    public void screenShot(String path) {
        mediaEncoderEngine.screenShot(path);
    }

    /**
     * Bound to the main looper so every listener call lands on the main thread; it holds the
     * Context weakly and drops all messages once that Context has been collected, while it holds
     * the helper strongly.
     */
    protected static class RecordScreenHandler extends Handler {
        private final WeakReference<Context> reference;
        private final ScreenRecordByMCHelper mRemoteScreenRecordHelper;

        RecordScreenHandler(Context context, ScreenRecordByMCHelper remoteScreenRecordByMRHandler) {
            super(Looper.getMainLooper());
            this.reference = new WeakReference<>(context);
            this.mRemoteScreenRecordHelper = remoteScreenRecordByMRHandler;
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = reference.get();
            if (context == null)
                return;
            switch (msg.what) {
                case 1: {
                    mRemoteScreenRecordHelper.recordReady();
                    break;
                }
                case 2: {
                    mRemoteScreenRecordHelper.recordStart();
                    break;
                }
                case 3: {
                    mRemoteScreenRecordHelper.recordSuccess();
                    break;
                }
                case 4: {
                    mRemoteScreenRecordHelper.recordFail((String) msg.obj);
                    break;
                }
            }
        }
    }
}
