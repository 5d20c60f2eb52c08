package com.galravo.ai.core.service;

import com.galravo.ai.core.listener.IAiProgressListener;
import com.galravo.ai.core.result.AiModelListQueryResult;
import com.galravo.ai.core.result.AiServerSecurityCodeQueryResult;

import java.io.File;

/**
 * description: AI模型服务接口
 */
public interface IAiService {
    /**
     * 查询模型列表接口
     *
     * @param clientSecurityCode 客户端码
     * @param serverSecurityCode 服务端码
     * @param modelVersion       版本
     * @return 模型
     */
    AiModelListQueryResult queryAiModelList(String clientSecurityCode, String serverSecurityCode, String modelVersion);

    /**
     * 远程查询服务端码
     *
     * @param clientSecurityCode 客户端码
     * @return 服务端码
     */
    AiServerSecurityCodeQueryResult queryAiServerSecurityCodeQuery(String clientSecurityCode);

    /**
     * 下载模型
     *
     * @param targetFile                    模型文件
     * @param fileUrl                       下载链接
     * @param fileDownloadProgressListener 下载监听
     * @return 下载结果
     */
    boolean downloadAiModelFile(File targetFile, String fileUrl,
                                IAiProgressListener fileDownloadProgressListener);
}
