// Stand-in for the TRTC/LiteAV SDK's logger (com.tencent.liteav.basic.log), whose served build
// loads native code; this one writes to android.util.Log.
package com.tencent.liteav.basic.log;

import android.util.Log;

public final class TXCLog {
    private TXCLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg == null ? "null" : msg);
    }
}
