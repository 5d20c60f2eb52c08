// Stand-in for the Tencent IM SDK (old TIM API, com.tencent.imsdk): the served build needs its
// native library even to build a message; this one keeps messages as plain Java data.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process IM session: one logged-in user, the groups made or joined in this process and the
 * message listeners. There is no IM server, so nothing arrives from other users; messages handed
 * to {@link #dispatchNewMessages} reach the listeners as if received. Other members' devices (the
 * customers' side, which has no app here) are stood for by {@link #setOtherMembersListener}: group
 * messages sent from here reach it. Callbacks run on the main thread.
 */
public class TIMManager {
    /** Error codes the stand-in reports. */
    public static final int ERR_NOT_INITIALIZED = 6013;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager INSTANCE = new TIMManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    final Set<String> groups = Collections.synchronizedSet(new HashSet<>());
    final Set<String> joinedGroups = Collections.synchronizedSet(new HashSet<>());
    private Context context;
    private volatile String loginUser = "";
    private volatile TIMMessageListener otherMembersListener;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context) {
        if (context == null) {
            return false;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return true;
    }

    public boolean isInited() {
        return context != null;
    }

    /** Logs out and forgets the groups and listeners. */
    public void unInit() {
        loginUser = "";
        joinedGroups.clear();
        messageListeners.clear();
        context = null;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (context == null) {
            post(() -> callBack.onError(ERR_NOT_INITIALIZED, "sdk not initialized"));
            return;
        }
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(() -> callBack.onError(ERR_INVALID_PARAMETERS, "identifier or userSig is empty"));
            return;
        }
        loginUser = identifier;
        post(callBack::onSuccess);
    }

    public void logout(TIMCallBack callBack) {
        loginUser = "";
        joinedGroups.clear();
        if (callBack != null) {
            post(callBack::onSuccess);
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(this, type, peer);
    }

    /** Hands messages to the listeners on the main thread, as the SDK does on receipt. */
    public void dispatchNewMessages(List<TIMMessage> msgs) {
        final List<TIMMessage> copy = new ArrayList<>(msgs);
        post(() -> {
            for (TIMMessageListener listener : messageListeners) {
                if (listener.onNewMessages(copy)) {
                    break;
                }
            }
        });
    }

    /**
     * Stand-in only: the other members' devices of the groups joined here. Every group message
     * sent from this device is handed to it (on the main thread) after the send succeeds; null
     * removes it.
     */
    public void setOtherMembersListener(TIMMessageListener listener) {
        otherMembersListener = listener;
    }

    void deliverToOtherMembers(final TIMMessage msg) {
        final TIMMessageListener listener = otherMembersListener;
        if (listener != null) {
            post(() -> listener.onNewMessages(java.util.Collections.singletonList(msg)));
        }
    }

    boolean isLoggedIn() {
        return !loginUser.isEmpty();
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
