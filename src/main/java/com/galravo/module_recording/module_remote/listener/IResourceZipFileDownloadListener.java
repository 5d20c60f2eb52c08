/*
 * Reports download progress as an int, then success once the zip resource is ready.
 */
package com.galravo.module_recording.module_remote.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface IResourceZipFileDownloadListener extends INorvaRenListener {
    void onProgress(int progress);

    void onSuccess();
}
