/*
 * Receives every local or remote video frame for custom rendering, together with the user id and
 * stream type.
 */
package com.galravo.rtc2;

import com.tencent.trtc.TRTCCloudDef;

/**
 * 自定义渲染回调：本地与远端的每一帧视频
 */
public interface IVideoRenderListener {
    void onRenderVideoFrame(boolean isLocal, String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame);
}
