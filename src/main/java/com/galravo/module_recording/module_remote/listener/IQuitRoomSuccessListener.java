/*
 * Reports that quitting the room succeeded, or that the login expired.
 */
package com.galravo.module_recording.module_remote.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface IQuitRoomSuccessListener extends INorvaRenListener {
    void onSuccess();
    void onLoginTimeout();
}
