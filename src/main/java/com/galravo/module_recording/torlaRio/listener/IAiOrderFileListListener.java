/*
 * Callback that receives a list of AiOrderFile entries on success, or a login-timeout notice
 * instead.
 */
package com.galravo.module_recording.torlaRio.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_recording.torlaRio.entity.AiOrderFile;

import java.util.List;

public interface IAiOrderFileListListener extends INorvaRenListener {

    void onSuccess(List<AiOrderFile> aiOrderFileList);

    void onLoginTimeout();
}
