/*
 * Typed HTTP result callback with success, failure and optional no-op start/complete hooks.
 */
package com.galreza.http.callback;

public abstract class HttpReqCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(int code, String msg, boolean isException);

    public void onStart(){

    }

    public void onComplete(){

    }

}
