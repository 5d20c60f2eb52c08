/*
 * Callback after a photo is taken, giving the captured side and the toBeTakePhoto flag.
 */
package com.galravo.module_syrevex.listener;

public interface IPhotoCaptureListener {
    /**
     * 拍照回调事件
     */
    void onPhotoCaptured(int capturedLicenseSide, boolean toBeTakePhoto);
}
