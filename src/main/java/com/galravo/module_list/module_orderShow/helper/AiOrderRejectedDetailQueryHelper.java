/*
 * Fetches the rejection details of one AI order from the server and reports them to an
 * IAiOrderRejectedDetailQueryListener. The caller chains config, addListener and
 * queryAiOrderRejectedDetail. The call runs on a pool thread and its outcome goes to the inherited
 * handler. onResult then translates the response code into a listener call.
 */
package com.galravo.module_list.module_orderShow.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_list.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_list.module_orderShow.listener.IAiOrderRejectedDetailQueryListener;
import com.galravo.module_list.module_orderShow.result.AiOrderRejectedDetailQueryResult;

public final class AiOrderRejectedDetailQueryHelper extends BaseHelper {

    private IAiOrderRejectedDetailQueryListener mAiOrderRejectedDetailQueryListener;

    public AiOrderRejectedDetailQueryHelper addListener(IAiOrderRejectedDetailQueryListener
                                                                aiOrderRejectedDetailQueryListener) {
        // Stored for the typed callbacks in onResult and passed to the base class as well.
        super.setListener(mAiOrderRejectedDetailQueryListener = aiOrderRejectedDetailQueryListener);
        return this;
    }

    @Override
    protected void onResult(RootResult response) {
        if (mAiOrderRejectedDetailQueryListener != null) {
            // The response must be an AiOrderRejectedDetailQueryResult. Code 0 delivers the
            // correction status, the all-phases-rejected flag and the detail list; 2909 calls
            // onLoginTimeout, and any other code goes to onFailure.
            AiOrderRejectedDetailQueryResult r = (AiOrderRejectedDetailQueryResult) response;
            if (0 == r.getCode()) {
                mAiOrderRejectedDetailQueryListener.onSuccess(r.isCorrectionStatus(),
                        r.isAllPhaseRejected(), r.getAiOrderRejectedDetailList());
            } else if (2909L == r.getCode()) {
                mAiOrderRejectedDetailQueryListener.onLoginTimeout();
            } else {
                mAiOrderRejectedDetailQueryListener.onFailure(response.getCode(), response.getMsg());
            }
        }
    }

    public void queryAiOrderRejectedDetail(final long orderRecordId) {
        // Guarded by checkNetwork(). Message 1 is posted before the pool task, which then posts
        // message 4 for a null result or message 6 with the result.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                AiOrderRejectedDetailQueryResult r = new OrderShowServiceImpl(
                        getContext()).queryAiOrderRejectedDetail(orderRecordId);
                if (r == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, r).sendToTarget();
                }
            });
        }
    }

    private AiOrderRejectedDetailQueryHelper(Context context) {
        super(context);
    }

    public static AiOrderRejectedDetailQueryHelper config(Context context) {
        return new AiOrderRejectedDetailQueryHelper(context);
    }

}
