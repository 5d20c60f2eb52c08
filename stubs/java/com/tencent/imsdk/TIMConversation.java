// Stand-in for the Tencent IM SDK (old TIM API, com.tencent.imsdk): the served build needs its
// native library even to build a message; this one keeps messages as plain Java data.
package com.tencent.imsdk;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

/**
 * A chat with one user (C2C) or a group. Sending checks the session and, for a group, that it
 * was joined; an image element gets its size variants from the local file.
 */
public class TIMConversation {
    public static final int ERR_NOT_IN_GROUP = 10007;

    private final TIMManager manager;
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMManager manager, TIMConversationType type, String peer) {
        this.manager = manager;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        if (!manager.isLoggedIn()) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (msg == null || msg.getElementCount() == 0) {
            manager.post(() -> callBack.onError(TIMManager.ERR_INVALID_PARAMETERS, "empty message"));
            return;
        }
        if (type == TIMConversationType.Group && !manager.joinedGroups.contains(peer)) {
            manager.post(() -> callBack.onError(ERR_NOT_IN_GROUP, "not a member of group " + peer));
            return;
        }
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem instanceof TIMImageElem && !fillImages((TIMImageElem) elem)) {
                manager.post(() -> callBack.onError(TIMManager.ERR_INVALID_PARAMETERS,
                        "image file not found: " + ((TIMImageElem) elem).getPath()));
                return;
            }
        }
        msg.setSender(manager.getLoginUser());
        manager.post(() -> callBack.onSuccess(msg));
        if (type == TIMConversationType.Group) {
            manager.deliverToOtherMembers(msg);
        }
    }

    private static boolean fillImages(TIMImageElem elem) {
        if (!elem.getImageList().isEmpty()) {
            return true;
        }
        File file = elem.getPath() == null ? null : new File(elem.getPath());
        if (file == null || !file.isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        String url = Uri.fromFile(file).toString();
        for (TIMImageType imageType : TIMImageType.values()) {
            elem.addImage(new TIMImage(imageType, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0), file.length(), url));
        }
        return true;
    }
}
