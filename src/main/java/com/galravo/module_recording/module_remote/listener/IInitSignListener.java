/*
 * Signals that sign initialisation succeeded, or that the login expired.
 */
package com.galravo.module_recording.module_remote.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface IInitSignListener extends INorvaRenListener {
    void onSuccess();
    void onLoginTimeout();
}
