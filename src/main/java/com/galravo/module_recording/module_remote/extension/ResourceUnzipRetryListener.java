/*
 * Click handler for the resource unzip failure dialog; it calls unZipResourceFile again with the
 * path kept on the failed ResourceUnzipListener.
 */
package com.galravo.module_recording.module_remote.extension;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class ResourceUnzipRetryListener extends OnNonDoubleClickListener {
    final ResourceUnzipListener unzipListener;

    ResourceUnzipRetryListener(ResourceUnzipListener unzipListener) {
        this.unzipListener = unzipListener;
    }

    @Override
    public void onNonDoubleClick(View v) {
        unzipListener.recordManager.unZipResourceFile(unzipListener.resourcePath);
    }
}
