/*
 * Tracks the download of a TTS audio zip on RecordManager's progress dialog. When the download
 * completes with both files present, it unzips the zip into the target directory through
 * unZipMp3File. Otherwise it closes the dialog and offers a retry of the same download id.
 */
package com.galravo.module_recording.module_remote.extension;

import com.galravo.module_recording.module_remote.listener.ITextToSpeechListener;

import java.io.File;

class TtsDownloadListener implements ITextToSpeechListener {
    final RecordManager recordManager;
    final File zipFile;
    final File unZipDir;
    final long downloadId;

    TtsDownloadListener(RecordManager recordManager, File zipFile, File unZipDir, long downloadId) {
        this.recordManager = recordManager;
        this.zipFile = zipFile;
        this.unZipDir = unZipDir;
        this.downloadId = downloadId;
    }

    @Override
    public void onStart() {
        recordManager.showUploadOrDownloadDialog("话术下载中...");
    }

    @Override
    public void onProgress(int progressSize) {
        recordManager.updateUploadOrDownloadDialog(progressSize);
    }

    @Override
    public void onCompletion() {
        // A completion with either file missing is handled like a failure, with a fixed message
        // and a retry that downloads the same id again.
        if (zipFile == null || unZipDir == null) {
            recordManager.closeUploadOrDownloadDialog();
            recordManager.showBackToPrePageOrRetryConfirmDialog("话术下载失败，请重试", new TtsCompletionRetryListener(this));
        } else {
            recordManager.unZipMp3File(zipFile.getAbsolutePath(), unZipDir.getAbsolutePath());
        }
    }

    @Override
    public void onFailure(long errorCode, String message) {
        recordManager.closeUploadOrDownloadDialog();
        // Here the failure message from the download is shown as is, and the retry reuses the same
        // download id.
        recordManager.showBackToPrePageOrRetryConfirmDialog(message, new TtsFailureRetryListener(this));
    }
}
