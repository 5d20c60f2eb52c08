/*
 * Tells the server that a room was entered for a given envId and reports back to an
 * IEnterRoomSuccessListener. After config and addListener, enterRoomSuccess posts the start
 * message and runs RemoteImpl.enterRoomSuccess on a pool thread. It then posts message 6 with the
 * result, or message 4 when the result is null. onResult only tells code 0, which calls the
 * argument-less onSuccess, apart from other codes, which go to onFailure.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;
import android.os.Message;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.IEnterRoomSuccessListener;
import com.galravo.module_recording.module_remote.result.EnterRoomSuccessResult;

/**
 * 描述：通知进入房间成功
 */
public final class EnterRoomSuccessHelper extends BaseHelper {
    private IEnterRoomSuccessListener mEnterRoomSuccessListener;

    private EnterRoomSuccessHelper(Context context) {
        super(context);
    }

    /**
     * The cast assumes an EnterRoomSuccessResult. On success nothing from the result is passed on
     * beyond the fact that its code was 0.
     */
    @Override
    protected void onResult(RootResult result) {
        if (mEnterRoomSuccessListener != null) {
            EnterRoomSuccessResult remoteResult = (EnterRoomSuccessResult) result;
            if (0L == remoteResult.getCode()) {
                mEnterRoomSuccessListener.onSuccess();
            } else {
                mEnterRoomSuccessListener.onFailure(remoteResult.getCode(), remoteResult.getMsg());
            }
        }
    }

    public static EnterRoomSuccessHelper config(Context context) {
        EnterRoomSuccessHelper loginHelper = new EnterRoomSuccessHelper(context);
        return loginHelper;
    }

    public EnterRoomSuccessHelper addListener(IEnterRoomSuccessListener listener) {
        super.setListener(listener);
        this.mEnterRoomSuccessListener = listener;
        return this;
    }

    /**
     * 通知进入房间成功
     */
    public void enterRoomSuccess(int envId) {
        // envId is used inside the Runnable without final, which is allowed since it is never
        // reassigned. No network means no messages and no callback.
        if (!checkNetwork()) {
            return;
        }

        //发送一条请求开始的消息
        handler.obtainMessage(1).sendToTarget();

        StThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RemoteImpl remote = new RemoteImpl(mContext);
                EnterRoomSuccessResult result = remote.enterRoomSuccess(envId);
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
