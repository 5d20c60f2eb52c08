// Stand-in for the TRTC/LiteAV SDK (com.tencent.trtc): the served LiteAV builds need native code
// and lack members the app uses. This one keeps the room state in process; there is no media
// server and no camera or microphone frames are produced. Other devices (the customers' side,
// which has no app here) are stood for by remoteUserEnterRoom/remoteUserLeaveRoom, stand-in-only
// members that report what the media server would.
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * One room session: enter/exit with listener callbacks, the local preview and audio switches,
 * the views bound to remote users, custom messages, local audio recording, snapshots of the
 * bound views, screen-share state and background music. Callbacks run on the main thread.
 */
public class TRTCCloud {

    /** Background music callbacks of playBGM. */
    public interface BGMNotify {
        void onBGMStart(int errCode);

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int err);
    }

    /** enterRoom with a missing sdkAppId, userId, userSig or room id. */
    public static final int ERR_ENTER_ROOM_PARAM_NULL = -3316;
    /** startAudioRecording while a recording runs, or with a file that cannot be written. */
    public static final int ERR_RECORDING_ALREADY = -1;
    public static final int ERR_RECORDING_PATH = -2;

    private static final int BGM_ID = Integer.MAX_VALUE;
    private static TRTCCloud sInstance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final Map<String, TXCloudVideoView> remoteSubViews = new HashMap<>();
    private final Map<String, TRTCCloudListener.TRTCVideoRenderListener> remoteRenderListeners = new HashMap<>();
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private final java.util.Set<String> remoteUsers = new java.util.LinkedHashSet<>();

    private TRTCCloudListener listener;
    private TRTCCloudListener.TRTCAudioFrameListener audioFrameListener;
    private TRTCCloudListener.TRTCVideoRenderListener localRenderListener;
    private TRTCCloudDef.TRTCParams params;
    private boolean inRoom;
    private TXCloudVideoView localView;
    private boolean frontCamera = true;
    private boolean localPreviewing;
    private boolean localAudioStarted;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean screenCapturing;
    private String recordingPath;
    private int systemVolumeType = TRTCCloudDef.TRTCSystemVolumeTypeAuto;
    private int audioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
    private boolean earMonitoring;
    private Bitmap watermark;
    private int bgmVolume = 100;
    private int micVolumeOnMixing = 100;

    private TRTCCloud(Context context) {
        this.context = context;
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            Context app = context.getApplicationContext();
            sInstance = new TRTCCloud(app != null ? app : context);
        }
        return sInstance;
    }

    /** Leaves the room and drops the shared instance. */
    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.exitRoom();
            sInstance.listener = null;
            sInstance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams param, int scene) {
        long start = SystemClock.elapsedRealtime();
        if (param == null || param.sdkAppId == 0 || TextUtils.isEmpty(param.userId)
                || TextUtils.isEmpty(param.userSig)
                || (param.roomId <= 0 && TextUtils.isEmpty(param.strRoomId))) {
            deliver(l -> {
                l.onError(ERR_ENTER_ROOM_PARAM_NULL, "enterRoom: sdkAppId, userId, userSig or roomId missing", new Bundle());
                l.onEnterRoom(ERR_ENTER_ROOM_PARAM_NULL);
            });
            return;
        }
        this.params = param;
        this.inRoom = true;
        if (localView != null) {
            localView.setUserId(param.userId);
        }
        final long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
        deliver(l -> l.onEnterRoom(elapsed));
        for (String userId : remoteUsers) {
            deliverRemoteEnter(userId);
        }
    }

    /** Stops every local and remote stream, then reports onExitRoom(0). */
    public void exitRoom() {
        if (!inRoom) {
            return;
        }
        stopLocalPreview();
        stopLocalAudio();
        stopAllRemoteView();
        if (screenCapturing) {
            stopScreenCapture();
        }
        stopAudioRecording();
        stopBGM();
        inRoom = false;
        // the stand-in's room ends with this device's session
        remoteUsers.clear();
        deliver(l -> l.onExitRoom(0));
    }

    /**
     * Stand-in only: another device's user is in this device's room, as the media server would
     * report it: onRemoteUserEnterRoom, then its camera and microphone streams become available.
     * Reported at once when this device is in the room, otherwise when it enters.
     */
    public void remoteUserEnterRoom(final String userId) {
        if (TextUtils.isEmpty(userId) || !remoteUsers.add(userId)) {
            return;
        }
        if (inRoom) {
            deliverRemoteEnter(userId);
        }
    }

    /** Stand-in only: another device's user left this device's room (reason 0: it left by itself). */
    public void remoteUserLeaveRoom(final String userId) {
        if (!remoteUsers.remove(userId) || !inRoom) {
            return;
        }
        deliver(l -> {
            l.onUserVideoAvailable(userId, false);
            l.onUserAudioAvailable(userId, false);
            l.onRemoteUserLeaveRoom(userId, 0);
        });
    }

    private void deliverRemoteEnter(final String userId) {
        deliver(l -> {
            l.onRemoteUserEnterRoom(userId);
            l.onUserVideoAvailable(userId, true);
            l.onUserAudioAvailable(userId, true);
        });
    }

    public void switchRole(int role) {
        if (params != null) {
            params.role = role;
        }
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        this.localView = view;
        this.localPreviewing = true;
        if (view != null) {
            view.setUserId(params != null ? params.userId : "");
        }
    }

    public void stopLocalPreview() {
        localPreviewing = false;
        if (localView != null) {
            localView.setUserId(null);
            localView = null;
        }
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        if (userId == null || view == null) {
            return;
        }
        view.setUserId(userId);
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        TXCloudVideoView view = remoteViews.remove(userId);
        if (view != null) {
            view.setUserId(null);
        }
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
        if (userId == null || view == null) {
            return;
        }
        view.setUserId(userId);
        remoteSubViews.put(userId, view);
    }

    public void stopRemoteSubStreamView(String userId) {
        TXCloudVideoView view = remoteSubViews.remove(userId);
        if (view != null) {
            view.setUserId(null);
        }
    }

    public void stopAllRemoteView() {
        for (TXCloudVideoView view : remoteViews.values()) {
            view.setUserId(null);
        }
        for (TXCloudVideoView view : remoteSubViews.values()) {
            view.setUserId(null);
        }
        remoteViews.clear();
        remoteSubViews.clear();
        remoteRenderListeners.clear();
    }

    public void startLocalAudio() {
        localAudioStarted = true;
    }

    public void stopLocalAudio() {
        localAudioStarted = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }

    /** Only I420 in byte arrays or byte buffers is offered; returns 0, or -1 for other formats. */
    public int setLocalVideoRenderListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoRenderListener listener) {
        if (listener != null && (pixelFormat != TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420
                || (bufferType != TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY
                && bufferType != TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_BUFFER))) {
            return -1;
        }
        this.localRenderListener = listener;
        return 0;
    }

    /** Same formats as setLocalVideoRenderListener, for one remote user. */
    public int setRemoteVideoRenderListener(String userId, int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoRenderListener listener) {
        if (listener == null) {
            remoteRenderListeners.remove(userId);
            return 0;
        }
        if (pixelFormat != TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420
                || (bufferType != TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY
                && bufferType != TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_BUFFER)) {
            return -1;
        }
        remoteRenderListeners.put(userId, listener);
        return 0;
    }

    public void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {
        this.audioFrameListener = listener;
    }

    public void setSystemVolumeType(int type) {
        this.systemVolumeType = type;
    }

    public void setAudioRoute(int route) {
        this.audioRoute = route;
    }

    public void enableAudioEarMonitoring(boolean enable) {
        this.earMonitoring = enable;
    }

    /** True when the message was accepted for sending (in a room as anchor, data not empty). */
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        return inRoom && params.role == TRTCCloudDef.TRTCRoleAnchor && data != null && data.length > 0;
    }

    public boolean sendSEIMsg(byte[] data, int repeatCount) {
        return inRoom && localPreviewing && data != null && data.length > 0;
    }

    /**
     * Starts recording local audio to params.filePath. No microphone is captured here, so the
     * file is a valid WAV (48 kHz, mono, 16-bit) with no samples.
     */
    public int startAudioRecording(TRTCCloudDef.TRTCAudioRecordingParams param) {
        if (recordingPath != null) {
            return ERR_RECORDING_ALREADY;
        }
        if (param == null || TextUtils.isEmpty(param.filePath)) {
            return ERR_RECORDING_PATH;
        }
        File file = new File(param.filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return ERR_RECORDING_PATH;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wavHeader(48000, 1, 16, 0));
        } catch (IOException e) {
            return ERR_RECORDING_PATH;
        }
        recordingPath = param.filePath;
        return 0;
    }

    public void stopAudioRecording() {
        recordingPath = null;
    }

    /**
     * Draws the view bound to the user (null or the local user id: the local preview) into a
     * bitmap; the listener gets null when no laid-out view is bound.
     */
    public void snapshotVideo(String userId, int streamType, final TRTCCloudListener.TRTCSnapshotListener listener) {
        boolean local = userId == null || (params != null && userId.equals(params.userId));
        final TXCloudVideoView view = local ? (localPreviewing ? localView : null)
                : (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB ? remoteSubViews : remoteViews).get(userId);
        mainHandler.post(() -> {
            Bitmap bitmap = null;
            if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
            if (listener != null) {
                listener.onSnapshotComplete(bitmap);
            }
        });
    }

    public void setWatermark(Bitmap image, int streamType, float x, float y, float width) {
        this.watermark = image;
    }

    public void startScreenCapture(TRTCCloudDef.TRTCVideoEncParam encParams, TRTCCloudDef.TRTCScreenShareParams shareParams) {
        if (screenCapturing) {
            return;
        }
        screenCapturing = true;
        deliver(TRTCCloudListener::onScreenCaptureStarted);
    }

    public void stopScreenCapture() {
        if (!screenCapturing) {
            return;
        }
        screenCapturing = false;
        deliver(l -> l.onScreenCaptureStopped(0));
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    /** Plays a music file or URL; notify gets start, completion or the error. */
    public void playBGM(String path, final BGMNotify notify) {
        audioEffectManager.setMusicObserver(BGM_ID, new TXAudioEffectManager.TXMusicPlayObserver() {
            @Override
            public void onStart(int id, int errCode) {
                if (notify != null) {
                    notify.onBGMStart(errCode);
                }
            }

            @Override
            public void onPlayProgress(int id, long curPtsMS, long durationMS) {
                if (notify != null) {
                    notify.onBGMProgress(curPtsMS, durationMS);
                }
            }

            @Override
            public void onComplete(int id, int errCode) {
                if (notify != null) {
                    notify.onBGMComplete(errCode);
                }
            }
        });
        audioEffectManager.setAllMusicVolume(bgmVolume);
        audioEffectManager.startPlayMusic(new TXAudioEffectManager.AudioMusicParam(BGM_ID, path));
    }

    public void stopBGM() {
        audioEffectManager.stopPlayMusic(BGM_ID);
    }

    public void setBGMVolume(int volume) {
        bgmVolume = volume;
        audioEffectManager.setAllMusicVolume(volume);
    }

    public void setMicVolumeOnMixing(int volume) {
        micVolumeOnMixing = volume;
    }

    private interface Event {
        void fire(TRTCCloudListener listener);
    }

    private void deliver(final Event event) {
        mainHandler.post(() -> {
            TRTCCloudListener l = listener;
            if (l != null) {
                event.fire(l);
            }
        });
    }

    private static byte[] wavHeader(int sampleRate, int channels, int bits, int dataSize) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + dataSize).put(new byte[]{'W', 'A', 'V', 'E'});
        b.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) 1).putShort((short) channels);
        b.putInt(sampleRate).putInt(sampleRate * channels * bits / 8).putShort((short) (channels * bits / 8)).putShort((short) bits);
        b.put(new byte[]{'d', 'a', 't', 'a'}).putInt(dataSize);
        return b.array();
    }
}
