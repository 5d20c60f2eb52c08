/*
 * Fetches the GetFilePopInformationResult for an order in a pooled task and delivers it to a
 * generic IBaseResultListener. Call config, then addListener, then getFilePopInformation. A
 * non-null service result is posted as code 6, and onResult hands the whole result object to
 * onSuccess when its code is 0.
 */
package com.galravo.module_recording.torlaRio.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.torlaRio.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_recording.torlaRio.result.GetFilePopInformationResult;

public class GetFilePopInformationHelper extends BaseHelper {
    /**
     * The generic listener is typed to the result class, so onSuccess receives the full result
     * rather than one extracted field.
     */
    private IBaseResultListener<GetFilePopInformationResult> mListener;

    public GetFilePopInformationHelper addListener(IBaseResultListener<GetFilePopInformationResult> listener) {
        super.setListener(listener);
        this.mListener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (mListener != null) {
            // Any other RootResult subtype makes this cast throw ClassCastException.
            GetFilePopInformationResult res = (GetFilePopInformationResult) result;
            // Only code 0 counts as success. Every other code, including 2909, reaches onFailure
            // with the message.
            if (0L == res.getCode()) {
                mListener.onSuccess(res);
            } else {
                mListener.onFailure(res.getCode(), res.getMsg());
            }
        }
    }

    /**
     * @param aiOrderId 订单Id
     */
    public void getFilePopInformation(final long aiOrderId) {
        // If checkNetwork() returns false, nothing is posted and no request starts.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                VideoRecordCommonServiceImpl service = new VideoRecordCommonServiceImpl(context);
                GetFilePopInformationResult result = service.getFilePopInformation(aiOrderId);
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
    private GetFilePopInformationHelper(Context context) {
        super(context);
    }

    public static GetFilePopInformationHelper config(Context context) {
        return new GetFilePopInformationHelper(context);
    }
}
