package com.galravo.ai;

import com.galravo.ai.core.listener.IAiBaseListener;

/**
 * description: 文件检测模型接口
 */
public interface IAiFileDetectionModelListener extends IAiBaseListener {
}
