/*
 * Fetches an order's file list in a task handed to StThreadPoolUtil and reports it to an
 * IAiOrderFileListListener. A caller builds the helper with config, attaches a listener with
 * addListener, then calls queryAiOrderFileList. The task posts handler message codes, and onResult
 * turns a result's code into a success or failure callback.
 */
package com.galravo.module_recording.torlaRio.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.torlaRio.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_recording.torlaRio.listener.IAiOrderFileListListener;
import com.galravo.module_recording.torlaRio.result.AiOrderFileListQueryResult;

/**
 * 查询订单资料
 */
public final class AiOrderFileListQueryHelper extends BaseHelper {
    /**
     * Typed copy of the listener also given to setListener, kept so onResult can call the
     * list-specific callbacks.
     */
    private IAiOrderFileListListener mAiOrderFileListListener;

    public AiOrderFileListQueryHelper addListener(IAiOrderFileListListener listener) {
        super.setListener(listener);
        this.mAiOrderFileListListener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        // With no listener added, onResult does nothing.
        if (mAiOrderFileListListener != null) {
            // Any RootResult that is not an AiOrderFileListQueryResult makes this cast throw
            // ClassCastException.
            AiOrderFileListQueryResult res = (AiOrderFileListQueryResult) result;
            // Code 0 is the only value treated as success. Every other code goes to onFailure
            // together with the message.
            if (0L == res.getCode()) {
                mAiOrderFileListListener.onSuccess(res.getAiOrderFileList());
            } else {
                mAiOrderFileListListener.onFailure(res.getCode(), res.getMsg());
            }
        }
    }

    /**
     * @param aiOrderId 订单Id
     */
    public void queryAiOrderFileList(final long aiOrderId) {
        // If checkNetwork() returns false, nothing is posted and no query starts.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                // Each query builds its own service instance inside the task.
                VideoRecordCommonServiceImpl service = new VideoRecordCommonServiceImpl(context);
                AiOrderFileListQueryResult result = service.queryAiOrderFileList(aiOrderId);
                // A null result is posted as code 4 with no payload. A non-null one goes out as
                // code 6 carrying the result, even if its code is a failure.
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
    private AiOrderFileListQueryHelper(Context context) {
        super(context);
    }

    public static AiOrderFileListQueryHelper config(Context context) {
        return new AiOrderFileListQueryHelper(context);
    }
}
