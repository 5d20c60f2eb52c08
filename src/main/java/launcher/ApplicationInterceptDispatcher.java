/*
 * Static intercept checks and an intercept notice for an application-intercept listener. The two
 * checks ignore the listener, and the notice does nothing.
 */
package launcher;

import com.galravo.module_launcher.listener.IApplicationIntercept;

/**
 * 默认通用应用拦截功能接口
 */
public final class ApplicationInterceptDispatcher {

    /**
     * 是否应该拦截当前流程
     */
    public static boolean shouldIntercept(IApplicationIntercept listener) {
        // The listener is not consulted, so the answer is always false.
        return false;
    }

    /**
     * 拦截功能是否启用
     */
    public static boolean isInterceptEnabled(IApplicationIntercept listener) {
        return false;
    }

    /**
     * 需要拦截流程时的处理
     */
    public static void notifyIntercepted(IApplicationIntercept listener) {
    }
}
