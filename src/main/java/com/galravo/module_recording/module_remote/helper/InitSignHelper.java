/*
 * Runs the various signature initialisation requests and funnels each into one IInitSignListener.
 * Four request methods each call a different RemoteImpl method on a worker thread. Each posts
 * message 6 with the InitSign result, or message 4 when it is null. initSuccess posts message 6
 * without any request. onResult calls onSuccess for code 0 and onFailure otherwise, so a caller
 * cannot tell from the callback which request produced it.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;
import android.os.Message;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.bean.SinosigSignDTO;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.IInitSignListener;
import com.galravo.module_recording.module_remote.result.InitSign;

import java.util.List;

public final class InitSignHelper extends BaseHelper {

    /**
     * Read by onResult with a null check, and by initSignByType without one. Set it through
     * addListener before calling that method.
     */
    private IInitSignListener mListener;

    private InitSignHelper(Context context) {
        super(context);
    }

    @Override
    protected void onResult(RootResult result) {
        if (mListener != null) {
            InitSign remoteResult = (InitSign) result;
            if (0L == remoteResult.getCode()) {
                mListener.onSuccess();
            } else {
                mListener.onFailure(remoteResult.getCode(), remoteResult.getMsg());
            }
        }
    }

    public static InitSignHelper config(Context context) {
        InitSignHelper helper = new InitSignHelper(context);
        return helper;
    }

    public InitSignHelper addListener(IInitSignListener listener) {
        super.setListener(listener);
        this.mListener = listener;
        return this;
    }

    /**
     * @param content 初始化签名参数
     */
    public void initSign(final String content) {
        if (!checkNetwork()) {
            return;
        }

        //发送一条请求开始的消息
        handler.obtainMessage(1).sendToTarget();

        StThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RemoteImpl remote = new RemoteImpl(mContext);
                InitSign result = remote.initSign(content);
                if (null == result) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    Message success = handler.obtainMessage(6, result);
                    success.sendToTarget();
                }
            }
        });
    }

    /**
    * @param content 初始化签名参数
     */
    public void initSignByType(final String content, final List<String> ids) {
        // A null or empty id list counts as done: onSuccess is called synchronously on the
        // caller's thread. This skips the network check, the start message and any request.
        if (ids == null || ids.isEmpty()){
            mListener.onSuccess();
            return;
        }
        if (!checkNetwork()) {
            return;
        }

        //发送一条请求开始的消息
        handler.obtainMessage(1).sendToTarget();

        StThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RemoteImpl remote = new RemoteImpl(mContext);
                // content and ids are sent together, and ids is read on the worker thread after
                // the caller has returned.
                InitSign result = remote.initSignByTypes(content, ids);
                if (null == result) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    Message success = handler.obtainMessage(6, result);
                    success.sendToTarget();
                }
            }
        });
    }

    /**
     * 初始化签名sdk
     */
    public void initializationManulifeSign(final String certBackup) {
        // certBackup is forwarded unchanged to RemoteImpl.initManulifeSign. The steps otherwise
        // match initSign.
        if (!checkNetwork()) {
            return;
        }

        //发送一条请求开始的消息
        handler.obtainMessage(1).sendToTarget();

        StThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RemoteImpl remote = new RemoteImpl(mContext);
                InitSign result = remote.initManulifeSign(certBackup);
                if (null == result) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    Message success = handler.obtainMessage(6, result);
                    success.sendToTarget();
                }
            }
        });
    }

    /**
     * 初始化签名sdk
     */
    public void initializationSinosigSign(final String authId, final List<SinosigSignDTO> list) {
        // authId and the SinosigSignDTO list go to RemoteImpl.initSinosigSign, and the list is
        // read later on the worker thread.
        if (!checkNetwork()) {
            return;
        }

        //发送一条请求开始的消息
        handler.obtainMessage(1).sendToTarget();

        StThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RemoteImpl remote = new RemoteImpl(mContext);
                InitSign result = remote.initSinosigSign(authId, list);
                if (null == result) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    Message success = handler.obtainMessage(6, result);
                    success.sendToTarget();
                }
            }
        });
    }

    /**
     * Posts message 6 with a freshly constructed InitSign from the calling thread, with no network
     * check, start message or remote call. onResult's code test then picks onSuccess or onFailure,
     * just as for a server reply.
     */
    public void initSuccess() {
        handler.obtainMessage(6, new InitSign()).sendToTarget();
    }

}
