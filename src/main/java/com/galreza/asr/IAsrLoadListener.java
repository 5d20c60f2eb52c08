/*
 * Four callbacks report a speech-recognition resource load: start, progress, success and failure.
 */
package com.galreza.asr;

/**
 * 语音识别资源加载回调（主线程）
 */
public interface IAsrLoadListener {
    void isAsrLoadStart();

    void asrLoadingProgress(int progress);

    void isAsrLoadSuccess();

    void isAsrLoadFailed();
}
