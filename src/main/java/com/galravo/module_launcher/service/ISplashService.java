package com.galravo.module_launcher.service;

import com.galravo.module_launcher.result.SinosigTokenVerifyResult;

/**
 * 启动页服务
 */
public interface ISplashService {

    /**
     * Sinosig令牌校验
     *
     * @param source 来源
     * @param token  令牌
     * @return 校验结果，请求参数无法组装时为null
     */
    SinosigTokenVerifyResult verify(String source, String token);
}
