package com.galravo.ai.core.listener;

/**
 * description: AI模型文件下载接口
 */
public interface IAiModelFileListDownloadListener extends IAiBaseListener {
    /**
     * 回调下载进度
     *
     * @param downloadNum      当前的下载进度
     * @param needDownloadSize 需要下载的总文件个数
     */
    void onProgress(int downloadNum, int needDownloadSize);

    /**
     * 下载结果成功后回调
     */
    void onSuccess();
}
