package com.galravo.module_base.listener;

import android.graphics.Bitmap;

/**
 * 图片资源加载完成监听 (e.g. the electronic licence shown in a pop-up, which is then saved).
 */
public interface OnResourceReadyListener {

    void onResourceReady(Bitmap bitmap);
}
