// Stand-in for the Tencent IM SDK (old TIM API, com.tencent.imsdk): the served build needs its
// native library even to build a message; this one keeps messages as plain Java data.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A message: an ordered list of elements plus sender and time. */
public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private String sender = "";
    private final long timestamp = System.currentTimeMillis() / 1000;

    /** Returns 0, or 1 when elem is null. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public String getSender() {
        return sender;
    }

    /**
     * Set when the message is sent from this device; a message from another device (handed to
     * TIMManager.dispatchNewMessages) carries its sender's id.
     */
    public void setSender(String sender) {
        this.sender = sender;
    }

    /** Seconds since the epoch when the message was made. */
    public long timestamp() {
        return timestamp;
    }
}
