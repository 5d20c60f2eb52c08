/*
 * Immutable event value: an int type and an optional payload, with getMessage giving the payload
 * as text.
 */
package com.galravo.base.util.event;

/**
 * EventBus消息：type区分消息，msg为携带的数据
 */
public class StMsgEvent {

    private final int type;

    private final Object msg;

    public StMsgEvent(int type) {
        // A type-only event carries a null payload, so getMessage returns null for it.
        this(type, null);
    }

    public StMsgEvent(int type, Object msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public Object getMsg() {
        return msg;
    }

    /**
     * 以字符串形式取出携带的数据
     */
    public String getMessage() {
        // Uses the payload's own toString, so a non-String payload gives its string form rather
        // than failing.
        return msg == null ? null : msg.toString();
    }
}
