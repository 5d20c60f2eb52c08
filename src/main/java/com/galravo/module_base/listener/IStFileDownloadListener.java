package com.galravo.module_base.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * 文件下载监听: progress in percent, then success once the file is saved.
 */
public interface IStFileDownloadListener extends INorvaRenListener {

    void onProgress(int progress);

    void onSuccess();
}
