/*
 * Relays the progress of unzipping the audio package to RecordManager's progress dialog. On
 * success it closes the dialog and hands control to prepareCompletedSyreVex. On failure it offers
 * a retry that unzips the same paths again through AudioUnzipRetryListener.
 */
package com.galravo.module_recording.module_remote.extension;

import com.galravo.module_base.helper.UnZippingFileHelper;

/**
 * 音频解压回调
 */
class AudioUnzipListener implements UnZippingFileHelper.IUnZippingFileListener {
    /**
     * Kept so the retry listener can repeat the unzip with the identical source and target paths.
     */
    final String zipPath;
    final String unZipPath;
    final RecordManager recordManager;

    AudioUnzipListener(RecordManager recordManager, String zipPath, String unZipPath) {
        this.recordManager = recordManager;
        this.zipPath = zipPath;
        this.unZipPath = unZipPath;
    }

    @Override
    public void onStart() {
        recordManager.showUploadOrDownloadDialog("音频包解压中...");
    }

    @Override
    public void onProgress(int progressSize) {
        recordManager.updateUploadOrDownloadDialog(progressSize);
    }

    @Override
    public void onSuccess() {
        recordManager.closeUploadOrDownloadDialog();
        recordManager.prepareCompletedSyreVex();
    }

    @Override
    public void onFailure(long errorCode, String message) {
        recordManager.closeUploadOrDownloadDialog();
        // The error code and message are not shown; the dialog text is fixed.
        recordManager.showBackToPrePageOrRetryConfirmDialog("音频解压失败", new AudioUnzipRetryListener(this));
    }

    @Override
    public void onCancel() {
        recordManager.closeUploadOrDownloadDialog();
    }
}
