package com.galravo.module_recording.remote;

import android.content.Context;

import com.galravo.rtc2.utils.MsgFactory;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.trtc.TRTCCloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The customer's device in the room (its mini program has no counterpart here): it enters the
 * TRTC room through the stand-in, answers the agent's role-info request with its own role, and
 * acknowledges every other protocol message by sending the same text back, as the customer side
 * does once it has shown the phase.
 */
final class RemoteCustomer {
    final String userId;
    private final String role;
    private final String name;
    final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean acknowledging = true;

    private RemoteCustomer(String userId, String role, String name) {
        this.userId = userId;
        this.role = role;
        this.name = name;
    }

    static RemoteCustomer join(Context context, String userId, String role, String name) {
        RemoteCustomer customer = new RemoteCustomer(userId, role, name);
        TIMManager.getInstance().setOtherMembersListener(msgs -> {
            for (TIMMessage msg : msgs) {
                for (int i = 0; i < msg.getElementCount(); i++) {
                    TIMElem elem = msg.getElement(i);
                    if (elem instanceof TIMTextElem) {
                        customer.onAgentText(((TIMTextElem) elem).getText());
                    }
                }
            }
            return false;
        });
        TRTCCloud.sharedInstance(context).remoteUserEnterRoom(userId);
        return customer;
    }

    private void onAgentText(String text) {
        received.add(text);
        if (MsgFactory.isMsgRoleInfo(text)) {
            send(MsgFactory.createMsgRoleInfo(0, Integer.parseInt(role), name, "上海市-上海市"));
        } else if (acknowledging) {
            send(text);
        }
    }

    /** Stops answering (a customer who went quiet). */
    void stopAcknowledging() {
        acknowledging = false;
    }

    void send(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.setSender(userId);
        TIMManager.getInstance().dispatchNewMessages(Collections.singletonList(msg));
    }

    boolean received(String head) {
        synchronized (received) {
            for (String text : received) {
                if (text.startsWith(head)) {
                    return true;
                }
            }
        }
        return false;
    }

    void leave(Context context) {
        TRTCCloud.sharedInstance(context).remoteUserLeaveRoom(userId);
        TIMManager.getInstance().setOtherMembersListener(null);
    }
}
