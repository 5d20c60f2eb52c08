/*
 * Static start and event hooks for a base listener, where the event carries a numeric result plus
 * a message. Both bodies are empty.
 */
package norvaren;

import com.galravo.base.listener.INorvaRenListener;

/**
 * 通知基础监听器(创建中间层)
 */
public final class BaseListenerDispatcher {
    public static void notifyStart(INorvaRenListener listener) {}
    public static void notifyEvent(INorvaRenListener listener, long msgResult, String msg) {}
}
