/*
 * Tracks the download of the speech-script file list for one task. It shows a download dialog and
 * updates it with percent progress. On success it closes the dialog and starts the device noise
 * check. On failure it offers a retry that restarts the query and download for taskId.
 */
package com.galravo.module_recording.module_videoRecordLocal;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_base.listener.IStFileListDownloadListener;

class StFileListDownloadListener implements IStFileListDownloadListener {

    private final BaseAiOrderRecordActivity recordActivity;
    private final long taskId;

    @Override
    public void onStart() {
        recordActivity.showUploadOrDownloadDialog("话术下载中...");
    }

    @Override
    public void onProgress(int completed, int total) {
        // Dividing as float keeps the fraction, where integer division would give 0 for any
        // partial count. For example, 3 of 8 gives 37.5, which the cast truncates to 37.
        recordActivity.updateUploadOrDownloadDialog((int) ((float) completed / total * 100));
    }

    @Override
    public void onSuccess() {
        recordActivity.closeUploadOrDownloadDialog();
        recordActivity.DeviceNoiseEnvironmentCheck();
    }

    @Override
    public void onFailure(long errorCode, String errorMsg) {
        recordActivity.closeUploadOrDownloadDialog();
        recordActivity.showBackToPrePageOrRetryConfirmDialog("话术文件下载失败", new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View view) {
                // A retry repeats the whole query-and-download for the task rather than only this
                // file-list step.
                recordActivity.queryAndDownloadMp3File(taskId);
            }
        });
    }

    StFileListDownloadListener(BaseAiOrderRecordActivity recordActivity, long taskId) {
        this.recordActivity = recordActivity;
        this.taskId = taskId;
    }
}
