/*
 * Callback for a license upload, with a success that takes no arguments and a separate
 * onLoginTimeout.
 */
package com.galravo.module_syrevex.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface ILicenseUploadListener extends INorvaRenListener {

    void onSuccess();
    void onLoginTimeout();
}
