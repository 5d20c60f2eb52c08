/*
 * Callback for a download that receives integer progress updates and then a completion signal.
 */
package com.galravo.module_recording.torlaRio.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface IAiOrderInsuranceClauseMp3DownloadListener extends INorvaRenListener {

    void onProgress(int progress);

    void onCompletion();
}
