/*
 * Asks the server to start a recording of a given type and reports the result to an
 * IStartRecordListener. startRecord checks the network, posts message 1, calls
 * RemoteImpl.startRecord on the shared thread pool, then posts message 4 for a null result or
 * message 6 with a StartRecordResult. onResult passes the result's isComeFromApp flag on success,
 * or the code and message on failure.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.IStartRecordListener;
import com.galravo.module_recording.module_remote.result.StartRecordResult;

public final class StartRecordHelper extends BaseHelper {

    /**
     * Typed copy of the listener given to the base class, needed for the flag-carrying onSuccess.
     */
    private IStartRecordListener mStartRecordListener;

    private StartRecordHelper(Context context) {
        super(context);
    }

    public static StartRecordHelper config(Context context) {
        return new StartRecordHelper(context);
    }

    public StartRecordHelper addListener(IStartRecordListener mStartRecordListener) {
        super.setListener(mStartRecordListener);
        this.mStartRecordListener = mStartRecordListener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (mStartRecordListener == null) {
            return;
        }
        // The cast holds because this class posts message 6 only with a StartRecordResult.
        StartRecordResult startRecordResult = (StartRecordResult) result;
        if (0L == startRecordResult.getCode()) {
            mStartRecordListener.onSuccess(startRecordResult.isComeFromApp());
        } else {
            mStartRecordListener.onFailure(startRecordResult.getCode(),
                    startRecordResult.getMsg());
        }
    }

    /**
     * recordType is passed unchanged to the server call; nothing is posted when checkNetwork is
     * false.
     */
    public void startRecord(int recordType) {
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            StartRecordResult result = new RemoteImpl(context).startRecord(recordType);
            if (result == null) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, result).sendToTarget();
            }
        });
    }
}
