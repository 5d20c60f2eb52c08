/*
 * Deletes one AI order on the server and reports the outcome to an IAiOrderDeleteListener. A
 * caller chains config(context), addListener and deleteOrder. The request runs on a pool thread
 * and its result is posted through the inherited handler. onResult then maps the response code
 * onto a listener callback.
 */
package com.galravo.module_list.module_orderShow.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_list.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_list.module_orderShow.listener.IAiOrderDeleteListener;
import com.galravo.module_list.module_orderShow.result.AiOrderDeleteResult;

public final class AiOrderDeleteHelper extends BaseHelper {
    private IAiOrderDeleteListener mOrderDeleteListener;

    public AiOrderDeleteHelper addListener(IAiOrderDeleteListener orderDeleteListener) {
        // Keeps a typed copy of the listener for onResult and also hands it to the base class
        // through setListener.
        super.setListener(mOrderDeleteListener = orderDeleteListener);
        return this;
    }

    @Override
    protected void onResult(RootResult response) {
        if (mOrderDeleteListener != null) {
            // The cast requires the response to be an AiOrderDeleteResult; code 2909 goes to
            // onLoginTimeout, and any code other than 0 goes to onFailure.
            AiOrderDeleteResult r = (AiOrderDeleteResult) response;
            if (0 == r.getCode()) {
                mOrderDeleteListener.onSuccess();
            } else if (2909L == r.getCode()) {
                mOrderDeleteListener.onLoginTimeout();
            } else {
                mOrderDeleteListener.onFailure(response.getCode(), response.getMsg());
            }
        }
    }

    public void deleteOrder(final long orderRecordId) {
        // Runs only when checkNetwork() returns true. A null service result is posted as message
        // 4, and a non-null result travels on message 6.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                AiOrderDeleteResult r = new OrderShowServiceImpl(
                        getContext()).deleteAiOrder(orderRecordId);
                if (r == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, r).sendToTarget();
                }
            });
        }
    }

    private AiOrderDeleteHelper(Context context) {
        super(context);
    }

    public static AiOrderDeleteHelper config(Context context) {
        return new AiOrderDeleteHelper(context);
    }

}
