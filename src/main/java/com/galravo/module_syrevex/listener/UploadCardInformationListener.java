/*
 * Callback for uploading card information, whose success carries no data.
 */
package com.galravo.module_syrevex.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface UploadCardInformationListener extends INorvaRenListener {
    void onSuccess();
}
