/*
 * Click handler for the dialog shown when a TTS audio download completes without usable files; it
 * requests the same download again by the id kept on TtsDownloadListener.
 */
package com.galravo.module_recording.module_remote.extension;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class TtsCompletionRetryListener extends OnNonDoubleClickListener {
    final TtsDownloadListener downloadListener;

    TtsCompletionRetryListener(TtsDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onNonDoubleClick(View v) {
        downloadListener.recordManager.downloadMp3Zip(downloadListener.downloadId);
    }
}
