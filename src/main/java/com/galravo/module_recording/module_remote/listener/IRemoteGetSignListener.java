/*
 * Delivers the signature image URL on success, or reports that the login expired.
 */
package com.galravo.module_recording.module_remote.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface IRemoteGetSignListener extends INorvaRenListener {
    void onSuccess(String imgUrl);

    void onLoginTimeout();
}
