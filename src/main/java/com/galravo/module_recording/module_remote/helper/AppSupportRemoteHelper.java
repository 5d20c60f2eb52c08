/*
 * Asks the server for remote support information for the app, keyed by a sign string, and hands
 * the whole AppSupportRemoteResult to an IAppSupportRemoteListener. request runs
 * RemoteImpl.appSupportRemote on a worker thread. It posts message 6 with a non-null result, or
 * message 4 otherwise. onResult passes the full result on code 0, and the code plus message on any
 * other code.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;
import android.os.Message;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.IAppSupportRemoteListener;
import com.galravo.module_recording.module_remote.result.AppSupportRemoteResult;

/**
 * 描述：查询应用远程支持信息
 */
public class AppSupportRemoteHelper extends BaseHelper {
    private IAppSupportRemoteListener mListener;

    private AppSupportRemoteHelper(Context context) {
        super(context);
    }

    @Override
    protected void onResult(RootResult result) {
        if (mListener != null) {
            AppSupportRemoteResult remoteResult = (AppSupportRemoteResult) result;
            if (0L == remoteResult.getCode()) {
                mListener.onSuccess(remoteResult);
            } else {
                mListener.onFailure(remoteResult.getCode(), remoteResult.getMsg());
            }
        }
    }

    /**
     * The private constructor makes this the only way to obtain a helper, and each call creates a
     * new one.
     */
    public static AppSupportRemoteHelper config(Context context) {
        AppSupportRemoteHelper loginHelper = new AppSupportRemoteHelper(context);
        return loginHelper;
    }

    public AppSupportRemoteHelper addListener(IAppSupportRemoteListener listener) {
        super.setListener(listener);
        this.mListener = listener;
        return this;
    }

    /**
     * 调用应用远程支持查询接口
     */
    public void request(String sign) {
        // sign is captured by the Runnable, which compiles because the parameter is never
        // reassigned. Without a network the call ends here silently.
        if (!checkNetwork()) {
            return;
        }

        //发送一条请求开始的消息
        handler.obtainMessage(1).sendToTarget();

        StThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RemoteImpl remote = new RemoteImpl(mContext);
                AppSupportRemoteResult result = remote.appSupportRemote(sign);
                // A null reply is reported as message 4 with no payload.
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
