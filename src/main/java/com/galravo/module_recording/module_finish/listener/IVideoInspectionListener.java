/*
 * Validity-check callbacks: onStart comes from the base listener, plus one callback for pass and
 * one for failure with a reason.
 */
package com.galravo.module_recording.module_finish.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface IVideoInspectionListener extends INorvaRenListener {

    /**
     * 校验通过
     */
    void onVideoValid();
    /**
     * 校验失败
     */
    void onVideoInvalid(String desc);
}
