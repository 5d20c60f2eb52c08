/*
 * Asks the service for the clause video of an order and product code in a pooled task, then routes
 * the outcome to an IAiOrderInsuranceClauseQueryListener. config creates the helper, and
 * addListener stores the listener both in the base class and in a typed field.
 * queryAiOrderInsuranceClause starts the request, and a non-null result is posted as code 6.
 * onResult splits results by code into success, login timeout or failure.
 */
package com.galravo.module_recording.torlaRio.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.torlaRio.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_recording.torlaRio.listener.IAiOrderInsuranceClauseQueryListener;
import com.galravo.module_recording.torlaRio.result.AiOrderInsuranceClauseQueryResult;

/**
 * 查询视频条款
 */
public final class AiOrderInsuranceClauseQueryHelper extends BaseHelper {
    /**
     * Typed copy of the listener, needed so onResult can reach onSuccess with a video and
     * onLoginTimeout.
     */
    private IAiOrderInsuranceClauseQueryListener mAiOrderInsuranceClauseQueryListener;

    public AiOrderInsuranceClauseQueryHelper addListener(IAiOrderInsuranceClauseQueryListener listener) {
        super.setListener(listener);
        this.mAiOrderInsuranceClauseQueryListener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        // With no listener added, onResult does nothing.
        if (mAiOrderInsuranceClauseQueryListener != null) {
            // Any other RootResult subtype makes this cast throw ClassCastException.
            AiOrderInsuranceClauseQueryResult res = (AiOrderInsuranceClauseQueryResult) result;
            // Three-way split: 0 passes getVideo() to onSuccess, and 2909 calls onLoginTimeout
            // with no data. Every other code, for example 500, reaches onFailure with the code and
            // message.
            if (0L == res.getCode()) {
                mAiOrderInsuranceClauseQueryListener.onSuccess(res.getVideo());
            } else if (2909L == res.getCode()) {
                mAiOrderInsuranceClauseQueryListener.onLoginTimeout();
            } else {
                mAiOrderInsuranceClauseQueryListener.onFailure(res.getCode(), res.getMsg());
            }
        }
    }

    /**
     * @param aiOrderId       订单Id
     * @param insuranceCodeId 产品码ID
     */
    public void queryAiOrderInsuranceClause(final long aiOrderId, final long insuranceCodeId) {
        // If checkNetwork() returns false, nothing is posted and no query starts.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                VideoRecordCommonServiceImpl service = new VideoRecordCommonServiceImpl(context);
                AiOrderInsuranceClauseQueryResult result = service.queryAiOrderInsuranceClause(aiOrderId, insuranceCodeId);
                // Null is posted as code 4 without payload; anything else is posted as code 6 with
                // the result attached.
                if (result == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }

    /**
     * Private, so instances come only from config.
     */
    private AiOrderInsuranceClauseQueryHelper(Context context) {
        super(context);
    }

    public static AiOrderInsuranceClauseQueryHelper config(Context context) {
        return new AiOrderInsuranceClauseQueryHelper(context);
    }
}
