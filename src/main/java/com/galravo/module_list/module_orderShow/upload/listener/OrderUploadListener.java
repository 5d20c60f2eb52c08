/*
 * Callback contract for a whole order-upload run. It covers start, per-bean completion and info
 * updates, and the end of the run. It also reports bean-specific problems (existing order info,
 * missing JSON text, system error, unavailable storage path), login timeout, coded failures and
 * cancellation.
 */
package com.galravo.module_list.module_orderShow.upload.listener;

import com.galravo.module_list.module_orderShow.upload.entity.VideoUploadInformationBean;

public interface OrderUploadListener {

    void onStart();

    void onUploadCompletion(VideoUploadInformationBean bean);

    void onUploadInfoUpdate(VideoUploadInformationBean bean);

    void onUploadFinished();

    void onOrderInformationExisted(VideoUploadInformationBean bean);

    void onJsonTxtMissed(VideoUploadInformationBean bean);

    void onLoginTimeout();

    void onFailure(long errorCode, String message);

    void onCancelSuccess();

    void onSystemError(VideoUploadInformationBean bean);

    void onOssPathNotAvailable(VideoUploadInformationBean bean);
}
