/*
 * Callback contract with two methods: onStart, and onFailure, which receives a long code and a
 * message.
 */
package com.galravo.base.listener;

/**
 * 描述： 监听基类
 */
public interface INorvaRenListener {

    void onStart();

    void onFailure(long code, String msg);
}
