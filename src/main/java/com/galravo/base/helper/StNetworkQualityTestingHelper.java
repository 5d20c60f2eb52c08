/*
 * Checks network quality by running a ping on a pooled background thread. The result is turned
 * into a SUCCESS or FAILURE message for the base handler, so onNetFine or onNetWorse fires on the
 * main thread. onStart, by contrast, is called directly on the thread that called startSpeedTest.
 */
package com.galravo.base.helper;

import android.app.Activity;

import com.galravo.base.util.StNetworkQualityTestingUtil;
import com.galravo.base.util.StThreadPoolUtil;

/**
 * 描述： 网络质量检测
 */
public class StNetworkQualityTestingHelper extends NorvaRenHelper {

    private IStNetworkQualityTestingListener mStNetworkQualityTestingListener;

    @Override
    protected void onFailure2() {
        if (mStNetworkQualityTestingListener != null) {
            mStNetworkQualityTestingListener.onNetWorse();
        }
    }

    @Override
    protected void onSuccess() {
        if (mStNetworkQualityTestingListener != null) {
            mStNetworkQualityTestingListener.onNetFine();
        }
    }

    public void startSpeedTest() {
        // Called right away on the caller's thread, not through the handler like the result
        // callbacks.
        if (mStNetworkQualityTestingListener != null) {
            mStNetworkQualityTestingListener.onStart();
        }
        StThreadPoolUtil.getInstance().execute(() -> {
            // Runs on a pool thread, so the blocking ping does not hold up the caller.
            StNetworkQualityTestingUtil instance = StNetworkQualityTestingUtil.getInstance().ping();
            boolean success = instance.isSuccess();
            if (success) {
                double packetLoss = instance.getPacketLoss();
                // A successful ping counts as fine only when its packet loss is below 0.2, for
                // example 0.1; a value of 0.25 or a failed ping falls through to FAILURE.
                if (packetLoss < 0.2) {
                    handler.obtainMessage(BaseHandler.SUCCESS).sendToTarget();
                    return;
                }
            }
            handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
        });
    }

    private StNetworkQualityTestingHelper(Activity activity) {
        super(activity);
    }

    /**
     * Needs an Activity, which becomes the weakly held context that decides whether results are
     * delivered.
     */
    public static StNetworkQualityTestingHelper config(Activity activity) {
        return new StNetworkQualityTestingHelper(activity);
    }

    public StNetworkQualityTestingHelper addListener(IStNetworkQualityTestingListener listener) {
        this.mStNetworkQualityTestingListener = listener;
        return this;
    }

    public interface IStNetworkQualityTestingListener {
        void onStart();

        void onNetFine();

        void onNetWorse();
    }
}
