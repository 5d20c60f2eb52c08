/*
 * Requests text-to-speech for an order through the service's textToSpeechAndDownloadV4 call in a
 * pooled task and hands the returned TTS info to an IAiOrderTtsQueryListener. The caller uses
 * config, then addListener, then queryAndDownloadTts. Null from the service is posted as code 4,
 * and anything else as code 6 with the result attached.
 */
package com.galravo.module_recording.torlaRio.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.torlaRio.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_recording.torlaRio.listener.IAiOrderTtsQueryListener;
import com.galravo.module_recording.torlaRio.result.AIOrderTtsQueryResult;

public final class AiOrderTtsQueryHelper extends BaseHelper {
    /**
     * Typed copy of the listener so onResult can pass the TTS info object.
     */
    private IAiOrderTtsQueryListener mAiOrderTtsQueryListener;

    public AiOrderTtsQueryHelper addListener(IAiOrderTtsQueryListener listener) {
        super.setListener(listener);
        this.mAiOrderTtsQueryListener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (mAiOrderTtsQueryListener != null) {
            // Any other RootResult subtype makes this cast throw ClassCastException.
            AIOrderTtsQueryResult res = (AIOrderTtsQueryResult) result;
            // Only code 0 counts as success and passes getAiOrderTtsInfo(). There is no separate
            // 2909 branch here, so that code goes to onFailure.
            if (0L == res.getCode()) {
                mAiOrderTtsQueryListener.onSuccess(res.getAiOrderTtsInfo());
            } else {
                mAiOrderTtsQueryListener.onFailure(res.getCode(), res.getMsg());
            }
        }
    }

    /**
     * Both ids and ttsContentType go to the service unchanged; no range check is made here.
     */
    public void queryAndDownloadTts(final long aiOrderId, final long insuranceCodeId, final int ttsContentType) {
        // If checkNetwork() returns false, nothing is posted and no request starts.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                VideoRecordCommonServiceImpl service = new VideoRecordCommonServiceImpl(context);
                AIOrderTtsQueryResult result = service.textToSpeechAndDownloadV4(aiOrderId, insuranceCodeId, ttsContentType);
                if (result == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }

    private AiOrderTtsQueryHelper(Context context) {
        super(context);
    }

    public static AiOrderTtsQueryHelper config(Context context) {
        return new AiOrderTtsQueryHelper(context);
    }
}
