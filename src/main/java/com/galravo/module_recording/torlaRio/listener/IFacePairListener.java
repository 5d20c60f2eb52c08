/*
 * Callback that receives a face comparison's verify flag, similarity text and request id, or a
 * login timeout.
 */
package com.galravo.module_recording.torlaRio.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface IFacePairListener extends INorvaRenListener {

    void onSuccess(boolean verifyResult, String similarity, String globalRequestId);

    void onLoginTimeout();
}
