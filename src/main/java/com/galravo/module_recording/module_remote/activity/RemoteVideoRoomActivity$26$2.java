/*
 * Retry handler for the failed-signature dialog. It resubmits the same SignCommentDataBean held by
 * the outer listener through uploadSunSignComment, passing true as the second argument.
 */
package com.galravo.module_recording.module_remote.activity;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class RemoteVideoRoomActivity$26$2 extends OnNonDoubleClickListener {
    final RemoteVideoRoomActivity$26 listener;

    RemoteVideoRoomActivity$26$2(RemoteVideoRoomActivity$26 listener) {
        this.listener = listener;
    }

    @Override
    public void onNonDoubleClick(View view) {
        listener.activity.uploadSunSignComment(listener.bean, true);
    }
}
