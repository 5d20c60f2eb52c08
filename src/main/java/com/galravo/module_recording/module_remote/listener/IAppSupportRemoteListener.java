/*
 * Receives the whole AppSupportRemoteResult on success, so callers read supportRemote and username
 * from it themselves.
 */
package com.galravo.module_recording.module_remote.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_recording.module_remote.result.AppSupportRemoteResult;

public interface IAppSupportRemoteListener extends INorvaRenListener {
    void onSuccess(AppSupportRemoteResult appSupportRemoteResult);
}
