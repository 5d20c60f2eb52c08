/*
 * Queries the recorded video detail of an AI order and delivers it to an
 * IAiOrderRecordDetailQueryListener. After config and addListener, queryAiOrderRecordDetail runs
 * RemoteImpl on a StThreadPoolUtil worker. It posts message 6 with the result, or message 4 if the
 * result is null. onResult splits three ways on the code: 0 hands over getVideo, 2909 calls
 * onLoginTimeout, and any other code calls onFailure.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;
import android.os.Message;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.IAiOrderRecordDetailQueryListener;
import com.galravo.module_recording.module_remote.result.AiOrderRecordDetailQueryResult;

/**
 * 描述：AI订单录制详情查询
 */
public final class AiOrderRecordDetailQueryHelper extends BaseHelper {

    /**
     * Null until addListener is called, and while null onResult ignores the result.
     */
    private IAiOrderRecordDetailQueryListener mAiOrderRecordDetailQueryListener;

    private AiOrderRecordDetailQueryHelper(Context context) {
        super(context);
    }

    @Override
    protected void onResult(RootResult result) {
        if (mAiOrderRecordDetailQueryListener != null) {
            AiOrderRecordDetailQueryResult remoteResult = (AiOrderRecordDetailQueryResult) result;
            // Example: code 2909 skips onFailure and only onLoginTimeout fires, while code 17
            // reaches onFailure(17, msg).
            if (0L == remoteResult.getCode()) {
                mAiOrderRecordDetailQueryListener.onSuccess(remoteResult.getVideo());
            } else if (2909 == remoteResult.getCode()) {
                mAiOrderRecordDetailQueryListener.onLoginTimeout();
            } else {
                mAiOrderRecordDetailQueryListener.onFailure(remoteResult.getCode(), remoteResult.getMsg());
            }
        }
    }

    public static AiOrderRecordDetailQueryHelper config(Context context) {
        AiOrderRecordDetailQueryHelper loginHelper = new AiOrderRecordDetailQueryHelper(context);
        return loginHelper;
    }

    public AiOrderRecordDetailQueryHelper addListener(IAiOrderRecordDetailQueryListener listener) {
        super.setListener(listener);
        this.mAiOrderRecordDetailQueryListener = listener;
        return this;
    }

    /**
     * AI订单录制详情查询接口
     *
     * @param orderId 订单ID
     * @param videoId 视频ID
     */
    public void queryAiOrderRecordDetail(final long orderId, final long videoId, final boolean cheat) {
        // cheat is passed straight through to RemoteImpl along with orderId and videoId. A failed
        // checkNetwork returns before the start message is posted.
        if (!checkNetwork()) {
            return;
        }

        //发送一条请求开始的消息
        handler.obtainMessage(1).sendToTarget();

        StThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RemoteImpl remote = new RemoteImpl(mContext);
                AiOrderRecordDetailQueryResult result = remote.queryAiOrderRecordDetail(orderId, videoId, cheat);
                // A null reply carries nothing, so message 4 has no payload.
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
