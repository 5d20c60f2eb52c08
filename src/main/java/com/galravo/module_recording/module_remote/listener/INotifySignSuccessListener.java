/*
 * onSuccess still carries an errorMsg, read with optString, so it may be empty; login expiry is
 * reported separately.
 */
package com.galravo.module_recording.module_remote.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface INotifySignSuccessListener extends INorvaRenListener {
    void onSuccess(String errorMsg);

    void onLoginTimeout();
}
