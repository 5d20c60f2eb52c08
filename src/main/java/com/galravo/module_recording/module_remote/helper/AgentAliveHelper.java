/*
 * Reports an agent as alive to the server off the main thread and passes the outcome to an
 * IAgentAliveListener. Callers chain config, addListener and agentAlive. The worker posts message
 * 6 carrying a non-null AgentAliveResult, or message 4 for a null one, through the inherited
 * handler. onResult maps code 0 to onSuccess with the force flag and any other code to onFailure.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;
import android.os.Message;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.IAgentAliveListener;
import com.galravo.module_recording.module_remote.result.AgentAliveResult;

import java.util.ArrayList;

/**
 * 描述：代理存活请求
 */
public final class AgentAliveHelper extends BaseHelper {
    private IAgentAliveListener mAgentAliveListener;

    private AgentAliveHelper(Context context) {
        super(context);
    }

    /**
     * The cast requires an AgentAliveResult, and any other RootResult subtype throws
     * ClassCastException. With no listener added, the result is dropped.
     */
    @Override
    protected void onResult(RootResult result) {
        if (mAgentAliveListener != null) {
            AgentAliveResult remoteResult = (AgentAliveResult) result;
            if (0L == remoteResult.getCode()) {
                mAgentAliveListener.onSuccess(remoteResult.isForce());
            } else {
                mAgentAliveListener.onFailure(remoteResult.getCode(), remoteResult.getMsg());
            }
        }
    }

    public static AgentAliveHelper config(Context context) {
        AgentAliveHelper loginHelper = new AgentAliveHelper(context);
        return loginHelper;
    }

    public AgentAliveHelper addListener(IAgentAliveListener listener) {
        super.setListener(listener);
        this.mAgentAliveListener = listener;
        return this;
    }

    /**
     * If checkNetwork fails, nothing is posted and the listener hears nothing. roomIdList is read
     * later on the worker thread, so it should not change after this call.
     */
    public void agentAlive(final int maType,final long agentId,final ArrayList<Integer> roomIdList,final int social) {
        if (!checkNetwork()) {
            return;
        }

        //发送一条请求开始的消息
        handler.obtainMessage(1).sendToTarget();

        // Submits through heartExecute, where the other helpers in this package use execute.
        StThreadPoolUtil.getInstance().heartExecute(new Runnable() {
            @Override
            public void run() {
                RemoteImpl remote = new RemoteImpl(mContext);
                AgentAliveResult result = remote.agentAlive(maType,agentId,roomIdList,social);
                if (null == result) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    Message success = handler.obtainMessage(6, result);
                    success.sendToTarget();
                }
            }
        });
    }
}
