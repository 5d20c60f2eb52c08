package com.galravo.ai;

import com.galravo.ai.core.listener.IAiBaseListener;

/**
 * description: AI中台SDK初始化接口
 */
public interface IAiInitListener extends IAiBaseListener {
    /**
     * 初始化成功（模型文件已是最新）后回调
     */
    void onSuccess();
}
