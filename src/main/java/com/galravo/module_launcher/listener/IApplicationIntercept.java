package com.galravo.module_launcher.listener;

/**
 * 应用级流程拦截接口，默认实现见launcher.ApplicationInterceptDispatcher(不拦截)
 */
public interface IApplicationIntercept {

    /**
     * 是否应该拦截当前流程
     */
    boolean shouldIntercept();

    /**
     * 拦截功能是否启用
     */
    boolean isInterceptEnabled();

    /**
     * 需要拦截流程时的处理
     */
    void onIntercepted();
}
