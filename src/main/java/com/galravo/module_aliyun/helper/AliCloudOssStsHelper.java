/*
 * Requests OSS STS data for a given count off the main thread and routes the outcome to a
 * listener. queryAliCloudOssSts checks the network, sends a start message, runs the service call
 * on the shared thread pool, and posts either a payload-less message or the result. onResult maps
 * the result code to one of three listener calls. addListener should be called before the query so
 * that the outcome has a receiver.
 */
package com.galravo.module_aliyun.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_aliyun.listener.IAliCloudOssStsListener;
import com.galravo.module_aliyun.result.AliCloudOssStsResult;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_list.module_orderShow.impl.OrderShowServiceImpl;

public class AliCloudOssStsHelper extends BaseHelper {

    /**
     * Typed copy of the listener also handed to the base class, kept so onResult can call the
     * OSS-specific methods.
     */
    private IAliCloudOssStsListener iAliCloudOssStsListener;

    public AliCloudOssStsHelper addListener(IAliCloudOssStsListener listener) {
        super.setListener(listener);
        iAliCloudOssStsListener = listener;
        // Returning this allows config(context).addListener(l).queryAliCloudOssSts(n) as one
        // chain.
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        // Without a listener the result is dropped silently.
        if (iAliCloudOssStsListener != null) {
            // The cast assumes the result came from this helper's query; any other RootResult
            // subtype throws ClassCastException.
            AliCloudOssStsResult aliCloudOssStsResult = (AliCloudOssStsResult) result;
            // Code 0 passes every credential field plus the path array, which is null when the
            // response had no videoUrls. Code 2909 goes to onLoginTimeout, and any other code goes
            // to onFailure with its message.
            if (0L == aliCloudOssStsResult.getCode()) {
                iAliCloudOssStsListener.onSuccess(aliCloudOssStsResult.getAccessKeyId(),
                        aliCloudOssStsResult.getAccessKeySecret(),
                        aliCloudOssStsResult.getSecurityToken(),
                        aliCloudOssStsResult.getBucketName(),
                        aliCloudOssStsResult.getEndpoint(),
                        aliCloudOssStsResult.getOssPathArray());
            } else if (2909L == aliCloudOssStsResult.getCode()) {
                iAliCloudOssStsListener.onLoginTimeout();
            } else {
                iAliCloudOssStsListener.onFailure(aliCloudOssStsResult.getCode(), aliCloudOssStsResult.getMsg());
            }
        }
    }

    public void queryAliCloudOssSts(final int num) {

        // When the network check fails, no message is sent and no callback is made from this
        // method.
        if (!super.checkNetwork()) {
            return;
        }

        // Message 1 is sent from the calling thread before the background work is queued.
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; the outcome is passed back through handler messages
                // rather than by calling the listener here.
                AliCloudOssStsResult aliCloudOssStsResult = new OrderShowServiceImpl(context).queryAliyunOssSts(num);
                // A null result sends message 4 with no payload; otherwise message 6 carries the
                // result object.
                if (aliCloudOssStsResult == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, aliCloudOssStsResult).sendToTarget();
                }
            }
        });
    }

    private AliCloudOssStsHelper(Context context) {
        super(context);
    }

    public static AliCloudOssStsHelper config(Context context) {
        return new AliCloudOssStsHelper(context);
    }
}
