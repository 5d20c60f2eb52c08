/*
 * Callback that receives a signature file path, a local URL and a sign area id, or a login
 * timeout.
 */
package com.galravo.module_recording.torlaRio.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface ISignConfirmListener extends INorvaRenListener {

    void onSuccess(String signFilePath, String localUrl, int signAreaId);

    void onLoginTimeout();
}
