/*
 * Runs the order file-list query in a pooled task and reports the returned list to a
 * CheckCardInformationSyreVexListener, with the same config, addListener, then query order as the
 * other helpers. The service call, result type and code handling match those of
 * AiOrderFileListQueryHelper, so the listener it calls is the only difference.
 */
package com.galravo.module_recording.torlaRio.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.torlaRio.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_recording.torlaRio.listener.CheckCardInformationSyreVexListener;
import com.galravo.module_recording.torlaRio.result.AiOrderFileListQueryResult;

/**
 * 校验远程卡面信息
 */
public final class CheckCardInformationSyreVexHelper extends BaseHelper {
    /**
     * Holds the CheckCardInformationSyreVexListener, whatever the field name says.
     */
    private CheckCardInformationSyreVexListener mAiOrderFileListListener;

    /**
     * Stores the listener both in the base class and in the typed field that onResult reads.
     */
    public CheckCardInformationSyreVexHelper addListener(CheckCardInformationSyreVexListener listener) {
        super.setListener(listener);
        this.mAiOrderFileListListener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (mAiOrderFileListListener != null) {
            // Any RootResult that is not an AiOrderFileListQueryResult makes this cast throw
            // ClassCastException.
            AiOrderFileListQueryResult res = (AiOrderFileListQueryResult) result;
            // Code 0 passes the file list to onSuccess. Any other code, including 2909, goes to
            // onFailure with the message.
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
                VideoRecordCommonServiceImpl service = new VideoRecordCommonServiceImpl(context);
                AiOrderFileListQueryResult result = service.queryAiOrderFileList(aiOrderId);
                // Null is posted as code 4 without payload; a non-null result is posted as code 6
                // carrying it.
                if (result == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }

    private CheckCardInformationSyreVexHelper(Context context) {
        super(context);
    }

    public static CheckCardInformationSyreVexHelper config(Context context) {
        return new CheckCardInformationSyreVexHelper(context);
    }
}
