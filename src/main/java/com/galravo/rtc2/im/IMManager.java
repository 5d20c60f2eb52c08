/*
 * Keeps one process-wide classroom session built on an IM group. init binds the IM SDK, and login
 * saves the user's id and signature, then attaches the message listener. joinClassroom enters the
 * group named by the class id, records that id and starts the whiteboard with the saved
 * credentials. Sending works only while a class id is recorded. Messages from other users reach
 * each registered TICMessageListener through MessageObservable. Results return through TICCallback
 * with a module name that tells which side raised an error.
 */
package com.galravo.rtc2.im;

import android.content.Context;

import com.galravo.base.log.CLog;
import com.galravo.rtc2.im.observer.TICObservable;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.teduboard.TEduBoardController;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂管理：IM 登录、课堂（IM 群）创建与加入、白板、群消息的收发。
 * 收到的消息按类型分给 TICMessageListener。
 */
public class IMManager {

    /**
     * These are the module names passed to onError: IMSDK for codes from the IM SDK, and TICSDK
     * for checks made in this class.
     */
    public static final String MODULE_IMSDK = "IMSDK";
    public static final String MODULE_TIC_SDK = "TICSDK";
    /**
     * 课堂未加入
     */
    public static final int ERR_NOT_IN_CLASS = 10007;

    private static IMManager instance;

    private Context mContext;
    private int mSdkAppId;
    /**
     * Starts empty rather than null, so the sender comparison in the message listener can call
     * equals on it. It is also reused for the whiteboard auth and the logout result.
     */
    private String mUserId = "";
    private String mUserSig = "";
    /**
     * A value of -1 means not in a class. It is set only when joining succeeds and is reset by
     * unInit.
     */
    private int mClassId = -1;
    private TEduBoardController mBoard;
    private final MessageObservable mMessageObservable = new MessageObservable();

    public static synchronized IMManager getInstance() {
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    public void init(Context context, int sdkAppId) {
        // Prefers the application context so the singleton does not keep the caller's context, and
        // falls back to the given one when that is null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mSdkAppId = sdkAppId;
        TIMManager.getInstance().init(mContext);
    }

    /**
     * Releases the whiteboard, detaches incoming-message handling and shuts down the IM SDK.
     * Resetting the class id makes later sends fail with ERR_NOT_IN_CLASS.
     */
    public void unInit() {
        if (mBoard != null) {
            mBoard.uninit();
            mBoard = null;
        }
        TIMManager.getInstance().removeMessageListener(mTIMMessageListener);
        mMessageObservable.removeAllObservers();
        TIMManager.getInstance().unInit();
        mClassId = -1;
    }

    public void login(String userId, String userSig, TICCallback<String> callback) {
        // These are stored before the result is known, so a failed login still leaves them in
        // place for later calls.
        mUserId = userId;
        mUserSig = userSig;
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                CallbackUtil.notifyError(callback, MODULE_IMSDK, code, desc);
            }

            @Override
            public void onSuccess() {
                // Incoming messages are handled only after a successful login.
                TIMManager.getInstance().addMessageListener(mTIMMessageListener);
                CallbackUtil.notifySuccess(callback, userId);
            }
        });
    }

    public void logout(TICCallback<String> callback) {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                CallbackUtil.notifyError(callback, MODULE_IMSDK, code, desc);
            }

            @Override
            public void onSuccess() {
                CallbackUtil.notifySuccess(callback, mUserId);
            }
        });
    }

    /**
     * 创建课堂；课堂已存在时回调 onError（10021/10025），调用方改为加入
     */
    public void createClassroom(int classId, TICCallback<Integer> callback) {
        // Both the second and third arguments are the class id in decimal. joinClassroom and
        // sendGroupMessage address the group by the same decimal string.
        TIMGroupManager.getInstance().createGroup("ChatRoom", String.valueOf(classId), String.valueOf(classId), new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                CallbackUtil.notifyError(callback, MODULE_IMSDK, code, desc);
            }

            @Override
            public void onSuccess(String groupId) {
                CallbackUtil.notifySuccess(callback, classId);
            }
        });
    }

    /**
     * 加入课堂：进入 IM 群，再按参数初始化白板
     */
    public void joinClassroom(TICClassroomOption option, TICCallback<String> callback) {
        // Rejected locally before any SDK call; a negative id is the unset default of
        // TICClassroomOption.
        if (option == null || option.classId < 0) {
            CallbackUtil.notifyError(callback, MODULE_TIC_SDK, ERR_NOT_IN_CLASS, "classId is invalid");
            return;
        }
        final String groupId = String.valueOf(option.classId);
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                CallbackUtil.notifyError(callback, MODULE_IMSDK, code, desc);
            }

            @Override
            public void onSuccess() {
                // Recorded only after the group join succeeds, so a failed join leaves the
                // previous value.
                mClassId = option.classId;
                // Needs init to have run, since the board is built from mContext. The board then
                // authenticates with the app id and the credentials saved at login.
                TEduBoardController board = getBoardController();
                board.addCallback(option.boardCallback);
                board.init(new TEduBoardController.TEduBoardAuthParam(mSdkAppId, mUserId, mUserSig), option.classId, option.boardInitPara);
                CallbackUtil.notifySuccess(callback, groupId);
            }
        });
    }

    /**
     * 白板；加入课堂时初始化
     */
    public TEduBoardController getBoardController() {
        // Created lazily and reused until unInit; it stays null while no context has been set.
        if (mBoard == null && mContext != null) {
            mBoard = new TEduBoardController(mContext);
        }
        return mBoard;
    }

    public void addMessageListener(TICMessageListener listener) {
        mMessageObservable.addObserver(listener);
    }

    /**
     * Unlike unInit, this keeps the IM SDK, the class and the board alive. Only message delivery
     * stops, until the next successful login re-adds the SDK listener.
     */
    public void removeIMMessageListener() {
        mMessageObservable.removeAllObservers();
        TIMManager.getInstance().removeMessageListener(mTIMMessageListener);
    }

    public void sendGroupTextMessage(String text, TICCallback callback) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        sendGroupMessage(elem, callback);
    }

    public void sendImageMessage(String path, TICCallback callback) {
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        sendGroupMessage(elem, callback);
    }

    private void sendGroupMessage(TIMElem elem, TICCallback callback) {
        // Checked before building the message: a negative class id reports ERR_NOT_IN_CLASS under
        // TICSDK without contacting the IM SDK.
        if (mClassId < 0) {
            CallbackUtil.notifyError(callback, MODULE_TIC_SDK, ERR_NOT_IN_CLASS, "not in class");
            return;
        }
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // The group conversation is looked up by the decimal class id, the same string used to
        // create and join the group.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(mClassId))
                .sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        CallbackUtil.notifyError(callback, MODULE_IMSDK, code, desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        CallbackUtil.notifySuccess(callback, timMessage);
                    }
                });
    }

    /**
     * 收到的 IM 消息：整条给 onTICRecvMessage，文本元素再按发送者给 onTICRecvGroupTextMessage。
     * 自己发出的消息不处理。
     */
    private final TIMMessageListener mTIMMessageListener = msgs -> {
        // Each message first produces one whole-message callback, then one group-text callback per
        // text element. Non-text elements reach listeners only through onTICRecvMessage.
        for (TIMMessage msg : msgs) {
            // mUserId is the receiver of equals, so a message with a null sender is processed
            // rather than throwing.
            if (mUserId.equals(msg.getSender())) {
                continue;
            }
            mMessageObservable.onTICRecvMessage(msg);
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem.getType() == TIMElemType.Text) {
                    String text = ((TIMTextElem) elem).getText();
                    CLog.e("收到群消息: from " + msg.getSender() + " " + text);
                    mMessageObservable.onTICRecvGroupTextMessage(msg.getSender(), text);
                }
            }
        }
        return false;
    };

    private static class MessageObservable extends TICObservable<TICMessageListener> implements TICMessageListener {

        /**
         * Listeners are called on this copy, so one that adds or removes listeners during its
         * callback does not alter the list being iterated.
         */
        private List<TICMessageListener> copy() {
            return new ArrayList<>(observers);
        }

        @Override
        public void onTICRecvTextMessage(String fromUserId, String text) {
            for (TICMessageListener l : copy()) {
                l.onTICRecvTextMessage(fromUserId, text);
            }
        }

        @Override
        public void onTICRecvCustomMessage(String fromUserId, byte[] data) {
            for (TICMessageListener l : copy()) {
                l.onTICRecvCustomMessage(fromUserId, data);
            }
        }

        @Override
        public void onTICRecvGroupTextMessage(String fromUserId, String text) {
            for (TICMessageListener l : copy()) {
                l.onTICRecvGroupTextMessage(fromUserId, text);
            }
        }

        @Override
        public void onTICRecvGroupCustomMessage(String fromUserId, byte[] data) {
            for (TICMessageListener l : copy()) {
                l.onTICRecvGroupCustomMessage(fromUserId, data);
            }
        }

        @Override
        public void onTICRecvMessage(TIMMessage message) {
            for (TICMessageListener l : copy()) {
                l.onTICRecvMessage(message);
            }
        }
    }

    /**
     * 操作结果
     */
    public interface TICCallback<T> {
        void onSuccess(T data);

        void onError(String module, int errCode, String errMsg);
    }

    /**
     * 收到的消息
     */
    public interface TICMessageListener {
        void onTICRecvTextMessage(String fromUserId, String text);

        void onTICRecvCustomMessage(String fromUserId, byte[] data);

        /**
         * 群文本消息，fromUserId 为发送者
         */
        void onTICRecvGroupTextMessage(String fromUserId, String text);

        void onTICRecvGroupCustomMessage(String fromUserId, byte[] data);

        void onTICRecvMessage(TIMMessage message);
    }
}
