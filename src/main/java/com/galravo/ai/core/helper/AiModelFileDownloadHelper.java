/*
 * Downloads one model file. After the network check and a START message, a pool thread asks
 * AiServiceImpl to fetch the URL into the file, posting each progress value and then SUCCESS or
 * FAILURE to the handler. The handler turns these into onProgress, onSuccess and onFailure calls
 * on the helper's own thread through the hooks overridden here.
 */
package com.galravo.ai.core.helper;

import android.content.Context;

import com.galravo.ai.core.impl.AiServiceImpl;
import com.galravo.ai.core.listener.IAiModelFileDownloadListener;
import com.galravo.ai.util.AiErrorCode;
import com.galravo.ai.util.AiErrorMsg;
import com.galravo.base.util.StThreadPoolUtil;

import java.io.File;

/**
 * 单模型文件下载
 */
public final class AiModelFileDownloadHelper extends AiBaseHelper {
    private IAiModelFileDownloadListener mAiModelFileDownloadListener;

    public AiModelFileDownloadHelper addListener(IAiModelFileDownloadListener mAiModelFileDownloadListener) {
        super.setListener(mAiModelFileDownloadListener);
        this.mAiModelFileDownloadListener = mAiModelFileDownloadListener;
        return this;
    }

    /**
     * Overridden so that any failed download is reported as CONNECTION_ERROR, even when the
     * network has since dropped.
     */
    @Override
    protected void notifyConnectionError() {
        if (mAiModelFileDownloadListener != null) {
            mAiModelFileDownloadListener.onFailure(AiErrorCode.CONNECTION_ERROR.value(), AiErrorMsg.CONNECTION_ERROR.value());
        }
    }

    /**
     * Ai模型文件下载
     *
     * @param aiModelFile    模型文件
     * @param aiModelFileUrl 模型文件下载地址
     */
    public void downloadAiModelFile(File aiModelFile, String aiModelFileUrl) {
        if (checkNetworkAvailable()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                AiServiceImpl aiService = new AiServiceImpl(context);
                // Each progress int is boxed into the message object, which BaseHandler casts back
                // to Integer.
                boolean isSucceed = aiService.downloadAiModelFile(aiModelFile, aiModelFileUrl, progress -> handler.obtainMessage(BaseHandler.PROGRESS, progress).sendToTarget());
                // Only a boolean comes back, so a failure carries no server code or message.
                if (isSucceed) {
                    handler.obtainMessage(BaseHandler.SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                }
            });
        }
    }

    @Override
    protected void onProgress2(int progress) {
        if (mAiModelFileDownloadListener != null) {
            mAiModelFileDownloadListener.onProgress(progress);
        }
    }

    @Override
    protected void onSuccess2() {
        if (mAiModelFileDownloadListener != null) {
            mAiModelFileDownloadListener.onSuccess();
        }
    }

    private AiModelFileDownloadHelper(Context context) {
        super(context);
    }

    public static AiModelFileDownloadHelper config(Context context) {
        return new AiModelFileDownloadHelper(context);
    }
}
