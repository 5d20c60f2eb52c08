package com.galravo.ai.core.listener;

import com.galravo.ai.core.entity.AiModel;

import java.util.List;

/**
 * description: AI模型列表查询接口
 */
public interface IAiModelListQueryListener extends IAiBaseListener {
    /**
     * 查询结果成功后回调
     *
     * @param aiModelList ai模型列表
     */
    void onSuccess(List<AiModel> aiModelList);
}
