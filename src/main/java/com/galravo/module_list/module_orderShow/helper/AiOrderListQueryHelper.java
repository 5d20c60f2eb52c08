/*
 * Requests one page of AI orders from the server and delivers the total count and the order list
 * to an IAiOrderListQueryListener. The record ids of every order stored locally for the current
 * user are sent along with page and pageSize. The work runs on a pool thread and reports through
 * the inherited handler, and onResult picks the listener callback from the response code.
 */
package com.galravo.module_list.module_orderShow.helper;

import android.content.Context;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_list.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_list.module_orderShow.listener.IAiOrderListQueryListener;
import com.galravo.module_list.module_orderShow.result.AiOrderListQueryResult;

import java.util.List;

public final class AiOrderListQueryHelper extends BaseHelper {
    private IAiOrderListQueryListener mAiOrderListQueryListener;

    public AiOrderListQueryHelper addListener(IAiOrderListQueryListener aiOrderListQueryListener) {
        super.setListener(mAiOrderListQueryListener = aiOrderListQueryListener);
        return this;
    }

    @Override
    protected void onResult(RootResult response) {
        if (mAiOrderListQueryListener != null) {
            // Requires an AiOrderListQueryResult. Code 0 yields the total count and the list, 2909
            // yields onLoginTimeout, and any other code yields onFailure.
            AiOrderListQueryResult r = (AiOrderListQueryResult) response;
            if (0 == r.getCode()) {
                mAiOrderListQueryListener.onSuccess(r.getTotalCount(), r.getOrderList());
            } else if (2909L == r.getCode()) {
                mAiOrderListQueryListener.onLoginTimeout();
            } else {
                mAiOrderListQueryListener.onFailure(response.getCode(), response.getMsg());
            }
        }
    }

    public void queryAiOrderList(final int page, final int pageSize) {
        // Nothing happens when checkNetwork() fails; otherwise message 1 is posted before the pool
        // task starts.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();

            StThreadPoolUtil.getInstance().execute(() -> {
                final String usr = SharedPreferenceUtil.getInstance(getContext()).getUsr();

                List<Order> orders = AiOrderFileManager.getInstance().queryAiOrderList(usr);

                // Builds the id array from the user's local orders; with none stored, the array is
                // empty. A null service result becomes message 4, and a non-null one travels on
                // message 6.
                long[] orderRecordIds = new long[orders.size()];
                for (int i = 0; i < orders.size(); i++) {
                    orderRecordIds[i] = orders.get(i).getOrderRecordId();
                }

                AiOrderListQueryResult r = new OrderShowServiceImpl(
                        getContext()).queryAiOrderList(page, pageSize, orderRecordIds);
                if (r == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, r).sendToTarget();
                }
            });
        }
    }

    private AiOrderListQueryHelper(Context context) {
        super(context);
    }

    public static AiOrderListQueryHelper config(Context context) {
        return new AiOrderListQueryHelper(context);
    }

}
