package com.galravo.sdk.screen.listener;

import java.io.File;

/**
 * 录屏状态回调，均在主线程
 */
public interface IRemoteScreenRecordListener {
    void onRecordScreenReady();

    void onRecordScreenStart();

    void onRecordScreenSuccess(File file);

    void onRecordScreenFail(String errorMsg);
}
