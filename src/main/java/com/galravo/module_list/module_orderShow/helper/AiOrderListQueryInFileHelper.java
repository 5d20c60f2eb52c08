/*
 * Loads the AI orders stored locally for the current user, newest first, removes duplicate record
 * ids, and returns the list to an IAiOrderListQueryInFileListener. It does no network work and
 * uses its own BaseHandler instead of a base class. queryAiOrderListInFile posts START, reads and
 * cleans the list on a pool thread, and then posts COMPLETION with the orders. The handler calls
 * deliverStart or deliverSuccess on its own thread.
 */
package com.galravo.module_list.module_orderShow.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.Order;
import com.galravo.module_list.module_orderShow.listener.IAiOrderListQueryInFileListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AiOrderListQueryInFileHelper {
    private final Context mContext;
    private final BaseHandler mHandler;
    private IAiOrderListQueryInFileListener mAiOrderListQueryInFileListener;

    public AiOrderListQueryInFileHelper addListener(IAiOrderListQueryInFileListener aiOrderListQueryInFileListener) {
        mAiOrderListQueryInFileListener = aiOrderListQueryInFileListener;
        return this;
    }

    /**
     * Sorts in place by createTime in descending order, which is why o2 is compared to o1; an
     * empty list is returned unsorted.
     */
    private List<Order> queryAiOrderListAndSort(String usr) {
        List<Order> orders = AiOrderFileManager.getInstance().queryAiOrderList(usr);
        if (!orders.isEmpty()) {
            Collections.sort(orders, (o1, o2) -> o2.getCreateTime().compareTo(o1.getCreateTime()));
        }
        return orders;
    }

    protected void deliverSuccess(List<Order> orders) {
        if (mAiOrderListQueryInFileListener != null) {
            mAiOrderListQueryInFileListener.onSuccess(orders);
        }
    }

    protected void deliverStart() {
        if (mAiOrderListQueryInFileListener != null) {
            mAiOrderListQueryInFileListener.onStart();
        }
    }

    public void queryAiOrderListInFile() {
        mHandler.obtainMessage(BaseHandler.START).sendToTarget();

        StThreadPoolUtil.getInstance().execute(() -> {
            final String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();

            List<Order> orders = queryAiOrderListAndSort(usr);

            List<Long> orderRecordIds = new ArrayList<>();
            List<Long> noFileList = new ArrayList<>();

            // The first occurrence of each record id is recorded. Every later occurrence of the
            // same id deletes the order directories for that id and resets the upload status keyed
            // by the id and the latest video index.
            for (Order order : orders) {
                if (orderRecordIds.contains(order.getOrderRecordId())) {
                    // 列表已经存在,该订单为重复订单，需要删除
                    AiOrderFileManager.getInstance().deleteAiOrderDir(usr, String.valueOf(order.getOrderRecordId()));
                    AiOrderFileManager.getInstance().deleteOrderDirInCardDir(usr, String.valueOf(order.getOrderRecordId()));
                    BaseVideoStatusManager.config(mContext).resetOrderVideoUploadStatus(
                            order.getOrderRecordId() + "_" + order.getLatestVideo().getVideoIndex());
                    noFileList.add(order.getOrderRecordId());
                } else {
                    orderRecordIds.add(order.getOrderRecordId());
                }
            }

            // noFileList only signals that something was deleted; in that case the list is read
            // and sorted again before delivery.
            if (!noFileList.isEmpty()) {
                orders = queryAiOrderListAndSort(usr);
            }

            mHandler.obtainMessage(BaseHandler.COMPLETION, orders).sendToTarget();
        });
    }

    private AiOrderListQueryInFileHelper(Context context) {
        mContext = context;
        // The handler is created here with no explicit Looper, so config must be called on a
        // thread that has one; the listener callbacks run on that thread.
        mHandler = new BaseHandler(context, this);
    }

    public static AiOrderListQueryInFileHelper config(Context context) {
        return new AiOrderListQueryInFileHelper(context);
    }

    /**
     * Relays START and COMPLETION from the worker to the helper on the Looper thread it was
     * created on; any other message code is ignored.
     */
    public static class BaseHandler extends Handler {
        public static final int START = 1;
        public static final int COMPLETION = 2;
        private final WeakReference<Context> reference;
        private final AiOrderListQueryInFileHelper mWait2UploadOrderListQueryHelper;

        public BaseHandler(Context context, AiOrderListQueryInFileHelper helper) {
            reference = new WeakReference<>(context);
            mWait2UploadOrderListQueryHelper = helper;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The context is held weakly. Once it has been garbage-collected, messages are dropped
            // and the listener is never called.
            if (reference.get() == null) return;

            switch (msg.what) {
                case START:
                    mWait2UploadOrderListQueryHelper.deliverStart();
                    break;
                case COMPLETION:
                    //noinspection unchecked
                    mWait2UploadOrderListQueryHelper.deliverSuccess((List<Order>) msg.obj);
                    break;
            }
        }
    }
}
