/*
 * Downloads an order's clause audio into a file the caller gives, in a pooled task, and reports
 * progress and completion to an IAiOrderInsuranceClauseMp3DownloadListener. After config and
 * addListener, downloadAiOrderInsuranceClauseMp3 posts handler codes: 2 for each progress value, 3
 * when the file is found on disk, and 4 otherwise. Unlike the query helpers, this one overrides
 * onProgress and onSuccess instead of onResult, and no result object is posted.
 */
package com.galravo.module_recording.torlaRio.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_recording.torlaRio.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_recording.torlaRio.listener.IAiOrderInsuranceClauseMp3DownloadListener;

import java.io.File;

/**
 * 录制界面视频条款Video的TTS结果下载
 */
public final class AiOrderInsuranceClauseMp3DownloadHelper extends BaseHelper {
    private IAiOrderInsuranceClauseMp3DownloadListener mAiOrderInsuranceClauseMp3DownloadListener;

    public AiOrderInsuranceClauseMp3DownloadHelper addListener(IAiOrderInsuranceClauseMp3DownloadListener listener) {
        super.setListener(listener);
        this.mAiOrderInsuranceClauseMp3DownloadListener = listener;
        return this;
    }

    /**
     * Forwards the int progress unchanged; with no listener it does nothing.
     */
    @Override
    public void onProgress(int progress) {
        if (mAiOrderInsuranceClauseMp3DownloadListener != null) {
            mAiOrderInsuranceClauseMp3DownloadListener.onProgress(progress);
        }
    }

    /**
     * Maps the base success hook onto the listener's onCompletion, which takes no arguments.
     */
    @Override
    public void onSuccess() {
        if (mAiOrderInsuranceClauseMp3DownloadListener != null) {
            mAiOrderInsuranceClauseMp3DownloadListener.onCompletion();
        }
    }

    /**
     * @param aiOrderId       订单Id
     * @param insuranceCodeId 产品码ID
     * @param clauseType      条款类型
     * @param target          下载输出文件
     */
    public void downloadAiOrderInsuranceClauseMp3(final long aiOrderId, final long insuranceCodeId, final int clauseType, final File target) {
        // If checkNetwork() returns false, nothing is posted and no download starts.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                VideoRecordCommonServiceImpl service = new VideoRecordCommonServiceImpl(context);
                // Each progress value is boxed as an Integer and posted as code 2 through the
                // handler, not handed to the listener here.
                boolean result = service.downloadAiOrderInsuranceClauseMp3(aiOrderId, insuranceCodeId, clauseType, target, progress -> handler.obtainMessage(2, Integer.valueOf(progress)).sendToTarget());
                // A true return alone is not enough; all three checks must pass. Example: result
                // true and target exists gives code 3. Result true with a null target, or with no
                // file written, gives code 4.
                if (result && target != null && target.exists()) {
                    handler.obtainMessage(3).sendToTarget();
                } else {
                    handler.obtainMessage(4).sendToTarget();
                }
            });
        }
    }

    /**
     * Private, so instances come only from config.
     */
    private AiOrderInsuranceClauseMp3DownloadHelper(Context context) {
        super(context);
    }

    public static AiOrderInsuranceClauseMp3DownloadHelper config(Context context) {
        return new AiOrderInsuranceClauseMp3DownloadHelper(context);
    }
}
