/*
 * Binds and unbinds remote users' video streams on the TRTCCloud instance and keeps
 * RemoteUserConfigHelper in step: a stream is registered when its video becomes available and
 * removed when it goes away. The sub stream only gets a view; other stream types also route each
 * I420 byte-array frame to a render listener. After each change, the IView, if set, is told
 * whether that user has video.
 */
package com.galravo.rtc2.sdkadapter.remoteuser;

import com.galravo.rtc2.IVideoRenderListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

/**
 * 远端用户的画面：有视频时绑定到布局中的画面并开启自定义渲染，无视频时解绑
 */
public class TRTCRemoteUserManager {

    private final TRTCCloud mTRTCCloud;
    private final IView mIView;

    public TRTCRemoteUserManager(TRTCCloud trtcCloud, IView iView) {
        mTRTCCloud = trtcCloud;
        mIView = iView;
    }

    public void remoteUserVideoAvailable(String userId, int streamType, TXCloudVideoView renderView, IVideoRenderListener renderListener) {
        // Registration comes before binding, and a second call for the same user and stream
        // replaces the earlier entry in the helper.
        RemoteUserConfigHelper.getInstance().addRemoteUser(new RemoteUserConfigHelper.RemoteUserConfig(userId, streamType));
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
            mTRTCCloud.startRemoteSubStreamView(userId, renderView);
        } else {
            mTRTCCloud.startRemoteView(userId, renderView);
            // 大画面的每一帧交给自定义渲染
            mTRTCCloud.setRemoteVideoRenderListener(userId, TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420,
                    TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY, (id, type, frame) -> {
                        // The listener is captured per call and checked at frame time, so with a
                        // null listener the view still renders but frames are dropped; every
                        // remote frame is passed on with false as its first argument.
                        if (renderListener != null) {
                            renderListener.onRenderVideoFrame(false, id, type, frame);
                        }
                    });
        }
        if (mIView != null) {
            mIView.onRemoteViewStatusUpdate(userId, true);
        }
    }

    public void remoteUserVideoUnavailable(String userId, int streamType) {
        RemoteUserConfigHelper.getInstance().removeRemoteUser(userId, streamType);
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
            mTRTCCloud.stopRemoteSubStreamView(userId);
        } else {
            mTRTCCloud.stopRemoteView(userId);
            // Passing null clears the frame callback that was set when the video became available,
            // so frames stop reaching the old render listener.
            mTRTCCloud.setRemoteVideoRenderListener(userId, TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420,
                    TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY, null);
        }
        if (mIView != null) {
            mIView.onRemoteViewStatusUpdate(userId, false);
        }
    }

    /**
     * 用户离开房间：解绑其全部画面
     */
    public void removeRemoteUser(String userId) {
        // The big stream is always unbound, even if it was never registered; the sub stream is
        // unbound only when the helper still holds an entry for it.
        remoteUserVideoUnavailable(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        if (RemoteUserConfigHelper.getInstance().getRemoteUser(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) != null) {
            remoteUserVideoUnavailable(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
        }
    }

    public interface IView {
        /**
         * 为远端用户的某路流找一个画面
         */
        TXCloudVideoView getRemoteUserViewById(String userId, int type);

        void onRemoteViewStatusUpdate(String userId, boolean hasVideo);
    }
}
