package com.galravo.module_base.listener;

import com.galravo.base.listener.INorvaRenListener;

import result.ResultDispatcher;

/**
 * 带结果的请求监听: onSuccess carries the result, onLoginTimeout reports server code 2909. A
 * listener that does not handle the timeout itself goes back to login through ResultDispatcher.
 */
public interface IBaseResultListener<T> extends INorvaRenListener {

    void onSuccess(T result);

    default void onLoginTimeout() {
        ResultDispatcher.notifyResult(this);
    }
}
