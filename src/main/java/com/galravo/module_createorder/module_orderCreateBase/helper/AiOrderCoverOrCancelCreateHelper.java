/*
 * Runs the AI order cover-or-cancel request on a pool thread and reports the outcome to an
 * IAiOrderCoverOrCancelCreateListener. Callers go through config, then addListener, then
 * coverOrCancelCreateAiOrder. The request is skipped when checkNetwork fails. Results come back
 * through the inherited handler, and onResult turns the response code into one of three listener
 * calls.
 */
package com.galravo.module_createorder.module_orderCreateBase.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_createorder.module_orderCreateBase.impl.OrderCreateBaseServiceImpl;
import com.galravo.module_createorder.module_orderCreateBase.listener.IAiOrderCoverOrCancelCreateListener;
import com.galravo.module_createorder.module_orderCreateBase.result.AiOrderCoverOrCancelCreateResult;

/**
 * AI单取消/重新创建
 */
public class AiOrderCoverOrCancelCreateHelper extends BaseHelper {

    private IAiOrderCoverOrCancelCreateListener mAiOrderCoverOrCancelCreateListener;

    /**
     * Stores the listener in the base class and in this class's own field; onResult reads only
     * that field, so without this call results are dropped.
     */
    public AiOrderCoverOrCancelCreateHelper addListener(IAiOrderCoverOrCancelCreateListener mListener) {
        super.setListener(mListener);
        mAiOrderCoverOrCancelCreateListener = mListener;
        return this;
    }

    @Override
    protected void onResult(RootResult mRootResult) {
        if (mAiOrderCoverOrCancelCreateListener != null) {
            AiOrderCoverOrCancelCreateResult mResult = (AiOrderCoverOrCancelCreateResult) mRootResult;
            // Code 0 passes the returned order to onSuccess, and 2909 goes to onLoginTimeout; any
            // other code, for example 5, reaches onFailure with the code and message.
            if (0L == mResult.getCode()) {
                mAiOrderCoverOrCancelCreateListener.onSuccess(mResult.getOrder());
            } else if (2909 == mResult.getCode() ) {
                mAiOrderCoverOrCancelCreateListener.onLoginTimeout();
            } else {
                mAiOrderCoverOrCancelCreateListener.onFailure(mResult.getCode(), mResult.getMsg());
            }
        }
    }

    /**
     * AI单取消/重新创建
     */
    public void coverOrCancelCreateAiOrder(long orderId, int isCover) {
        if (!checkNetwork()) {
            return;
        }
        // Message 1 is posted before the task starts. The response is later posted as message 6
        // with the result as its object, and a null response is posted as message 4 instead.
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            AiOrderCoverOrCancelCreateResult mAiOrderCoverOrCancelCreateResult = new OrderCreateBaseServiceImpl(context).coverOrCancelCreateAiOrder(orderId, isCover);
            if (mAiOrderCoverOrCancelCreateResult == null) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, mAiOrderCoverOrCancelCreateResult).sendToTarget();
            }
        });
    }


    /**
     * Private, so instances come only from config.
     */
    private AiOrderCoverOrCancelCreateHelper(Context context) {
        super(context);
    }

    public static AiOrderCoverOrCancelCreateHelper config(Context context) {
        return new AiOrderCoverOrCancelCreateHelper(context);
    }
}
