/*
 * Click handler for the TTS download failure dialog; like the completion retry, it calls
 * downloadMp3Zip with the download id kept on TtsDownloadListener.
 */
package com.galravo.module_recording.module_remote.extension;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class TtsFailureRetryListener extends OnNonDoubleClickListener {
    final TtsDownloadListener downloadListener;

    TtsFailureRetryListener(TtsDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onNonDoubleClick(View v) {
        downloadListener.recordManager.downloadMp3Zip(downloadListener.downloadId);
    }
}
