/*
 * Delivers the envId and hash string that FaceAuthHashResult reads, or reports a login timeout.
 */
package com.galravo.module_recording.module_remote.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface IGetFaceAuthHashListener extends INorvaRenListener {
    void onSuccess(String envId, String hashCodeStr);

    void onLoginTimeout();
}
