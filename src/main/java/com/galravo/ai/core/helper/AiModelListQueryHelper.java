/*
 * Fetches the AI model list. After the network check and a START message, a pool thread calls
 * AiServiceImpl, and the handler then delivers FAILURE for a null result or COMPLETION with the
 * result. onCompletion passes the list on when the result code is 0, and otherwise hands the
 * server code and message to onFailure.
 */
package com.galravo.ai.core.helper;

import android.content.Context;

import com.galravo.ai.core.impl.AiServiceImpl;
import com.galravo.ai.core.listener.IAiModelListQueryListener;
import com.galravo.ai.core.result.AiBaseResult;
import com.galravo.ai.core.result.AiModelListQueryResult;
import com.galravo.base.util.StThreadPoolUtil;

public class AiModelListQueryHelper extends AiBaseHelper {

    private IAiModelListQueryListener mAiModelListQueryListener;

    public AiModelListQueryHelper addListener(IAiModelListQueryListener mAiModelListQueryListener) {
        super.setListener(mAiModelListQueryListener);
        this.mAiModelListQueryListener = mAiModelListQueryListener;
        return this;
    }

    @Override
    protected void onCompletion(AiBaseResult result) {
        if (mAiModelListQueryListener != null) {
            // The cast holds because COMPLETION is posted only below, with an
            // AiModelListQueryResult.
            AiModelListQueryResult modelListQueryResult = (AiModelListQueryResult) result;
            if (0L == modelListQueryResult.getCode()) {
                mAiModelListQueryListener.onSuccess(modelListQueryResult.getAiModelList());
            } else {
                mAiModelListQueryListener.onFailure(modelListQueryResult.getCode(), modelListQueryResult.getMsg());
            }
        }
    }

    public void queryAiModelList(String clientSecurityCode, String sercurityCode, String sdkVersion) {
        if (checkNetworkAvailable()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                AiServiceImpl aiService = new AiServiceImpl(context);
                AiModelListQueryResult aiModelQueryResult = aiService.queryAiModelList(clientSecurityCode, sercurityCode, sdkVersion);
                // A null result takes the FAILURE path, where the base notifyConnectionError picks
                // CONNECTION_ERROR or NO_NETWORK from the current network state.
                if (aiModelQueryResult == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, aiModelQueryResult).sendToTarget();
                }
            });
        }
    }

    private AiModelListQueryHelper(Context context) {
        super(context);
    }

    public static AiModelListQueryHelper config(Context context) {
        return new AiModelListQueryHelper(context);
    }
}
