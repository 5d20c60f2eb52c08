package com.galravo.module_base.entity;

/**
 * What the batch upload list shows for one order. VideoUploadInformationBean (module_list) holds
 * these same four values for each upload.
 */
public interface UploadInfo {
    String getCustomerName();

    int getProgress();

    String getVideoSize();

    boolean isInterrupted();
}
