/*
 * Reports the unzipping of the resource package at zipPath in the shared upload/download dialog,
 * passing progress straight through. Success moves on to initializing the ASR service and does not
 * close the dialog here. Failure closes it and offers a retry that unzips the same path again, and
 * cancel just closes it.
 */
package com.galravo.module_recording.module_videoRecordLocal;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_base.helper.UnZippingFileHelper;

class UnZipFileListener implements UnZippingFileHelper.IUnZippingFileListener {

    private final BaseAiOrderRecordActivity recordActivity;
    /**
     * Archive path kept so a retry unzips the same file.
     */
    private final String zipPath;

    @Override
    public void onStart() {
        recordActivity.showUploadOrDownloadDialog("资源包解压中...");
    }

    @Override
    public void onProgress(int progress) {
        // Progress is passed on unscaled, unlike the file list download, which computes its own
        // percentage from counts.
        recordActivity.updateUploadOrDownloadDialog(progress);
    }

    @Override
    public void onSuccess() {
        recordActivity.initAsrService();
    }

    @Override
    public void onFailure(long errorCode, String errorMsg) {
        recordActivity.closeUploadOrDownloadDialog();
        recordActivity.showBackToPrePageOrRetryConfirmDialog("资源包解压失败", new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View view) {
                recordActivity.unZipResourceFile(zipPath);
            }
        });
    }

    @Override
    public void onCancel() {
        recordActivity.closeUploadOrDownloadDialog();
    }

    UnZipFileListener(BaseAiOrderRecordActivity recordActivity, String zipPath) {
        this.recordActivity = recordActivity;
        this.zipPath = zipPath;
    }
}
