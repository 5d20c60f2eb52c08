/*
 * Click handler for the audio unzip failure dialog; it reruns unZipMp3File with the zip and target
 * paths kept on the failed AudioUnzipListener.
 */
package com.galravo.module_recording.module_remote.extension;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class AudioUnzipRetryListener extends OnNonDoubleClickListener {
    final AudioUnzipListener unzipListener;

    AudioUnzipRetryListener(AudioUnzipListener unzipListener) {
        this.unzipListener = unzipListener;
    }

    @Override
    public void onNonDoubleClick(View v) {
        unzipListener.recordManager.unZipMp3File(unzipListener.zipPath, unzipListener.unZipPath);
    }
}
