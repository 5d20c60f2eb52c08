/*
 * Reports leaving a room to the server and tells an IQuitRoomSuccessListener how it went.
 * quitRoomSuccess passes maUserId, roomId and social to RemoteImpl on a worker thread. It then
 * posts message 6 with a non-null QuitRoomSuccessResult, or message 4 for null. onResult calls the
 * argument-less onSuccess on code 0, and onFailure with the code and message for anything else.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;
import android.os.Message;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.IQuitRoomSuccessListener;
import com.galravo.module_recording.module_remote.result.QuitRoomSuccessResult;

/**
 * 描述：退出房间请求
 */
public final class QuitRoomSuccessHelper extends BaseHelper {
    /**
     * Null until addListener is called, and while null, replies are dropped in onResult.
     */
    private IQuitRoomSuccessListener mQuitRoomSuccessListener;

    private QuitRoomSuccessHelper(Context context) {
        super(context);
    }

    @Override
    protected void onResult(RootResult result) {
        if (mQuitRoomSuccessListener != null) {
            // The cast throws ClassCastException for any other RootResult subtype.
            QuitRoomSuccessResult remoteResult = (QuitRoomSuccessResult) result;
            if (0L == remoteResult.getCode()) {
                mQuitRoomSuccessListener.onSuccess();
            } else {
                mQuitRoomSuccessListener.onFailure(remoteResult.getCode(), remoteResult.getMsg());
            }
        }
    }

    public static QuitRoomSuccessHelper config(Context context) {
        QuitRoomSuccessHelper loginHelper = new QuitRoomSuccessHelper(context);
        return loginHelper;
    }

    public QuitRoomSuccessHelper addListener(IQuitRoomSuccessListener listener) {
        super.setListener(listener);
        this.mQuitRoomSuccessListener = listener;
        return this;
    }

    /**
     * 退出房间接口
     */
    public void quitRoomSuccess(final int maUserId, final int roomId, final int social) {
        // All three ids are ints here, while AgentAliveHelper passes its agentId as a long. A
        // failed checkNetwork posts nothing.
        if (!checkNetwork()) {
            return;
        }

        //发送一条请求开始的消息
        handler.obtainMessage(1).sendToTarget();

        // A new RemoteImpl is created per request with mContext, and its blocking call occupies
        // only this pool thread.
        StThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RemoteImpl remote = new RemoteImpl(mContext);
                QuitRoomSuccessResult result = remote.quitRoomSuccess(maUserId, roomId, social);
                if (null == result) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    Message success = handler.obtainMessage(6, result);
                    success.sendToTarget();
                }
            }
        });
    }
}
