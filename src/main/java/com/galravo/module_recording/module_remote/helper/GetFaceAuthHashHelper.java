/*
 * Requests a uniqueness-check hash for a face and returns the environment id and face hash to an
 * IGetFaceAuthHashListener. getFaceAuthHash runs RemoteImpl on a worker thread with type, envId
 * and faceId. It then posts message 6 with the non-null FaceAuthHashResult, or message 4 for null.
 * onResult calls onSuccess(envId, faceHash) for code 0 and onFailure for any other code, and does
 * nothing when no listener was added.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;
import android.os.Message;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.IGetFaceAuthHashListener;
import com.galravo.module_recording.module_remote.result.FaceAuthHashResult;

/**
 * 描述：请求接口，验证唯一性检验(HASH值验证)
 */
public final class GetFaceAuthHashHelper extends BaseHelper {
    /**
     * Set only by addListener, which also gives the same object to the base class through
     * setListener.
     */
    private IGetFaceAuthHashListener mGetFaceAuthHashListener;

    private GetFaceAuthHashHelper(Context context) {
        super(context);
    }

    @Override
    protected void onResult(RootResult result) {
        if (mGetFaceAuthHashListener != null) {
            FaceAuthHashResult remoteResult = (FaceAuthHashResult) result;
            // Only code 0 counts as success. The envId handed on is read from the result, not
            // taken from the request argument.
            if (0L == remoteResult.getCode()) {
                mGetFaceAuthHashListener.onSuccess(remoteResult.getEnvId(),remoteResult.getFaceHash());
            } else {
                mGetFaceAuthHashListener.onFailure(remoteResult.getCode(), remoteResult.getMsg());
            }
        }
    }

    public static GetFaceAuthHashHelper config(Context context) {
        GetFaceAuthHashHelper loginHelper = new GetFaceAuthHashHelper(context);
        return loginHelper;
    }

    public GetFaceAuthHashHelper addListener(IGetFaceAuthHashListener listener) {
        super.setListener(listener);
        this.mGetFaceAuthHashListener = listener;
        return this;
    }

    /**
     * 请求接口，验证唯一性检验
     *
     * @param type   类型
     * @param envId  环境id
     * @param faceId 人脸id
     */
    public void getFaceAuthHash(final int type, final String envId, final String faceId) {
        // A failed checkNetwork returns before the start message is posted.
        if (!checkNetwork()) {
            return;
        }

        //发送一条请求开始的消息
        handler.obtainMessage(1).sendToTarget();

        StThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RemoteImpl remote = new RemoteImpl(mContext);
                FaceAuthHashResult result = remote.getFaceAuthHash(type, envId, faceId);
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
