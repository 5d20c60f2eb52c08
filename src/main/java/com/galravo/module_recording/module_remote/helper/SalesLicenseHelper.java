/*
 * Asks the server for a sales license and reports only pass or fail to an ISalesLicenseListener.
 * request checks the network, posts message 1, calls RemoteImpl.salesLicense on the shared thread
 * pool, then posts message 4 for a null result or message 6 carrying the result, which onResult
 * reads.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.ISalesLicenseListener;
import com.galravo.module_recording.module_remote.result.SalesLicenseResult;

/**
 * 请求销售许可
 */
public class SalesLicenseHelper extends BaseHelper {

    /**
     * Typed copy of the listener given to the base class; onResult returns early when it is null.
     */
    private ISalesLicenseListener mListener;

    private SalesLicenseHelper(Context context) {
        super(context);
    }

    public static SalesLicenseHelper config(Context context) {
        return new SalesLicenseHelper(context);
    }

    public SalesLicenseHelper addListener(ISalesLicenseListener mListener) {
        super.setListener(mListener);
        this.mListener = mListener;
        return this;
    }

    /**
     * Code 0 means success and passes no data on; any other code is forwarded with the server
     * message.
     */
    @Override
    protected void onResult(RootResult result) {
        if (mListener == null) {
            return;
        }
        SalesLicenseResult selectSceneResult = (SalesLicenseResult) result;
        if (0L == selectSceneResult.getCode()) {
            mListener.onSuccess();
        } else {
            mListener.onFailure(selectSceneResult.getCode(), selectSceneResult.getMsg());
        }
    }

    /**
     * Takes no arguments; nothing is posted when checkNetwork is false.
     */
    public void request() {
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            SalesLicenseResult result = new RemoteImpl(context).salesLicense();
            if (result == null) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, result).sendToTarget();
            }
        });
    }
}
