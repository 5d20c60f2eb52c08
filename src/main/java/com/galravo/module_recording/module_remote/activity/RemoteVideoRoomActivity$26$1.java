/*
 * Click handler for the exit button of the failed-signature dialog built in
 * RemoteVideoRoomActivity$26.onFailure. It leaves the room, logs the choice, then finishes the
 * activity.
 */
package com.galravo.module_recording.module_remote.activity;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;

class RemoteVideoRoomActivity$26$1 extends OnNonDoubleClickListener {
    final RemoteVideoRoomActivity$26 listener;

    RemoteVideoRoomActivity$26$1(RemoteVideoRoomActivity$26 listener) {
        this.listener = listener;
    }

    /**
     * 签字失败的时候点击了退出录制
     *
     * @param view
     */
    @Override
    public void onNonDoubleClick(View view) {
        // The room is left before finish is called, so the exit is issued while the activity is
        // still running.
        listener.activity.exitRoom();
        AsyncLogger.Logging("远程双录", "签字失败点击退出录制按钮");
        listener.activity.finish();
    }
}
