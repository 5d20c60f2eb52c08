/*
 * Writes a given address into the static baseUrl inherited from BaseServiceImpl; the private
 * constructor leaves apply as the only entry point.
 */
package com.galravo.module_launcher.app;

import com.galravo.module_base.impl.BaseServiceImpl;

/**
 * 设置HttpURLConnection通道(BaseServiceImpl及其子类)请求的服务地址。
 * BaseServiceImpl.setUrl只在测试环境生效(isOnline恒为true)，启动配置的地址由这里写入共享的baseUrl
 */
final class ServerUrlConfig extends BaseServiceImpl {

    private ServerUrlConfig() {
        super(null);
    }

    static void apply(String url) {
        baseUrl = url;
    }
}
