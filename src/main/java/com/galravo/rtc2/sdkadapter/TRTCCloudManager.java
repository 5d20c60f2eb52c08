/*
 * Wraps one TRTCCloud for a room given by fixed parameters and a scene. After initTRTCManager
 * attaches the internal listener, each room event it receives is forwarded unchanged to the
 * TRTCCloudManagerListener, if one is set. Snapshot results go to IView. Some calls also record
 * state in the shared ConfigHelper settings: ear monitoring and recording go into AudioConfig,
 * while restartLocalPreview reads VideoConfig. destroy detaches both SDK listeners and drops the
 * local ones, after which nothing more is delivered.
 */
package com.galravo.rtc2.sdkadapter;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.galravo.rtc2.sdkadapter.feature.AudioConfig;
import com.galravo.rtc2.sdkadapter.feature.VideoConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * TRTCCloud 的封装：进出房间、本地预览与音频、录音、截图、水印、屏幕分享、自定义消息；
 * TRTC 的房间事件转给 TRTCCloudManagerListener，界面相关的结果转给 IView。
 */
public class TRTCCloudManager {

    /**
     * 自定义消息的命令字
     */
    private static final int CUSTOM_CMD_ID = 1;

    private final TRTCCloud mTRTCCloud;
    private final TRTCCloudDef.TRTCParams mTRTCParams;
    /**
     * Scene passed to every enterRoom call together with mTRTCParams.
     */
    private final int mAppScene;
    private TRTCCloudManagerListener mTRTCListener;
    private IView mViewListener;
    private TXCloudVideoView mLocalPreviewView;
    /**
     * Camera choice passed to both startLocalPreview and restartLocalPreview.
     */
    private boolean mIsFrontCamera = true;

    public TRTCCloudManager(TRTCCloud trtcCloud, TRTCCloudDef.TRTCParams trtcParams, int appScene) {
        mTRTCCloud = trtcCloud;
        mTRTCParams = trtcParams;
        mAppScene = appScene;
    }

    public void setTRTCListener(TRTCCloudManagerListener listener) {
        mTRTCListener = listener;
    }

    public void setViewListener(IView view) {
        mViewListener = view;
    }

    /**
     * 把 TRTC 的回调接到本管理器
     */
    public void initTRTCManager() {
        // Must run before enterRoom for enter, exit and user events to reach
        // TRTCCloudManagerListener.
        mTRTCCloud.setListener(mCloudListener);
    }

    public void destroy() {
        // Detaching the SDK listeners stops callbacks from the SDK. Clearing the local references
        // also drops snapshot results that arrive later.
        mTRTCCloud.setListener(null);
        mTRTCCloud.setAudioFrameListener(null);
        mTRTCListener = null;
        mViewListener = null;
    }

    public void enterRoom() {
        // Uses the parameters and scene given at construction; the outcome arrives through
        // onEnterRoom.
        mTRTCCloud.enterRoom(mTRTCParams, mAppScene);
    }

    public void exitRoom() {
        // Local audio and recording are stopped before leaving, so neither is left running after
        // exitRoom.
        mTRTCCloud.stopLocalAudio();
        mTRTCCloud.stopAudioRecording();
        mTRTCCloud.exitRoom();
    }

    public void setSystemVolumeType(int type) {
        mTRTCCloud.setSystemVolumeType(type);
    }

    /**
     * 免提：扬声器或听筒
     */
    public void enableAudioHandFree(boolean isHandFree) {
        mTRTCCloud.setAudioRoute(isHandFree ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    public void enableEarMonitoring(boolean enable) {
        mTRTCCloud.enableAudioEarMonitoring(enable);
        // Keeps AudioConfig in step with the SDK so other readers of the shared setting see the
        // current state.
        getAudioConfig().setEnableEarMonitoring(enable);
    }

    public void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {
        // Replaces any earlier audio frame listener; destroy sets it back to null.
        mTRTCCloud.setAudioFrameListener(listener);
    }

    public void setLocalPreviewView(TXCloudVideoView view) {
        mLocalPreviewView = view;
    }

    public void startLocalPreview() {
        // Uses the view last passed to setLocalPreviewView, which is still null if none was set.
        mTRTCCloud.startLocalPreview(mIsFrontCamera, mLocalPreviewView);
    }

    public void stopLocalPreview() {
        mTRTCCloud.stopLocalPreview();
    }

    public void restartLocalPreview() {
        mTRTCCloud.stopLocalPreview();
        // The preview is always stopped but restarted only when VideoConfig has video enabled, so
        // this also turns the preview off when video is disabled.
        if (getVideoConfig().isEnableVideo()) {
            mTRTCCloud.startLocalPreview(mIsFrontCamera, mLocalPreviewView);
        }
    }

    public void startLocalAudio() {
        mTRTCCloud.startLocalAudio();
    }

    /**
     * 本地录音到 path
     */
    public void startAudioRecording(String path) {
        TRTCCloudDef.TRTCAudioRecordingParams params = new TRTCCloudDef.TRTCAudioRecordingParams();
        params.filePath = path;
        // A result of 0 marks recording as on in AudioConfig. Any other result marks it off, even
        // if a recording was already running.
        int result = mTRTCCloud.startAudioRecording(params);
        getAudioConfig().setRecording(result == 0);
    }

    public void snapshotLocalView() {
        // The bitmap reaches IView only while a view listener is set; after destroy it is dropped.
        mTRTCCloud.snapshotVideo(null, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, bmp -> {
            if (mViewListener != null) {
                mViewListener.onSnapshotLocalView(bmp);
            }
        });
    }

    /**
     * 水印放在画面左上角，宽度为画面的 1/5
     */
    public void setWatermark(Bitmap bitmap) {
        // The 0.02 offsets place the watermark 2% of the frame width and height from the left and
        // top edges.
        mTRTCCloud.setWatermark(bitmap, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, 0.02f, 0.02f, 0.2f);
    }

    public void startScreenShare() {
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        // Screen sharing uses its own encoding, 10 frames per second at 1200 kbps, with default
        // share parameters.
        encParam.videoFps = 10;
        encParam.videoBitrate = 1200;
        mTRTCCloud.startScreenCapture(encParam, new TRTCCloudDef.TRTCScreenShareParams());
    }

    public void stopScreenShare() {
        mTRTCCloud.stopScreenCapture();
    }

    /**
     * 发送自定义消息（可靠、有序）；未发出时返回 false
     */
    public boolean sendCustomMsg(String msg) {
        // A null message returns false without contacting the SDK; otherwise the SDK's own result
        // is returned.
        if (msg == null) {
            return false;
        }
        // The text travels as UTF-8 bytes under command id 1, so receivers of onRecvCustomCmdMsg
        // decode it the same way.
        return mTRTCCloud.sendCustomCmdMsg(CUSTOM_CMD_ID, msg.getBytes(StandardCharsets.UTF_8), true, true);
    }

    private AudioConfig getAudioConfig() {
        return ConfigHelper.getInstance().getAudioConfig();
    }

    private VideoConfig getVideoConfig() {
        return ConfigHelper.getInstance().getVideoConfig();
    }

    /**
     * Each callback checks mTRTCListener because it may be unset or cleared by destroy. Remote
     * enter and leave are renamed onUserEnter and onUserExit.
     */
    private final TRTCCloudListener mCloudListener = new TRTCCloudListener() {
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            if (mTRTCListener != null) mTRTCListener.onError(errCode, errMsg, extraInfo);
        }

        @Override
        public void onEnterRoom(long result) {
            if (mTRTCListener != null) mTRTCListener.onEnterRoom(result);
        }

        @Override
        public void onExitRoom(int reason) {
            if (mTRTCListener != null) mTRTCListener.onExitRoom(reason);
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            if (mTRTCListener != null) mTRTCListener.onUserEnter(userId);
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            if (mTRTCListener != null) mTRTCListener.onUserExit(userId, reason);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            if (mTRTCListener != null) mTRTCListener.onUserVideoAvailable(userId, available);
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            if (mTRTCListener != null) mTRTCListener.onUserSubStreamAvailable(userId, available);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            if (mTRTCListener != null) mTRTCListener.onUserAudioAvailable(userId, available);
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            if (mTRTCListener != null) mTRTCListener.onFirstVideoFrame(userId, streamType, width, height);
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            if (mTRTCListener != null) mTRTCListener.onNetworkQuality(localQuality, remoteQuality);
        }

        @Override
        public void onStatistics(TRTCStatistics statistics) {
            if (mTRTCListener != null) mTRTCListener.onStatistics(statistics);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            if (mTRTCListener != null) mTRTCListener.onUserVoiceVolume(userVolumes, totalVolume);
        }

        @Override
        public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
            if (mTRTCListener != null) mTRTCListener.onRecvCustomCmdMsg(userId, cmdID, seq, message);
        }

        @Override
        public void onRecvSEIMsg(String userId, byte[] data) {
            if (mTRTCListener != null) mTRTCListener.onRecvSEIMsg(userId, data);
        }

        @Override
        public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
            if (mTRTCListener != null) mTRTCListener.onConnectOtherRoom(userId, errCode, errMsg);
        }

        @Override
        public void onDisConnectOtherRoom(int errCode, String errMsg) {
            if (mTRTCListener != null) mTRTCListener.onDisConnectOtherRoom(errCode, errMsg);
        }

        @Override
        public void onScreenCaptureStarted() {
            if (mTRTCListener != null) mTRTCListener.onScreenCaptureStarted();
        }

        @Override
        public void onScreenCaptureStopped(int reason) {
            if (mTRTCListener != null) mTRTCListener.onScreenCaptureStopped(reason);
        }

        @Override
        public void onAudioEffectFinished(int effectId, int code) {
            if (mTRTCListener != null) mTRTCListener.onAudioEffectFinished(effectId, code);
        }
    };

    /**
     * 界面相关的回调
     */
    public interface IView {
        void onAudioVolumeEvaluationChange(boolean isShowVoiceVolume);

        void onStartLinkMic();

        void onMuteLocalVideo(boolean isMute);

        void onMuteLocalAudio(boolean isMute);

        void onSnapshotLocalView(Bitmap bmp);

        void onSnapshotRemoteView(Bitmap bmp);
    }
}
