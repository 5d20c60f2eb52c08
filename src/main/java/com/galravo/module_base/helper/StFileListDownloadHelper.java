/*
 * Downloads a list of files in order by creating one single-file download helper per entry and
 * starting the next download from the previous one's success. The list, its size and the current
 * index are kept in fields so the nested listener can read them. The outer listener hears a file
 * position rather than a byte percentage. A failure on any file is forwarded and ends the chain,
 * because no further download is started.
 */
package com.galravo.module_base.helper;

import android.content.Context;
import android.text.TextUtils;

import com.galravo.module_base.entity.AiOrderFileInfo;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_base.listener.IStFileListDownloadListener;

import java.io.File;
import java.util.List;

/**
 * @Description: Downloads a list of files one after another
 */
public final class StFileListDownloadHelper extends BaseHelper {

    private IStFileListDownloadListener mStFileListDownloadListener;
    private List<AiOrderFileInfo> mAiOrderFileInfoList;
    /**
     * Reset at the start of each download, then only incremented; it marks the file currently in progress.
     */
    private int currentIndex = 0;
    private int total;

    private StFileListDownloadHelper(Context context) {
        super(context);
    }

    public StFileListDownloadHelper addListener(IStFileListDownloadListener listener) {
        super.setListener(listener);
        this.mStFileListDownloadListener = listener;
        return this;
    }


    public void download(List<AiOrderFileInfo> dataList) {

        if (!checkNetwork()) {
            return;
        }
        mAiOrderFileInfoList = dataList;
        currentIndex = 0;
        // Total is fixed here, from the list's size when the download begins.
        total = mAiOrderFileInfoList.size();

        downloadFile(mAiOrderFileInfoList.get(currentIndex).getFile(), mAiOrderFileInfoList.get(currentIndex).getDownloadLink());

    }

    private void downloadFile(File file, String downloadLink) {
        // A missing file or link is reported as 9003 and stops the chain at that entry.
        if ((file == null) || (TextUtils.isEmpty(downloadLink))) {
            if (this.listener != null) {
                this.listener.onFailure(9003L, "文件路径异常");
            }
            return;
        }

        StFileDownloadHelper.config(context).addListener(new IStFileDownloadListener() {
            @Override
            public void onStart() {
                if (mStFileListDownloadListener != null) {
                    // Reports the one-based position; for example, the second of three files gives
                    // (2, 3).
                    mStFileListDownloadListener.onProgress(currentIndex + 1, total);
                }
            }

            @Override
            public void onProgress(int progress) {
                // The byte progress value is not used; only the file position is reported again.
                if (mStFileListDownloadListener != null) {
                    mStFileListDownloadListener.onProgress(currentIndex + 1, total);
                }
            }


            @Override
            public void onSuccess() {

                // The index advances before the test. With three files, the third success makes
                // the index 3, which is past the last index 2, so onSuccess fires once.
                currentIndex++;
                if (currentIndex <= total - 1) {
                    downloadFile(mAiOrderFileInfoList.get(currentIndex).getFile(), mAiOrderFileInfoList.get(currentIndex).getDownloadLink());
                } else {
                    if (mStFileListDownloadListener != null) {
                        mStFileListDownloadListener.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(long code, String message) {
                if (mStFileListDownloadListener != null) {
                    mStFileListDownloadListener.onFailure(code, message);
                }
            }
        }).download(file.getAbsolutePath(), downloadLink);
    }

    public static StFileListDownloadHelper config(Context context) {
        return new StFileListDownloadHelper(context);
    }
}
