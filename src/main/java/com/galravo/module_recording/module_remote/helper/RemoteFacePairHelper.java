/*
 * Sends a face image to the server for comparison and reports the match flag, similarity and
 * message to an IRemoteFacePairListener. facePair posts the start message, then on a pool thread
 * compresses the Bitmap to Base64. It sends that with social, maUserId, rolId and userId through
 * RemoteImpl.remoteFacePair, then posts message 6 with the result or message 4 for null. onResult
 * maps code 0 to onSuccess, 2909 to onLoginTimeout and any other code to onFailure.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.IRemoteFacePairListener;
import com.galravo.module_recording.module_remote.result.RemoteFacePairResult;

/**
 * 描述：人脸识别
 */
public final class RemoteFacePairHelper extends BaseHelper {
    private IRemoteFacePairListener mFacePairListener;

    private RemoteFacePairHelper(Context context) {
        super(context);
    }

    @Override
    protected void onResult(RootResult result) {
        if (mFacePairListener != null) {
            RemoteFacePairResult remoteResult = (RemoteFacePairResult) result;
            // A code-0 reply calls onSuccess even when isVerifyResult is false. A non-matching
            // face therefore arrives as a success with the flag false and its similarity.
            if (0L == remoteResult.getCode()) {
                mFacePairListener.onSuccess(remoteResult.isVerifyResult(), remoteResult.getSimilarity(),
                        remoteResult.getMsg());
            } else if (2909 == remoteResult.getCode()) {
                mFacePairListener.onLoginTimeout();
            } else {
                mFacePairListener.onFailure(remoteResult.getCode(), remoteResult.getMsg());
            }
        }
    }

    public static RemoteFacePairHelper config(Context context) {
        RemoteFacePairHelper loginHelper = new RemoteFacePairHelper(context);
        return loginHelper;
    }

    public RemoteFacePairHelper addListener(IRemoteFacePairListener listener) {
        super.setListener(listener);
        this.mFacePairListener = listener;
        return this;
    }

    /**
     * 人脸比对请求
     */
    public void facePair(final Bitmap bitmap, final int social,final long maUserId,
                         String rolId,String userId) {
        // bitmap is read later on the worker thread, so it must stay valid and not be recycled
        // until the request finishes.
        if (!checkNetwork()) {
            return;
        }

        //发送一条请求开始的消息
        handler.obtainMessage(1).sendToTarget();

        StThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Compression runs on the worker, not the calling thread. A null or empty Base64
                // string posts message 7 and skips the remote call, so message 1 is then followed
                // by 7 instead of 4 or 6.
                String base64 = StImageUtil.compressImage2Base64(bitmap, false);
                if (TextUtils.isEmpty(base64)) {
                    handler.obtainMessage(7).sendToTarget();
                    return;
                }
                RemoteImpl remote = new RemoteImpl(mContext);
                RemoteFacePairResult result = remote.remoteFacePair
                        (base64, social, maUserId, rolId,userId);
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
