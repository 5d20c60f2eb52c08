/*
 * Adds a no-argument success callback to the INorvaRenListener callbacks.
 */
package com.galravo.module_base.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * 事件日志上报监听
 */
public interface IEventLogReportListener extends INorvaRenListener {

    void onSuccess();
}
