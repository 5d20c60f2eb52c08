/*
 * Informs the server that a contract was signed and passes the reply to an
 * INotifySignSuccessListener. notifySignSuccess sends contractCode and contractName through
 * RemoteImpl on a pool thread. It posts message 6 with the result, or message 4 when none came
 * back. onResult calls onSuccess with getErrorMsg for code 0, and onFailure with the code and
 * getMsg for other codes.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;
import android.os.Message;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.INotifySignSuccessListener;
import com.galravo.module_recording.module_remote.result.NotifySignSuccessResult;

/**
 * 描述：通知后台签名成功
 */
public final class NotifySignSuccessHelper extends BaseHelper {
    private INotifySignSuccessListener mNotifySignSuccessListener;

    private NotifySignSuccessHelper(Context context) {
        super(context);
    }

    @Override
    protected void onResult(RootResult result) {
        if (mNotifySignSuccessListener != null) {
            NotifySignSuccessResult remoteResult = (NotifySignSuccessResult) result;
            // On code 0 the listener receives the result's error-message field, not getMsg, so a
            // success can still carry text from the server.
            if (0L == remoteResult.getCode()) {
                mNotifySignSuccessListener.onSuccess(remoteResult.getErrorMsg());
            } else {
                mNotifySignSuccessListener.onFailure(remoteResult.getCode(), remoteResult.getMsg());
            }
        }
    }

    public static NotifySignSuccessHelper config(Context context) {
        NotifySignSuccessHelper loginHelper = new NotifySignSuccessHelper(context);
        return loginHelper;
    }

    public NotifySignSuccessHelper addListener(INotifySignSuccessListener listener) {
        super.setListener(listener);
        this.mNotifySignSuccessListener = listener;
        return this;
    }

    /**
     * 通知后台签名成功
     */
    public void notifySignSuccess(final String contractCode, final String contractName) {
        // Without a network the method returns before the start message, and the listener is not
        // called.
        if (!checkNetwork()) {
            return;
        }

        //发送一条请求开始的消息
        handler.obtainMessage(1).sendToTarget();

        StThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RemoteImpl remote = new RemoteImpl(mContext);
                NotifySignSuccessResult result = remote.notifySignSuccess(contractCode, contractName);
                // A null result maps to message 4 with no payload.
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
