package com.galravo.ai.core.listener;

/**
 * description: AI模型文件下载接口
 */
public interface IAiModelFileDownloadListener extends IAiBaseListener {

    /**
     * 回调下载进度
     *
     * @param progress 当前进度
     */
    void onProgress(int progress);

    /**
     * 下载结果成功后回调
     */
    void onSuccess();
}
