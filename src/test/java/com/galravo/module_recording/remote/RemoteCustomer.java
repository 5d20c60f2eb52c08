package com.galravo.module_recording.remote;

import android.content.Context;

import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.rtc2.utils.MsgFactory;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.trtc.TRTCCloud;

import org.json.JSONObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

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
    private Context context;
    private long signingOrder;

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
        } else if (acknowledging && !MsgFactory.isMsgTransferController(text)) {
            // (a transfer of control is the customer's own message, passed on by the agent)
            send(text);
            if (MsgFactory.isMsgStartPhase(text) && signingOrder != 0) {
                sign(text);
            }
        }
    }

    /** Signs the phases that the agent starts on this side, for the given order. */
    RemoteCustomer signing(Context context, long orderRecordId) {
        this.context = context;
        this.signingOrder = orderRecordId;
        return this;
    }

    /**
     * The customer signs on their phone: the picture goes to the server (under the order, as the
     * mini program's upload would), its address comes back into the room as an image message, and
     * control passes back to the agent.
     */
    private void sign(String startPhase) {
        try {
            BufferedImage image = new BufferedImage(300, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 300, 120);
            g.setColor(Color.BLACK);
            g.setStroke(new BasicStroke(4));
            g.drawLine(20, 90, 120, 30);
            g.drawLine(120, 30, 200, 90);
            g.drawLine(200, 90, 280, 40);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            String base = BaseServiceImpl.getUrl();
            HttpUtils http = new HttpUtils(context);
            http.postJsonRequestWithVersion(base + "signature/sign", new JSONObject()
                    .put("orderRecordId", signingOrder).put("userRole", Integer.parseInt(role)).put("signType", 1)
                    .put("name", name).put("signImage", Base64.getEncoder().encodeToString(png.toByteArray())).toString());
            String url = new JSONObject(http.postJsonRequestWithVersion(base + "remote/signature/image",
                    new JSONObject().put("orderRecordId", signingOrder).toString())).getString("result");
            TIMImageElem picture = new TIMImageElem();
            for (TIMImageType type : TIMImageType.values()) {
                picture.addImage(new TIMImage(type, 300, 120, png.size(), url));
            }
            TIMMessage msg = new TIMMessage();
            msg.addElement(picture);
            msg.setSender(userId);
            TIMManager.getInstance().dispatchNewMessages(Collections.singletonList(msg));
            String[] f = startPhase.split("&");
            send(MsgFactory.createMsgTransferController(Long.parseLong(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3]), userId));
        } catch (Exception e) {
            throw new IllegalStateException(e);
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
