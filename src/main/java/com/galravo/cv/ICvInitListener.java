/*
 * Callback the helpers invoke on the main thread once their model or library has finished loading.
 */
package com.galravo.cv;

/**
 * 模型初始化监听：模型加载完成后在主线程回调
 */
public interface ICvInitListener {
    void onSuccess();
}
