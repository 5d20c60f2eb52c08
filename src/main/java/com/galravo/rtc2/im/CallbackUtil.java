/*
 * Static helpers that pass results to an IMManager.TICCallback and skip a null callback.
 */
package com.galravo.rtc2.im;

import com.tencent.liteav.basic.log.TXCLog;

public class CallbackUtil {

    /**
     * Logs the error under tag even when cb is null.
     */
    public static void notifyError(IMManager.TICCallback<?> cb, final String tag, final int code, final String err) {
        if (cb != null) {
            cb.onError(tag, code, err);
        }
        TXCLog.e(tag, err);
    }

    public static void notifySuccess(IMManager.TICCallback cb, Object data) {
        if (cb != null) {
            cb.onSuccess(data);
        }
    }

}
