package com.galravo.module_base.listener;

/**
 * 文件列表下载监听 (counting form): progress in percent of the current file, and the number of
 * files already downloaded with the total on success or failure.
 */
public interface IFileListDownloadListener {

    void onStart();

    void onProgress(int progress);

    void onSuccess(int alreadyNum, int totalNum);

    void onFailure(String exception, int alreadyNum, int totalNum);
}
