package result;

import com.galravo.module_base.listener.IBaseResultListener;

/**
 * Result通知监听
 */
public final class ResultDispatcher<T> {
    /**
     * Empty body. The listener is never invoked and may be null.
     */
    public static void notifyResult(IBaseResultListener listener) {}
}
