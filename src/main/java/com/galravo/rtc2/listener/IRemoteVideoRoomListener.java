/*
 * Callbacks for a remote video room: entering and leaving, errors, messages, remote users'
 * presence and video, board setup and paging, and view snapshots. Implementers get every event
 * through this one interface.
 */
package com.galravo.rtc2.listener;

import android.graphics.Bitmap;

import com.tencent.imsdk.TIMMessage;

public interface IRemoteVideoRoomListener {

    void onTICReceiveMessage(TIMMessage timMessage);

    void onEnterRoom(long result);

    void onExitRoom(int reason);

    void onError(int errCode, String errMsg);

    //房间管理
    void onReceiveCustomCmdMsg(String userId, int cmdId, int seq, String message);

    void onReceiveSEIMsg(String userId, String message);

    void onUserVideoAvailable(String userId, boolean available);

    void onUserEnter(String userId);

    void onUserExit(String userId, int reason);

    void onReceiveGroupTextMessage(String fromUserId, String message);

    void onBoardInit();

    /**
     * Receives the current page and the total page count together.
     */
    void onGoToPage(int currentPage, int totalPageCount);

    void onSnapshotRemoteView(Bitmap bitmap);

    void onSnapshotLocalView(Bitmap bitmap);

}
