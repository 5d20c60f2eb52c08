/*
 * Callback for an agent-alive check: onSuccess carries the force flag, or login expiry is reported
 * instead.
 */
package com.galravo.module_recording.module_remote.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface IAgentAliveListener extends INorvaRenListener {
    void onSuccess(boolean force);

    /**
     * 登录过期回调
     */
    void onLoginTimeout();
}
