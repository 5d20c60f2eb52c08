/*
 * Asks the server for AI order counts per status, sending the record ids of the orders stored
 * locally for the current user, then reconciles local storage with the answer. For ids the server
 * returns in getNeedDelList, the order directories are deleted and the video upload status is
 * reset. The local list is then read again, and the wait-to-upload count is replaced with the
 * number of local orders left. All of this runs on a pool thread, and the result reaches onResult
 * through the inherited handler.
 */
package com.galravo.module_list.module_orderShow.helper;

import android.content.Context;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_list.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_list.module_orderShow.listener.IAiOrderListCountQueryListener;
import com.galravo.module_list.module_orderShow.result.AiOrderListCountQueryResult;

import java.util.List;

public final class AiOrderListCountQueryHelper extends BaseHelper {
    private IAiOrderListCountQueryListener mAiOrderListCountQueryListener;

    public AiOrderListCountQueryHelper addListener(IAiOrderListCountQueryListener aiOrderListCountQueryListener) {
        super.setListener(mAiOrderListCountQueryListener = aiOrderListCountQueryListener);
        return this;
    }

    @Override
    protected void onResult(RootResult response) {
        if (mAiOrderListCountQueryListener != null) {
            // Code 0 passes all six counts, with the wait-to-upload figure already overwritten by
            // the local count; 2909 calls onLoginTimeout, and any other code goes to onFailure.
            AiOrderListCountQueryResult r = (AiOrderListCountQueryResult) response;
            if (0 == r.getCode()) {
                mAiOrderListCountQueryListener.onSuccess(r.getWait2RecordCount(),
                        r.getWait2UploadCount(), r.getWait2AuditCount(), r.getRejectedCount()
                        , r.getCompletedCount(), r.getCancelledCount());
            } else if (2909L == r.getCode()) {
                mAiOrderListCountQueryListener.onLoginTimeout();
            } else {
                mAiOrderListCountQueryListener.onFailure(response.getCode(), response.getMsg());
            }
        }
    }

    public void queryAiOrderListCount() {
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                final String usr = SharedPreferenceUtil.getInstance(getContext()).getUsr();

                List<Order> orders = AiOrderFileManager.getInstance().queryAiOrderList(usr);

                // Copies the local record ids into an array for the count request; if the user has
                // no local orders, an empty array is sent.
                long[] orderRecordIds = new long[orders.size()];
                for (int i = 0; i < orders.size(); i++) {
                    orderRecordIds[i] = orders.get(i).getOrderRecordId();
                }

                AiOrderListCountQueryResult r = new OrderShowServiceImpl(
                        getContext()).queryAiOrderListCount(orderRecordIds);
                if (r == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    // For each id to delete, two things happen. Both the order directory and its
                    // copy in the card directory are removed, and the upload status keyed
                    // "recordId_videoIndex" is reset for the latest video of the matching local
                    // order.
                    if (!r.getNeedDelList().isEmpty()) {
                        for (Long orderRecordId : r.getNeedDelList()) {
                            AiOrderFileManager.getInstance().deleteAiOrderDir(usr, String.valueOf(orderRecordId));
                            AiOrderFileManager.getInstance().deleteOrderDirInCardDir(usr, String.valueOf(orderRecordId));

                            for (Order order : orders) {
                                if (order.getOrderRecordId() == orderRecordId) {
                                    BaseVideoStatusManager.config(getContext()).resetOrderVideoUploadStatus(
                                            order.getOrderRecordId() + "_" + order.getLatestVideo().getVideoIndex());
                                }
                            }
                        }
                        // The list is read again after the deletions so the count below reflects
                        // what is left on disk.
                        orders = AiOrderFileManager.getInstance().queryAiOrderList(usr);
                    }

                    // The server's wait-to-upload count is replaced by the local order count. For
                    // example, with 5 local orders and 2 ids in the delete list, the re-read gives
                    // 3 if both deletions succeed, and 3 is reported.
                    r.setWait2UploadCount(orders.size());

                    handler.obtainMessage(6, r).sendToTarget();
                }
            });
        }
    }

    private AiOrderListCountQueryHelper(Context context) {
        super(context);
    }

    public static AiOrderListCountQueryHelper config(Context context) {
        return new AiOrderListCountQueryHelper(context);
    }

}
