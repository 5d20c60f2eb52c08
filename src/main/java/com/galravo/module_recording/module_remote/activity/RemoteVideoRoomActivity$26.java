/*
 * Callback for uploading signature and comment data. onStart shows a loading dialog. onSuccess
 * closes the dialog and continues through afterRemoteSign. onFailure closes it and shows a confirm
 * dialog with the server message: exit leaves the room and finishes the activity, and retry
 * resubmits the same bean. onLittlePhaseFinish also moves on through afterRemoteSign without
 * touching any dialog.
 */
package com.galravo.module_recording.module_remote.activity;

import com.galravo.module_signatureAndComment.bean.SignCommentDataBean;
import com.galravo.module_signatureAndComment.listener.ISunlifeSignAndCommentsListener;
import com.galravo.module_signatureAndComment.result.UploadSignAndCommentDataResult;

class RemoteVideoRoomActivity$26 implements ISunlifeSignAndCommentsListener {
    final RemoteVideoRoomActivity activity;
    /**
     * Kept so that the retry button can resend this exact bean.
     */
    final SignCommentDataBean bean;

    RemoteVideoRoomActivity$26(RemoteVideoRoomActivity activity, SignCommentDataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog("签字提交中请稍候...");
    }

    @Override
    public void onSuccess(UploadSignAndCommentDataResult uploadSignAndCommentDataResult) {
        activity.closeLoadingDialog();
        activity.afterRemoteSign();
    }

    @Override
    public void onFailure(long code, String msg) {
        activity.closeLoadingDialog();
        activity.showConfirmDialog("温馨提示",
                msg,
                "退出录制", "重试",
                new RemoteVideoRoomActivity$26$1(this),
                new RemoteVideoRoomActivity$26$2(this));
    }

    @Override
    public void onLittlePhaseFinish() {
        activity.afterRemoteSign();
    }
}
