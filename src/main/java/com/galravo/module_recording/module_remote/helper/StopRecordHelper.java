/*
 * Stops a recording in the background and reports the outcome to a listener. config creates the
 * helper, and addListener sets the listener and returns the helper so the calls can be chained.
 * stopRecord first checks the network and posts message 1. It then calls RemoteImpl.stopRecord on
 * a pool thread and posts message 4 when that returns null, or message 6 carrying the result
 * otherwise. onResult turns a StopRecordResult into onSuccess or onFailure.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.IStopRecordListener;
import com.galravo.module_recording.module_remote.result.StopRecordResult;

public final class StopRecordHelper extends BaseHelper {
    private IStopRecordListener mStopRecordListener;

    /**
     * Passes the listener to the base class and also keeps it in a typed field, because onResult
     * needs the stop-record callbacks. Returns this so the call can follow config.
     */
    public StopRecordHelper addListener(IStopRecordListener l) {
        super.setListener(l);
        this.mStopRecordListener = l;
        return this;
    }

    @Override
    protected void onResult(RootResult rootResult) {
        if (mStopRecordListener != null) {
            // The cast assumes any result delivered here is a StopRecordResult; any other
            // RootResult would throw ClassCastException.
            StopRecordResult result = (StopRecordResult) rootResult;
            // A code of 0 calls onSuccess. Any other code, for example 1001, goes to onFailure
            // together with the result's message.
            if (0L == result.getCode()) {
                mStopRecordListener.onSuccess();
            } else {
                mStopRecordListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    /**
     * 结束录制
     */
    public void stopRecord(int rciId) {
        // When checkNetwork fails, no message is posted and the listener gets nothing from this
        // call.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                // RemoteImpl.stopRecord returns null when building the request body throws
                // JSONException.
                StopRecordResult result = new RemoteImpl(context).stopRecord(rciId);
                if (result == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }

    /**
     * Private so that config is the only way to create a helper.
     */
    private StopRecordHelper(Context context) {
        super(context);
    }

    public static StopRecordHelper config(Context context) {
        return new StopRecordHelper(context);
    }
}
