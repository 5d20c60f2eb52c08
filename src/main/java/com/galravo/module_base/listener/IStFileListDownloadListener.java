package com.galravo.module_base.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * 文件列表下载监听: progress is the 1-based index of the file being downloaded and the total,
 * success fires once after the last file.
 */
public interface IStFileListDownloadListener extends INorvaRenListener {

    void onProgress(int index, int total);

    void onSuccess();
}
