package com.galravo.module_base.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * 带结果的请求监听: onSuccess carries the result, onLoginTimeout reports server code 2909.
 */
public interface IBaseResultListener<T> extends INorvaRenListener {

    void onSuccess(T result);

    void onLoginTimeout();
}
