/*
 * Reports the unzipping of the AI resource package on RecordManager's progress dialog. On success
 * it starts loading the speech model through the AsrManager. On failure it offers a retry that
 * unzips the same resource path again.
 */
package com.galravo.module_recording.module_remote.extension;

import com.galravo.module_base.helper.UnZippingFileHelper;

class ResourceUnzipListener implements UnZippingFileHelper.IUnZippingFileListener {
    final String resourcePath;
    final RecordManager recordManager;

    ResourceUnzipListener(RecordManager recordManager, String resourcePath) {
        this.recordManager = recordManager;
        this.resourcePath = resourcePath;
    }

    @Override
    public void onStart() {
        recordManager.showUploadOrDownloadDialog("资源包解压中...");
    }

    @Override
    public void onProgress(int progressSize) {
        recordManager.updateUploadOrDownloadDialog(progressSize);
    }

    @Override
    public void onSuccess() {
        // The dialog is left open here because AsrManager's load callbacks keep using it for model
        // loading progress.
        recordManager.asrManager.initAsrService();
    }

    @Override
    public void onFailure(long errorCode, String message) {
        recordManager.closeUploadOrDownloadDialog();
        recordManager.activity.showBackToPrePageOrRetryConfirmDialog("资源包解压失败", new ResourceUnzipRetryListener(this));
    }

    @Override
    public void onCancel() {
        recordManager.closeUploadOrDownloadDialog();
    }
}
