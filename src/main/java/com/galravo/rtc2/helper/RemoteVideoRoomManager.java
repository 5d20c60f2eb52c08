/*
 * Runs one video-call room session that combines TRTC audio and video, an optional IM classroom
 * with a whiteboard and, on the A client, a speech-recognition audio path. initRemoteVideoRoom
 * builds the TRTC managers and layout state, and enterRoom starts the preview and audio and joins
 * the TRTC room. The onEnterRoom callback then chains initIM, login, createRoom and joinRoom, and
 * joinRoom is where the board controller is obtained. TRTC, IM and board events are mostly
 * forwarded to the IRemoteVideoRoomListener, while stream availability is mapped onto views from
 * TRTCVideoLayoutManager. Audio frames reach recognition only through gates on openAClientAsr,
 * isTakingVideo and mCurrentUserId, and exitRoom, stopRecord and onDestroy stop and drop both
 * audio processors.
 */
package com.galravo.rtc2.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.galreza.ffmpeg.resample.AudioResampleProcessor;
import com.galreza.ffmpeg.resample.IAudioResampleListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.rtc2.IVideoRenderListener;
import com.galravo.rtc2.asr.AudioAsrProcessor;
import com.galravo.rtc2.entity.RemoteRoomInfo;
import com.galravo.rtc2.entity.RoleInfo;
import com.galravo.rtc2.im.IMManager;
import com.galravo.rtc2.im.TICClassroomOption;
import com.galravo.rtc2.listener.IQualityChangeListener;
import com.galravo.rtc2.listener.IRemoteVideoRoomListener;
import com.galravo.rtc2.sdkadapter.ConfigHelper;
import com.galravo.rtc2.sdkadapter.TRTCCloudManager;
import com.galravo.rtc2.sdkadapter.TRTCCloudManagerListener;
import com.galravo.rtc2.sdkadapter.bgm.TRTCBgmManager;
import com.galravo.rtc2.sdkadapter.feature.AudioConfig;
import com.galravo.rtc2.sdkadapter.feature.VideoConfig;
import com.galravo.rtc2.sdkadapter.remoteuser.RemoteUserConfigHelper;
import com.galravo.rtc2.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.galravo.rtc2.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 远程双录
 */
public class RemoteVideoRoomManager implements TRTCCloudManagerListener, TRTCCloudManager.IView, TRTCRemoteUserManager.IView {

    private static final String TAG = "RemoteVideoRoomManager";

    /**
     * Fixed to the video-call scene and passed to the TRTCCloudManager constructor in initTRTCSDK.
     */
    private final int mAppScene = TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL;
    //当前视频布局的主画面
    private String mMainUserId = "";
    /**
     * Applied twice: once in initTRTCSDK after initTRTCManager, and again in enterRoom just before
     * entering the room.
     */
    private final int mVolumeType = TRTCCloudDef.TRTCSystemVolumeTypeAuto;
    /**
     * Always true, so initTRTCSDK always passes true to enableAudioHandFree.
     */
    private final boolean mIsAudioHandFreeMode = true;
    //白板图片总页数
    private int totalPages;
    /**
     * Built in initTRTCSDK from RemoteRoomInfo. Its userId identifies the local user for the
     * layout, the preview views and the captured-audio gate, so most public methods need
     * initRemoteVideoRoom to have run first.
     */
    private TRTCCloudDef.TRTCParams mTRTCParams;
    //trtc相关
    private TRTCCloud mTRTCCloud;
    /**
     * Created in initTRTCSDK with this class as its IView; onVideoChange and onUserExit drive it
     * as remote streams appear and disappear.
     */
    private TRTCRemoteUserManager mTRTCRemoteUserManager;
    private TRTCCloudManager mTRTCCloudManager;
    /**
     * Used both for the TRTC room params and for IMManager.init, so TRTC and IM share one app id.
     */
    private int sdkAppId;
    //房间相关
    private String mCurrentUserId;
    //上下文
    private WeakReference<Context> contextWeakReference;
    //trtc 视频布局管理器
    private TRTCVideoLayoutManager mTRTCVideoLayout;
    //回调接口
    private IRemoteVideoRoomListener mRemoteVideoRoomListener;
    /**
     * Receives local I420 byte-array frames from the TRTC render listener, and is also handed to
     * the remote user manager in onVideoChange; onDestroy clears it.
     */
    private IVideoRenderListener mVideoRenderListener;
    /**
     * Set by startAudioRecording and cleared by stopRecord and onDestroy; both audio frame
     * callbacks require it before passing data to recognition.
     */
    private boolean isTakingVideo;
    // 是否接的是A端
    private boolean isAClient;
    // 是否开启了A端asr
    private boolean openAClientAsr = false;
    //AudioAsr 语音处理器
    private AudioAsrProcessor audioAsrProcessor;
    //音频重采样
    private AudioResampleProcessor audioResampleProcessor;
    //IM数据
    private boolean openIM = false;
    /**
     * Assigned only in initIM, so it stays null when IM is off or the context was already gone;
     * the send methods use it without a null check and need it assigned.
     */
    private IMManager imManager;

    //远程双录房间信息
    private RemoteRoomInfo remoteRoomInfo;
    //电子白板
    private TEduBoardController mBoard;
    // 背景音乐相关
    private TRTCBgmManager mBgmManager;
    //网络质量回调
    private IQualityChangeListener qualityChangeListener;

    /**
     * Only stores the app id; nothing else works until initRemoteVideoRoom has run.
     */
    public RemoteVideoRoomManager(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    /**
     * @param contextObj 上下文对象
     * @param isAClient  是否是A端
     * @param info       房间数据信息
     * @param isOpenIm   是否开启im服务
     */
    public void initRemoteVideoRoom(Context contextObj, boolean isAClient, RemoteRoomInfo info, boolean isOpenIm, TRTCVideoLayoutManager mTRTCVideoLayout, IRemoteVideoRoomListener listener) {

        // The context is held weakly; initTRTCSDK, and later initIM, return early if it has been
        // collected by the time they run.
        contextWeakReference = new WeakReference<>(contextObj);

        this.mTRTCVideoLayout = mTRTCVideoLayout;
        this.mRemoteVideoRoomListener = listener;

        this.isAClient = isAClient;
        this.remoteRoomInfo = info;
        this.openIM = isOpenIm;

        // Clears the mix flag on the shared ConfigHelper singleton before SDK setup, because its
        // state outlives any one session.
        ConfigHelper.getInstance().getVideoConfig().setCurIsMix(false);

        //初始化trtc
        initTRTCSDK(info);
        //初始化view
        initViews();
    }

    /**
     * 初始化IM服务
     */
    private synchronized void initIM() {

        // Runs from onEnterRoom; the rest of the IM setup continues asynchronously through login,
        // createRoom and joinRoom.
        Context context = contextWeakReference.get();
        if (context == null) {
            return;
        }
        imManager = IMManager.getInstance();
        imManager.init(context, sdkAppId);

        login(remoteRoomInfo.getUserId(), remoteRoomInfo.getUserSig());
    }

    /**
     * 初始化TRTCSDK
     *
     * @param remoteData
     */
    private void initTRTCSDK(RemoteRoomInfo remoteData) {

        Context context = contextWeakReference.get();
        if (context == null) {
            return;
        }
        //参数
        mTRTCParams = new TRTCCloudDef.TRTCParams(sdkAppId, remoteData.getUserId(), remoteData.getUserSig(), remoteData.getRoomId(), remoteData.getPrivateMapKey(), "");

        //TRTC 视频的封装
        mTRTCCloud = TRTCCloud.sharedInstance(context.getApplicationContext());

        // The manager wraps the TRTCCloud shared instance obtained from the application context,
        // together with the params built above.
        mTRTCCloudManager = new TRTCCloudManager(mTRTCCloud, mTRTCParams, mAppScene);

        //设置监听器
        mTRTCCloudManager.setViewListener(this);

        mTRTCCloudManager.setTRTCListener(this);

        // The selected speaker starts as the local user, so until setCurrentUserId changes it only
        // captured local audio can pass the gate below; remote audio passes only for the user id
        // set there.
        mCurrentUserId = mTRTCParams.userId;

        // Only the A client creates the resample and recognition processors and installs the audio
        // frame listener; on other clients both processors stay null.
        if (isAClient) {
            // A端  asr 语音转写 解码 重采样 业务
            startAudioResampleThread();
            startAsrThread();
            mTRTCCloudManager.setAudioFrameListener(new TRTCCloudListener.TRTCAudioFrameListener() {
                @Override
                public void onCapturedRawAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {
                    // Captured microphone frames go straight to the recognizer without resampling,
                    // and only while the selected user is the local one. Reading the field once
                    // keeps the null check and setData on the same object even if cleanup clears
                    // the field meanwhile.
                    AudioAsrProcessor recognizer = audioAsrProcessor;
                    if (openAClientAsr && isTakingVideo && mCurrentUserId.equals(mTRTCParams.userId) && recognizer != null) {
                        // clone gives the recognizer its own array, separate from the frame object
                        // the SDK passed in.
                        byte[] copy = trtcAudioFrame.data.clone();
                        recognizer.setData(copy);
                    }
                }

                @Override
                public void onLocalProcessedAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {
                }

                @Override
                public void onRemoteUserAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame, String s) {
                    // Remote audio for the selected user goes through the resampler before it
                    // reaches the recognizer. The gate checks a local copy of the resampler, since
                    // stopRecord, exitRoom and onDestroy clear both processors together.
                    AudioResampleProcessor resampler = audioResampleProcessor;
                    // Frames from any user other than mCurrentUserId are dropped here.
                    if (openAClientAsr && isTakingVideo && mCurrentUserId.equals(s) && resampler != null) {
                        byte[] copy = trtcAudioFrame.data.clone();
                        resampler.setData(copy);
                    }
                }

                @Override
                public void onMixedPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {
                }
            });
        }

        //外部视频渲染
        mTRTCCloud.setLocalVideoRenderListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY
                , (userId, streamType, frame) -> {
                    // Local frames are forwarded with true as the first argument, while remote
                    // streams get the listener through onVideoChange; with no listener set, frames
                    // are dropped.
                    if (mVideoRenderListener != null) {
                        mVideoRenderListener.onRenderVideoFrame(true, userId, streamType, frame);
                    }
                });
        //初始化trtc_manager
        mTRTCCloudManager.initTRTCManager();

        mTRTCCloudManager.setSystemVolumeType(mVolumeType);

        mTRTCCloudManager.enableAudioHandFree(mIsAudioHandFreeMode);

        //远端用户管理器
        mTRTCRemoteUserManager = new TRTCRemoteUserManager(mTRTCCloud, this);

        //背景音
        mBgmManager = new TRTCBgmManager(mTRTCCloud, mTRTCParams);
    }

    private void initViews() {

        // Clears the shared per-remote-user config so entries from an earlier session do not carry
        // over.
        RemoteUserConfigHelper.getInstance().clear();

        // Gives the layout the local user id, which it needs to tell the local views from remote
        // ones.
        mTRTCVideoLayout.setMySelfUserId(mTRTCParams.userId);
    }

    /**
     * 根据房间id 加入房间
     */
    private void joinRoom(final int roomId) {
        // Reached only after IM login succeeds and classroom creation either succeeds or fails
        // with 10021 or 10025.
        AsyncLogger.Logging("远程双录", "trtc 进房间成功 :" + roomId);
        // mBoard is assigned only here, so getBoardView, prevPage, nextPage, addPdfImageFiles and
        // resetBoard all need this step to have run.
        mBoard = imManager.getBoardController();

        MyBoardCallback myCallback = new MyBoardCallback();

        TEduBoardController.TEduBoardInitParam tBoardInitParam = new TEduBoardController.TEduBoardInitParam();
        // The brush is red with full alpha: RGBA 255, 0, 0, 255.
        tBoardInitParam.brushColor = new TEduBoardController.TEduBoardColor(255, 0, 0, 255);
        tBoardInitParam.smoothLevel = 0;//平滑度
        tBoardInitParam.drawEnable = true; // 允许绘画
        tBoardInitParam.toolType = 12;
        tBoardInitParam.contentFitMode = 2;

        TICClassroomOption option = new TICClassroomOption();
        // The TRTC room id is reused as the IM classroom id, so everyone in the TRTC room joins
        // the same classroom.
        option.classId = roomId;
        option.boardCallback = myCallback;
        option.boardInitPara = tBoardInitParam;

        // 加入教室
        imManager.joinClassroom(option, new IMManager.TICCallback<String>() {
            @Override
            public void onSuccess(String param) {
                CLog.e("进入聊天室成功");
                AsyncLogger.Logging("远程双录", "im 进房间成功");
            }

            @Override
            public void onError(String data, int i, String s) {
                // The two branches differ only in their log text; in both cases the error is
                // reported to the listener.
                if (i == 10015) {
                    CLog.e("聊天室不存在:" + roomId + " err:" + i + " msg:" + s);
                } else {
                    CLog.e("进入聊天室失败:" + roomId + " err:" + i + " msg:" + s);
                }
                if (mRemoteVideoRoomListener != null) {
                    mRemoteVideoRoomListener.onError(i, s);
                }
            }
        });

        //监听消息
        imManager.addMessageListener(new IMManager.TICMessageListener() {
            @Override
            public void onTICRecvGroupTextMessage(String groupId, String content) {
                if (mRemoteVideoRoomListener != null) {
                    mRemoteVideoRoomListener.onReceiveGroupTextMessage(groupId, content);
                }
            }

            @Override
            public void onTICRecvGroupCustomMessage(String roomId, byte[] data) {

            }

            @Override
            public void onTICRecvTextMessage(String identifier, String msg) {
                CLog.e("收到C2C消息: from" + identifier + " text" + ":" + msg);
            }

            @Override
            public void onTICRecvCustomMessage(String identifier, byte[] data) {

            }

            @Override
            public void onTICRecvMessage(TIMMessage msg) {
                if (mRemoteVideoRoomListener != null) {
                    mRemoteVideoRoomListener.onTICReceiveMessage(msg);
                }
            }
        });
    }

    /**
     * 根据房间id 如果房间已存在，则加入房间，如果房间不存在则创建房间
     *
     * @param roomId
     */
    private void createRoom(final int roomId) {

        // Classroom creation always runs before joining. On success, or on error 10021 or 10025,
        // it goes on to joinRoom; any other error is only logged, with no join and no report to
        // the listener.
        imManager.createClassroom(roomId, new IMManager.TICCallback<Integer>() {

            @Override
            public void onSuccess(Integer data) {
                CLog.e("IM房间创建成功");
                joinRoom(roomId);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (errCode == 10021) {
                    CLog.e("\"该课堂已被他人创建，请\\\"加入课堂\\\"\"");
                    joinRoom(roomId);
                } else if (errCode == 10025) {
                    CLog.e("该课堂已创建，请\"加入课堂\"");
                    joinRoom(roomId);
                } else {
                    CLog.e("创建课堂失败, 房间号：" + roomId + " err:" + errCode + " msg:" + errMsg);
                }

            }
        });
    }

    private void login(String userId, String sign) {
        // Runs right after imManager.init in initIM; on success it creates the classroom for the
        // same room id as the TRTC session.
        imManager.login(userId, sign, new IMManager.TICCallback<String>() {
            @Override
            public void onSuccess(String param) {
                CLog.e("IM登录成功");
                createRoom(remoteRoomInfo.getRoomId());

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A failed login is logged and reported; no classroom is created or joined.
                CLog.e(userId + ":登录失败, err:" + errCode + "  msg: " + errMsg);
                if (mRemoteVideoRoomListener != null) {
                    mRemoteVideoRoomListener.onError(errCode, errMsg);
                }
            }
        });
    }

    /**
     * **********************************************************TRTCManager 回调开始*************************************************
     */

    @Override
    public void onEnterRoom(long result) {
        // IM setup starts only from this TRTC callback, and it runs whatever result value is
        // reported.
        if (openIM) {
            initIM();
        }
        if (mRemoteVideoRoomListener != null) {
            mRemoteVideoRoomListener.onEnterRoom(result);
        }
        //显示自己的头像
        mTRTCVideoLayout.updateLoading(mTRTCParams.userId, false);
    }

    @Override
    public void onExitRoom(int reason) {

        // Logout and unInit happen only when IM was requested and initIM actually created the
        // manager; the message listener is removed separately, in onDestroy.
        if (openIM) {
            if (imManager != null) {
                imManager.logout(null);
                imManager.unInit();
            }
        }

        if (mRemoteVideoRoomListener != null) {
            mRemoteVideoRoomListener.onExitRoom(reason);
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {

        if (mRemoteVideoRoomListener != null) {
            mRemoteVideoRoomListener.onError(errCode, errMsg);
        }
    }

    @Override
    public void onUserEnter(String userId) {

        if (mRemoteVideoRoomListener != null) {
            mRemoteVideoRoomListener.onUserEnter(userId);
        }

    }

    @Override
    public void onUserExit(String userId, int reason) {

        // Drops the user's stream state and recycles only the big-stream view; a sub-stream view
        // is recycled in onVideoChange when that stream becomes unavailable.
        mTRTCRemoteUserManager.removeRemoteUser(userId);
        mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);

        if (mRemoteVideoRoomListener != null) {
            mRemoteVideoRoomListener.onUserExit(userId, reason);
        }
    }

    @Override
    public void onSnapshotLocalView(Bitmap bitmap) {
        if (mRemoteVideoRoomListener != null) {
            mRemoteVideoRoomListener.onSnapshotLocalView(bitmap);
        }
    }

    @Override
    public void onSnapshotRemoteView(Bitmap bitmap) {

        if (mRemoteVideoRoomListener != null) {
            mRemoteVideoRoomListener.onSnapshotRemoteView(bitmap);
        }
    }

    @Override
    public void onScreenCaptureStarted() {
        Log.e("屏幕分享", "onScreenCaptureStarted");
    }

    @Override
    public void onScreenCaptureStopped(int i) {
        Log.e("屏幕分享", "onScreenCaptureStopped " + i);
        // When screen sharing stops, the camera preview restarts in the local user's existing
        // big-stream view.
        restartLocalPreview();
    }

    @Override
    public void onStartLinkMic() {
    }

    @Override
    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
    }

    @Override
    public void onDisConnectOtherRoom(int errCode, String errMsg) {

        // Resets the shared PK config after the link to another room ends.
        ConfigHelper.getInstance().getPkConfig().reset();
    }

    @Override
    public void onAudioVolumeEvaluationChange(boolean isShowVoiceVolume) {

    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] data) {
        // Null or empty payloads are dropped; any other payload is decoded as UTF-8 before it
        // reaches the listener.
        if (data != null && data.length > 0) {
            String event = new String(data, StandardCharsets.UTF_8);
            if (mRemoteVideoRoomListener != null) {
                mRemoteVideoRoomListener.onReceiveCustomCmdMsg(userId, cmdID, seq, event);
            }
        }
    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] message) {

        // Handled the same way as custom commands: empty messages are dropped and the rest is
        // decoded as UTF-8.
        if (message != null && message.length > 0) {
            String event = new String(message, StandardCharsets.UTF_8);
            if (mRemoteVideoRoomListener != null) {
                mRemoteVideoRoomListener.onReceiveSEIMsg(userId, event);
            }
        }
    }

    /**
     * 网络质量变化
     *
     * @param localQuality
     * @param remoteQuality
     */
    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        // The external quality listener gets the raw values first. Then each user's quality is
        // pushed to the layout, and the whole set is logged if any single value is bad.
        if (qualityChangeListener != null) {
            qualityChangeListener.onQualityChange(localQuality, remoteQuality);
        }

        boolean isBad = false;
        mTRTCVideoLayout.updateNetworkQuality(localQuality.userId, localQuality.quality);
        // By NetBad's labels, 3 and above means Poor through Down, and 0 or less is unknown; both
        // count as bad. Example: local 2 with one remote 3 sets isBad and logs both users, while
        // local 1 with remote 2 logs nothing.
        if (localQuality.quality >= 3 || localQuality.quality <= 0) {
            isBad = true;
        }
        for (TRTCCloudDef.TRTCQuality trtcQuality : remoteQuality) {
            mTRTCVideoLayout.updateNetworkQuality(trtcQuality.userId, trtcQuality.quality);

            if (trtcQuality.quality >= 3 || trtcQuality.quality <= 0) {
                isBad = true;
            }
        }
        if (isBad) {
            writeNetBadQuality(localQuality, remoteQuality);
        }
    }

    private void writeNetBadQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        // Builds one log line, local user first and then each remote user, each with NetBad's
        // label; local quality 2, for example, appears as 网络比较好（Good:2）.
        StringBuilder debug = new StringBuilder();
        debug.append("本地用户")
                .append(localQuality.userId)
                .append("，网络状况：")
                .append(NetBad(localQuality.quality))
                .append(" ");

        for (TRTCCloudDef.TRTCQuality tmpQuality : remoteQuality) {
            debug.append("远程用户：")
                    .append(tmpQuality.userId)
                    .append("，网络状况：")
                    .append(NetBad(tmpQuality.quality))
                    .append(" ");
        }
        CLog.f("", debug.toString());
    }

    /**
     * trtc状态监控器
     */
    @Override
    public void onStatistics(TRTCStatistics statistics) {

    }

    /**
     * *************trtc监听*****************
     *
     * @param id
     * @param code
     */
    @Override
    public void onAudioEffectFinished(int id, int code) {
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {

    }

    @Override
    public void onMuteLocalAudio(boolean isMute) {
    }

    @Override
    public void onMuteLocalVideo(boolean isMute) {
    }

    /**
     * Maps a TRTC quality constant to a readable label; values outside the six constants, such as
     * 0, fall to the default, which embeds the raw number, as in 网络状况未知（UnKnow:0）.
     */
    private String NetBad(int quality) {
        String str = "";
        switch (quality) {
            case TRTCCloudDef.TRTC_QUALITY_Excellent:
                str = "网络非常好（Excellent:1）";
                break;

            case TRTCCloudDef.TRTC_QUALITY_Good:
                str = "网络比较好（Good:2）";
                break;

            case TRTCCloudDef.TRTC_QUALITY_Poor:
                str = "网络一般（Poor:3）";
                break;

            case TRTCCloudDef.TRTC_QUALITY_Bad:
                str = "网络较差（Bad:4）";
                break;

            case TRTCCloudDef.TRTC_QUALITY_Vbad:
                str = "网络很差（VeryBad:5）";
                break;

            case TRTCCloudDef.TRTC_QUALITY_Down:
                str = "网络不满足 TRTC 的最低要求（Down:6）";
                break;
            default:
                str = "网络状况未知（UnKnow:" + quality + "）";
        }
        return str;
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        // Sub streams share onVideoChange with the big stream, but only big-stream availability is
        // reported to the listener.
        onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, available);
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {

    }

    @Override
    public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
        onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, isVideoAvailable);
        if (mRemoteVideoRoomListener != null) {
            mRemoteVideoRoomListener.onUserVideoAvailable(userId, isVideoAvailable);
        }
    }

    @Override
    public void onRemoteViewStatusUpdate(String userId, boolean hasVideo) {
        mTRTCVideoLayout.updateVideoStatus(userId, hasVideo);
    }
    /**
     * ************************************************************TRTCManager 回调结束*************************************************
     */

    /**
     * **********************************************************TRTCRemoteUserManager 回调开始*************************************************
     */

    @Override
    public TXCloudVideoView getRemoteUserViewById(String userId, int type) {
        // Reuses the view already allocated for this user and stream type, and otherwise allocates
        // one; the result can still be null, which onVideoChange checks for.
        TXCloudVideoView targetView = mTRTCVideoLayout.findCloudViewView(userId, type);

        if (targetView == null) {
            targetView = mTRTCVideoLayout.allocCloudVideoView(userId, type);
        }
        return targetView;
    }

    /**
     * **********************************************************TRTCRemoteUserManager 回调结束*************************************************
     */

    /**
     * **********************************************************对外接口开始*************************************************
     */

    /**
     * 获取白板视图
     */
    public View getBoardView() {
        return mBoard.getBoardRenderView();
    }

    /**
     * 发送群聊文本消息
     *
     * @param text
     */
    public void sendGroupMessage(String text) {
        AsyncLogger.Logging("远程双录", "发送消息 msg:" + text);

        // Both callbacks are empty, so callers learn nothing about whether the message was
        // delivered.
        imManager.sendGroupTextMessage(text, new IMManager.TICCallback() {
            @Override
            public void onError(String s, int i, String s1) {

            }

            @Override
            public void onSuccess(Object data) {

            }
        });
    }

    /**
     * 发送群聊图片消息
     *
     * @param path
     */
    public void sendImageGroupMessage(String path) {

        // Failures are only logged; callers get no result either way.
        imManager.sendImageMessage(path, new IMManager.TICCallback() {
            @Override
            public void onError(String s, int i, String s1) {
                CLog.e("sendGroupMessage##onError##" + s1);
            }

            @Override
            public void onSuccess(Object data) {

            }
        });
    }

    /**
     * 播放音频[url]
     *
     * @param path
     * @param
     */
    public void playBGM(String path, OnCompletionListener onCompletionListener) {
        // Completion is forwarded to onCompletionListener, which is called without a null check,
        // so callers must pass one.
        mBgmManager.playBGM(path, 1, 100, 100, new TRTCCloud.BGMNotify() {
            @Override
            public void onBGMStart(int i) {

            }

            @Override
            public void onBGMProgress(long l, long l1) {

            }

            @Override
            public void onBGMComplete(int i) {
                onCompletionListener.onCompletion();
            }
        });
    }

    /**
     * 播放音频[url]
     */
    public void playBGM2(String url, OnCompletionListener onCompletionListener) {
        // Completion is forwarded the same way as in playBGM, here through the
        // TXAudioEffectManager music observer started with id 0.
        mBgmManager.playBGM2(0, url, new TXAudioEffectManager.TXMusicPlayObserver() {
            @Override
            public void onStart(int i, int i1) {

            }

            @Override
            public void onPlayProgress(int id, long curPtsMS, long durationMS) {

            }

            @Override
            public void onComplete(int i, int i1) {
                onCompletionListener.onCompletion();
            }
        });
    }

    /**
     * 获取本地用户id
     *
     * @return
     */
    public String getLocalUserId() {
        return mTRTCParams.userId;
    }

    /**
     * 进入房间
     */
    public void enterRoom() {

        // For an anchor, this starts the preview and captured audio and marks video, publishing
        // and audio as enabled in the shared configs; for any other role those flags are cleared
        // and nothing is started.
        VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();

        mTRTCCloudManager.setSystemVolumeType(mVolumeType);
        // 配置信息，立即应用
        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {

            startLocalPreview();
            videoConfig.setEnableVideo(true);
            videoConfig.setPublishVideo(true);
            //默认打开音频
            mTRTCCloudManager.startLocalAudio();
            audioConfig.setEnableAudio(true);

        } else {
            videoConfig.setEnableVideo(false);
            audioConfig.setEnableAudio(false);
            videoConfig.setPublishVideo(false);
        }

        // Ear monitoring follows whatever the shared audio config already holds; the room is
        // entered last, so every setting above is in place before joining.
        boolean openEarMonitoring = audioConfig.isEnableEarMonitoring();

        mTRTCCloudManager.enableEarMonitoring(openEarMonitoring);
        mTRTCCloudManager.enterRoom();
    }

    /**
     * 释放资源
     */
    public void exitRoom() {

        // Processors are stopped and dropped before leaving, so the audio callbacks find them null
        // and skip them; only initTRTCSDK creates them.
        if (isAClient && audioAsrProcessor != null) {
            audioAsrProcessor.stopRecord();
            audioAsrProcessor = null;
        }
        if (isAClient && audioResampleProcessor != null) {
            audioResampleProcessor.stopResample();
            audioResampleProcessor = null;
        }
        stopLocalPreview();

        // Clears the shared recording flag; isTakingVideo is left unchanged here, unlike in
        // stopRecord and onDestroy.
        ConfigHelper.getInstance().getAudioConfig().setRecording(false);
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.exitRoom();
        }
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        // Destroys the TRTC manager first, then does the same processor cleanup as exitRoom. The
        // listeners are nulled last, so later callbacks in this class drop their events.
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.destroy();
        }
        if (isAClient && audioAsrProcessor != null) {
            audioAsrProcessor.stopRecord();
            audioAsrProcessor = null;
        }
        if (isAClient && audioResampleProcessor != null) {
            audioResampleProcessor.stopResample();
            audioResampleProcessor = null;
        }
        // The IM message listener is removed whenever IM was initialised.
        if (imManager != null) {
            imManager.removeIMMessageListener();
        }
        isTakingVideo = false;
        mRemoteVideoRoomListener = null;
        mVideoRenderListener = null;
    }

    /**
     * 开始录音
     *
     * @param path
     */
    public void startAudioRecording(String path) {
        // isTakingVideo turns on only when the TRTC manager exists; together with openAClientAsr
        // it opens the recognition audio gates.
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.startAudioRecording(path);
            isTakingVideo = true;
        }
    }

    /**
     * 停止录制
     */
    public void stopRecord() {
        // Ends recognition without leaving the room. startAudioRecording does not recreate the
        // processors, so only isTakingVideo can be turned back on.
        if (isAClient && audioAsrProcessor != null) {
            audioAsrProcessor.stopRecord();
            audioAsrProcessor = null;
        }
        if (isAClient && audioResampleProcessor != null) {
            audioResampleProcessor.stopResample();
            audioResampleProcessor = null;
        }
        isTakingVideo = false;
    }

    /**
     * 开启预览
     */
    public void startLocalPreview() {
        // Allocates a new big-stream view for the local user rather than reusing one, and binds it
        // before starting the camera.
        TXCloudVideoView localView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        mTRTCCloudManager.setLocalPreviewView(localView);
        mTRTCCloudManager.startLocalPreview();
    }

    /**
     * 重启预览
     */
    public void restartLocalPreview() {

        // Reuses the existing local big-stream view instead of allocating a new one, then asks the
        // manager to restart the preview.
        TXCloudVideoView localView = mTRTCVideoLayout.findCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        mTRTCCloudManager.setLocalPreviewView(localView);
        mTRTCCloudManager.restartLocalPreview();
    }

    public void restartLocalView() {
        TXCloudVideoView localView = mTRTCVideoLayout.findCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);

        // Bypasses the manager and restarts the camera directly on TRTCCloud; the true argument
        // selects the front camera.
        mTRTCCloud.stopLocalPreview();
        mTRTCCloud.startLocalPreview(true, localView);
    }

    public void restartRemoteView(String userId) {
        TXCloudVideoView remoteView = mTRTCVideoLayout.findCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);

        // Stops and restarts the user's remote video on their existing big-stream view, directly
        // through TRTCCloud.
        mTRTCCloud.stopRemoteView(userId);
        mTRTCCloud.startRemoteView(userId, remoteView);
    }

    /**
     * 停止预览
     */
    public void stopLocalPreview() {
        // Stops the camera and recycles the local big-stream view, so a later startLocalPreview
        // allocates a fresh one.
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.stopLocalPreview();
        }
        if (mTRTCVideoLayout != null) {
            mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTCVideoStreamTypeBig);
        }
    }

    /**
     * 开启屏幕分享
     */
    public void startScreenShare() {
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.startScreenShare();
        }
    }

    /**
     * 关闭屏幕分享
     */
    public void stopScreenShare() {
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.stopScreenShare();
        }
    }

    /**
     * 设置视频渲染回调
     *
     * @param listener
     */
    public void setVideoRenderListener(IVideoRenderListener listener) {
        mVideoRenderListener = listener;
    }

    /**
     * stream_type
     */
    private void onVideoChange(String userId, int streamType, boolean isAvailable) {
        // When available, finds or allocates a view, hands it to the remote user manager with the
        // render listener, and records the user as main. When unavailable, unbinds the stream and
        // recycles the view only for sub streams, so big-stream views stay until onUserExit.
        if (isAvailable) {
            TXCloudVideoView renderView = mTRTCVideoLayout.findCloudViewView(userId, streamType);
            if (renderView == null) {
                renderView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
            }
            if (renderView != null) {
                mTRTCRemoteUserManager.remoteUserVideoAvailable(userId, streamType, renderView, mVideoRenderListener);
            }
            if (!userId.equals(mMainUserId)) {
                mMainUserId = userId;
            }
        } else {
            mTRTCRemoteUserManager.remoteUserVideoUnavailable(userId, streamType);
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
        }

        // Only big-stream changes update the layout's video, loading and role state for the user.
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
            mTRTCVideoLayout.updateVideoStatus(userId, isAvailable);
            mTRTCVideoLayout.updateLoading(userId, false);
            mTRTCVideoLayout.updateRoleInfo(userId, isAvailable);
        }
    }

    public boolean isTakingVideo() {
        return isTakingVideo;
    }

    public void snapshotLocalView() {
        mTRTCCloudManager.snapshotLocalView();
    }

    public void setWatermark(Bitmap bitmap) {
        mTRTCCloudManager.setWatermark(bitmap);
    }

    public void switchBigToRemote() {
    }

    /**
     * ----------------------------------------------------以下是房间内教室信令相关api------------------
     */

    public void setCurrentUserId(String currentUserId) {
        // Selects whose audio feeds recognition: the local id lets captured frames through, and
        // any other id lets that remote user's frames through the resampler.
        this.mCurrentUserId = currentUserId;
    }

    /**
     * 设置角色信息
     *
     * @param userId
     */
    public void setRoleInfo(String userId, RoleInfo roleInfo) {
        mTRTCVideoLayout.setRoleInfo(userId, roleInfo);
    }

    public void prevPage() {
        mBoard.prevStep();
    }

    public void nextPage() {
        mBoard.nextStep();
    }

    /**
     * @param num      总页数
     * @param fileName "https://files.example/xxx_"  => 转化后的格式为 https://files.example/xxx_1.jpg
     */
    public void addPdfImageFiles(int num, String fileName) {

        // totalPages is kept for onTEBGotoBoard, which reports it with every page change.
        totalPages = num;

        List<String> images = new ArrayList<String>();
        for (int i = 1; i <= num; i++) {
            // fileName is used as is, so any "%" in it stays literal. With num 3 and fileName
            // "p_" the list is p_1.jpg, p_2.jpg, p_3.jpg. A num
            // of 0 or less passes an empty list.
            String s = fileName + i + ".jpg";
            images.add(s);
            CLog.e("文件链接为：" + s);
        }
        // 添加图片文件
        mBoard.addImagesFile(images);
    }

    public void resetBoard() {
        mBoard.reset();
        // After a board reset, page changes report 0 total pages until addPdfImageFiles runs
        // again.
        totalPages = 0;
    }

    /**
     * 白板回调
     */
    class MyBoardCallback implements TEduBoardController.TEduBoardCallback {

        /**
         * Of these board callbacks, only onTEBGotoBoard and onTEBInit forward to the room
         * listener; the rest only log or do nothing.
         */
        @Override
        public void onTEBAddBoard(List<String> list, String s) {

            Log.e(TAG, "onTEBAddBoard:" + s);

        }

        @Override
        public void onTEBDeleteBoard(List<String> list, String s) {
            Log.e(TAG, "onTEBDeleteBoard:" + s + "|" + list);

        }

        /**
         * 切换到指定的白板
         *
         * @param boardId       白板 ID
         * @param currentFileId 文档 ID
         */
        @Override
        public void onTEBGotoBoard(String boardId, String currentFileId) {
            // The page number is the text between the last underscore before the first "_#" and
            // that "_#": for "x_5_#abc", the first "_#" is at index 3 and the last underscore
            // before it is at index 1, so the page is "5". An id without "_#" makes substring
            // throw, and non-digit text makes parseInt throw.
            Log.e(TAG, "onTEBGotoBoard:" + currentFileId + "|" + boardId);
            //从boardId里面取出翻页的页数
            String pageNum = boardId.substring(boardId.substring(0, boardId.indexOf("_#")).lastIndexOf("_") + 1, boardId.indexOf("_#"));

            // The listener gets the parsed page together with totalPages from the last
            // addPdfImageFiles call, or 0 after resetBoard.
            if (mRemoteVideoRoomListener != null) {
                mRemoteVideoRoomListener.onGoToPage(Integer.parseInt(pageNum), totalPages);
            }
        }

        /**
         * 指定的某一页翻页步骤完成，例如：ppt 动画跳转完成
         *
         * @param step 当前页面步骤
         * @param all  当前页面所有步骤
         */
        @Override
        public void onTEBGotoStep(int step, int all) {
            Log.e(TAG, "onTEBGotoStep:" + step + "|" + all);
        }

        @Override
        public void onTEBAddElement(String id, String s1) {
            Log.i(TAG, "onTEBAddElement:" + id + "|" + s1);

        }

        @Override
        public void onTEBAddImageElement(String url) {
            Log.i(TAG, "onTEBAddImageElement:" + url);

        }

        @Override
        public void onTEBAddImagesFile(String s) {
            Log.i(TAG, "onTEBAddImagesFile:" + s);

        }

        @Override
        public void onTEBAddTranscodeFile(String s) {
            Log.e(TAG, "onTEBAddTranscodeFile:" + s);
        }

        @Override
        public void onTEBAudioStatusChanged(String url, int status, float duration, float totalTime) {
            Log.i(TAG, "onTEBAudioStatusChanged:" + url + " | " + status + "|" + duration);

        }

        @Override
        public void onTEBBackgroundH5StatusChanged(String object, String s1, int status) {
            Log.i(TAG, "onTEBBackgroundH5StatusChanged:" + object + " url:" + object + " status:" + status);
        }

        @Override
        public void onTEBDeleteFile(String s) {
            Log.e(TAG, "onTEBDeleteFile:" + s);

        }

        @Override
        public void onTEBError(int i, String s) {
            Log.e(TAG, "onTEBError:" + i + "|" + s);

        }

        @Override
        public void onTEBFileTranscodeProgress(String s, String s1, String s2, TEduBoardController.TEduBoardTranscodeFileResult tEduBoardTranscodeFileResult) {

        }

        @Override
        public void onTEBFileUploadProgress(String s, int i, int i1, int i2, float v) {
            Log.e(TAG, "onTEBFileUploadProgress:" + s + " percent:" + v);

        }

        @Override
        public void onTEBFileUploadStatus(String s, int status, int i1, String s1) {
            Log.e(TAG, "onTEBFileUploadStatus:" + s + " status:" + status);
        }

        /**
         * 当前白板初始化成功
         */
        @Override
        public void onTEBInit() {
            // Forwarded as onBoardInit, the only board readiness signal this class passes on.
            if (mRemoteVideoRoomListener != null) {
                mRemoteVideoRoomListener.onBoardInit();
            }
        }

        @Override
        public void onTEBH5FileStatusChanged(String fileId, int status) {

        }

        @Override
        public void onTEBH5PPTStatusChanged(int i, String s, String s1) {

        }

        @Override
        public void onTEBHistroyDataSyncCompleted() {

        }

        @Override
        public void onTEBImageStatusChanged(String url, String s1, int status) {
            Log.e(TAG, "onTEBImageStatusChanged:" + url + "|" + s1 + "|" + status);

        }

        @Override
        public void onTEBRectSelected() {
            Log.e(TAG, "onTEBRectSelected:");
        }

        @Override
        public void onTEBRedoStatusChanged(boolean status) {
            Log.e(TAG, "onTEBRedoStatusChanged:" + status);

        }

        @Override
        public void onTEBRefresh() {
            Log.e(TAG, "onTEBRefresh:");

        }

        @Override
        public void onTEBSetBackgroundImage(String url) {
            Log.i(TAG, "onTEBSetBackgroundImage:" + url);
        }

        @Override
        public void onTEBSnapshot(String url, int width, String height) {
            Log.i(TAG, "onTEBSnapshot:" + url + " | " + width + "|" + height);
        }

        @Override
        public void onTEBSwitchFile(String s) {
            Log.e(TAG, "onTEBSwitchFile:" + s);

        }

        @Override
        public void onTEBSyncData(String s) {
            Log.e(TAG, "onTEBSyncData:" + s);
        }

        @Override
        public void onTEBUndoStatusChanged(boolean status) {
            Log.e(TAG, "onTEBUndoStatusChanged:" + status);
        }

        @Override
        public void onTEBVideoStatusChanged(String url, int status, float duration, float totalTime) {
            Log.i(TAG, "onTEBVideoStatusChanged:" + url + " | " + status + "|" + duration);
        }

        @Override
        public void onTEBWarning(int i, String s) {
            Log.e(TAG, "onTEBWarning:" + i + "|" + s);
        }
    }

    /**
     * 网络质量变化回调
     */
    public void setQualityChangeListener(IQualityChangeListener listener) {
        this.qualityChangeListener = listener;
    }

    /**
     * 发送自定义信令
     *
     * @param message
     * @return
     */
    public boolean sendCustomMsg(String message) {
        // Returns the manager's send result; needs initRemoteVideoRoom to have created the
        // manager.
        return mTRTCCloudManager.sendCustomMsg(message);
    }
    /**
     * ********************************public  api end *******************************************
     */

    /**
     * audio asr start
     */
    private void startAsrThread() {
        // Takes the shared AudioAsrProcessor instance instead of creating one; cleanup calls
        // stopRecord on it and drops this reference.
        audioAsrProcessor = AudioAsrProcessor.getInstance();
    }

    /**
     * The resampler sits between remote audio frames and the recognizer: onRemoteUserAudioFrame
     * feeds it, and its callback passes the output on.
     */
    private void startAudioResampleThread() {
        // 音频重采样
        audioResampleProcessor = new AudioResampleProcessor()
                .setListener(new IAudioResampleListener() {
                    @Override
                    public void resampledAudioCallback(byte[] data) {
                        // Reads the recognizer field once because cleanup can null it; output
                        // produced after cleanup is dropped.
                        AudioAsrProcessor recognizer = audioAsrProcessor;
                        if (recognizer != null) {
                            recognizer.setData(data);
                        }
                    }
                });
        // 启动线程
        audioResampleProcessor.start();
    }

    /**
     * Gates both audio callbacks; on clients other than A no callbacks or processors exist, so it
     * has no effect there.
     */
    public void openAClientAsr(boolean open) {
        openAClientAsr = open;
    }

    /**
     * audio asr end
     */

    @FunctionalInterface
    public interface OnCompletionListener {
        /**
         * Called when background music started by playBGM or playBGM2 reports completion.
         */
        void onCompletion();
    }
}
