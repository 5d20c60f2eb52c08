/*
 * Fetches the detail of one AI order from the server on a pool thread and hands it to an
 * IAiOrderDetailQueryListener. Call config(context), then addListener, then
 * queryAiOrderWait2RecordDetail. The worker posts its outcome through the inherited handler, and
 * onResult turns the response code into one listener call.
 */
package com.galravo.module_list.module_orderShow.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_list.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_list.module_orderShow.listener.IAiOrderDetailQueryListener;
import com.galravo.module_list.module_orderShow.result.AiOrderDetailQueryResult;

public final class AiOrderDetailQueryHelper extends BaseHelper {
    private IAiOrderDetailQueryListener mAiOrderDetailQueryListener;

    public AiOrderDetailQueryHelper addListener(IAiOrderDetailQueryListener aiOrderDetailQueryListener) {
        // The listener is held here for typed callbacks and also registered with the base class;
        // returning this allows chaining.
        super.setListener(mAiOrderDetailQueryListener = aiOrderDetailQueryListener);
        return this;
    }

    @Override
    protected void onResult(RootResult response) {
        if (mAiOrderDetailQueryListener != null) {
            // Assumes the response is an AiOrderDetailQueryResult. Only code 0 delivers
            // getOrderDetail(), 2909 calls onLoginTimeout, and every other code reports its code
            // and message through onFailure.
            AiOrderDetailQueryResult r = (AiOrderDetailQueryResult) response;
            if (0 == r.getCode()) {
                mAiOrderDetailQueryListener.onSuccess(r.getOrderDetail());
            } else if (2909L == r.getCode()) {
                mAiOrderDetailQueryListener.onLoginTimeout();
            } else {
                mAiOrderDetailQueryListener.onFailure(response.getCode(), response.getMsg());
            }
        }
    }

    public void queryAiOrderWait2RecordDetail(final long orderRecordId) {
        // Skipped entirely when checkNetwork() fails. Message 1 is posted before the pool task,
        // which then posts message 4 for a null result or message 6 carrying the result.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                AiOrderDetailQueryResult r = new OrderShowServiceImpl(
                        getContext()).queryAiOrderDetail(orderRecordId);
                if (r == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, r).sendToTarget();
                }
            });
        }
    }

    private AiOrderDetailQueryHelper(Context context) {
        super(context);
    }

    public static AiOrderDetailQueryHelper config(Context context) {
        return new AiOrderDetailQueryHelper(context);
    }

}
