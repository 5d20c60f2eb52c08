/*
 * Signals that the sales license request succeeded; no payload is passed.
 */
package com.galravo.module_recording.module_remote.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface ISalesLicenseListener extends INorvaRenListener {
    void onSuccess();
}
