/*
 * Reports that recording started and who started it, or a login timeout; StartRecordResult sets
 * comeFromApp when source is 1.
 */
package com.galravo.module_recording.module_remote.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface IStartRecordListener extends INorvaRenListener {
    /**
     * @param comeFromApp  boolean
     *                      * true,表示由端用户触发开始录制
     *                      * false，表示由座席触发开始录制
     */
    void onSuccess(boolean comeFromApp);
    void onLoginTimeout();
}
