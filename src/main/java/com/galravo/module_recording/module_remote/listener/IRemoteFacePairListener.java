/*
 * Delivers a face comparison outcome as a match flag, similarity text and a message, or reports
 * login expiry.
 */
package com.galravo.module_recording.module_remote.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface IRemoteFacePairListener extends INorvaRenListener {
    void onSuccess(boolean verifyResult, String similarity, String msg);

    void onLoginTimeout();
}
