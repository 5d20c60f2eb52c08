/*
 * Receives room events from TRTCCloudManager, one method per forwarded TRTC callback, with
 * arguments passed through unchanged.
 */
package com.galravo.rtc2.sdkadapter;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

/**
 * TRTCCloudManager 转发的房间事件
 */
public interface TRTCCloudManagerListener {
    void onEnterRoom(long result);

    void onExitRoom(int reason);

    void onError(int errCode, String errMsg, Bundle extraInfo);

    /**
     * Forwarded from TRTC's onRemoteUserEnterRoom; onUserExit likewise comes from
     * onRemoteUserLeaveRoom.
     */
    void onUserEnter(String userId);

    void onUserExit(String userId, int reason);

    void onUserVideoAvailable(String userId, boolean isVideoAvailable);

    void onUserSubStreamAvailable(String userId, boolean available);

    void onUserAudioAvailable(String userId, boolean available);

    void onFirstVideoFrame(String userId, int streamType, int width, int height);

    void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume);

    void onStatistics(TRTCStatistics statistics);

    void onConnectOtherRoom(String userId, int errCode, String errMsg);

    void onDisConnectOtherRoom(int errCode, String errMsg);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);

    /**
     * Forwarded from onAudioEffectFinished with the effect id and its result code.
     */
    void onAudioEffectFinished(int id, int code);

    /**
     * Messages sent by TRTCCloudManager.sendCustomMsg arrive with cmdID 1 and UTF-8 text in data.
     */
    void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] data);

    /**
     * message carries the SEI payload forwarded from onRecvSEIMsg.
     */
    void onRecvSEIMsg(String userId, byte[] message);

    void onScreenCaptureStarted();

    void onScreenCaptureStopped(int reason);
}
