package com.galravo.module_base.listener;

import com.galravo.module_base.helper.UnZippingFileHelper;

/**
 * 解压监听 that also receives the directory unpacked into. It is an
 * UnZippingFileHelper.IUnZippingFileListener, so the helper takes it as is; cancel and progress
 * are optional.
 */
public interface IUnZipFileListener extends UnZippingFileHelper.IUnZippingFileListener {

    void onSuccess(String unZipFilePath);

    @Override
    default void onSuccess() {
    }

    @Override
    default void onCancel() {
    }

    @Override
    default void onProgress(int progress) {
    }
}
