/*
 * Receives the Video parsed from an order record detail query, or a login-timeout notice instead.
 */
package com.galravo.module_recording.module_remote.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_base.entity.Video;

public interface IAiOrderRecordDetailQueryListener extends INorvaRenListener {
    void onSuccess(Video video);
    void onLoginTimeout();
}
