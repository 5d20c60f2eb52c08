/*
 * Downloads a list of model files one at a time. Each file gets a fresh single-file helper, and
 * each success advances currentIndex and starts the next file, until the last success reports
 * onSuccess. Byte progress is dropped; the list listener instead hears the 1-based position and
 * the total. The first failure, a missing file or an empty URL ends the run, and later files are
 * never tried.
 */
package com.galravo.ai.core.helper;

import android.content.Context;
import android.text.TextUtils;

import com.galravo.ai.core.entity.AiModel;
import com.galravo.ai.core.listener.IAiModelFileDownloadListener;
import com.galravo.ai.core.listener.IAiModelFileListDownloadListener;
import com.galravo.ai.util.AiErrorCode;
import com.galravo.ai.util.AiErrorMsg;

import java.io.File;
import java.util.List;

/**
 * 模型文件列表下载
 */
public final class AiModelFileListDownloadHelper extends AiBaseHelper {

    private IAiModelFileListDownloadListener mAiModelFileListDownloadListener;
    private List<AiModel> aiModelList;
    /**
     * Index of the file being downloaded. It is only advanced, never reset, so each list needs a
     * new instance from config.
     */
    private int currentIndex = 0;
    private int aiModelListSize;

    private AiModelFileListDownloadHelper(Context context) {
        super(context);
    }

    /**
     * Ai模型文件下载
     *
     * @param aiModelFile    模型文件
     * @param aiModelFileUrl 模型文件下载地址
     */
    private void downloadAiModelFile(File aiModelFile, String aiModelFileUrl) {
        // Each file must already exist and have a non-empty URL; otherwise the failure is reported
        // and the chain stops without onSuccess.
        if (aiModelFile == null || !aiModelFile.exists()) { //文件不存在
            if (mAiModelFileListDownloadListener != null) {
                mAiModelFileListDownloadListener.onFailure(AiErrorCode.FILE_PATH_ERROR.value(), AiErrorMsg.FILE_PATH_ERROR.value());
            }
            return;
        }
        if (TextUtils.isEmpty(aiModelFileUrl)) { //文件地址错误
            if (mAiModelFileListDownloadListener != null) {
                mAiModelFileListDownloadListener.onFailure(AiErrorCode.FILE_URL_ERROR.value(), AiErrorMsg.FILE_URL_ERROR.value());
            }
            return;
        }
        AiModelFileDownloadHelper.config(context).addListener(new IAiModelFileDownloadListener() {
            @Override
            public void onFailure(long code, String msg) {
                if (mAiModelFileListDownloadListener != null) {
                    mAiModelFileListDownloadListener.onFailure(code, msg);
                }
            }

            // Start and every progress tick report the same position pair, for example (2, 3) for
            // the second of three files.
            @Override
            public void onStart() {
                if (mAiModelFileListDownloadListener != null) {
                    mAiModelFileListDownloadListener.onProgress(currentIndex + 1, aiModelListSize);
                }
            }

            @Override
            public void onProgress(int progress) {
                if (mAiModelFileListDownloadListener != null) {
                    mAiModelFileListDownloadListener.onProgress(currentIndex + 1, aiModelListSize);
                }
            }

            @Override
            public void onSuccess() {
                // With three files, the third success moves currentIndex to 3, which is past size
                // - 1 = 2, so onSuccess fires instead of another download.
                currentIndex++;
                if (currentIndex <= aiModelListSize - 1) {
                    downloadAiModelFile(aiModelList.get(currentIndex).getAiModelFile(), aiModelList.get(currentIndex).getAiModelFileUrl());
                } else {
                    if (mAiModelFileListDownloadListener != null) {
                        mAiModelFileListDownloadListener.onSuccess();
                    }
                }
            }
        }).downloadAiModelFile(aiModelFile, aiModelFileUrl);
    }

    public AiModelFileListDownloadHelper addListener(IAiModelFileListDownloadListener mAiModelFileListDownloadListener) {
        super.setListener(mAiModelFileListDownloadListener);
        this.mAiModelFileListDownloadListener = mAiModelFileListDownloadListener;
        return this;
    }

    /**
     * 批量下载Ai模型文件列表
     *
     * @param aiModelList Ai模型实体类列表
     */
    public void downloadAiModelFileList(List<AiModel> aiModelList) {
        // The network is checked once for the whole list, and with no network only NO_NETWORK is
        // reported. An empty list succeeds at once without any download.
        if (checkNetworkAvailable()) {
            if (aiModelList.isEmpty()) {   //如果文件列表为空
                if (mAiModelFileListDownloadListener != null) {
                    mAiModelFileListDownloadListener.onSuccess();
                }
            } else {
                // The list is kept by reference and read later from the callbacks, so its contents
                // are used as they stand when each next file starts.
                this.aiModelList = aiModelList;
                this.aiModelListSize = aiModelList.size();
                downloadAiModelFile(aiModelList.get(currentIndex).getAiModelFile(), aiModelList.get(currentIndex).getAiModelFileUrl());
            }
        }
    }


    public static AiModelFileListDownloadHelper config(Context context) {
        return new AiModelFileListDownloadHelper(context);
    }
}
