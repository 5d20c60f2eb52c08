/*
 * Callback contract for one video upload's lifecycle. The start, progress, success and failure
 * callbacks each carry the affected upload bean, and separate calls report a login timeout or a
 * finished cancellation.
 */
package com.galravo.module_list.module_orderShow.upload.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_list.module_orderShow.upload.entity.VideoUploadInformationBean;

public interface BaseVideoUploadListener extends INorvaRenListener {
    void onLoginTimeout();

    void onUploadStart(VideoUploadInformationBean bean);

    void onUploadSuccess(VideoUploadInformationBean bean);

    void onUploadFailure(VideoUploadInformationBean bean);

    void onUploadProgress(VideoUploadInformationBean bean);

    void onCancelSuccess();
}
