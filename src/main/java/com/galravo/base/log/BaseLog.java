/*
 * Writes a message to logcat at a level given by a CLog constant. printDefault replaces null with
 * CLog.NULL and splits long text into pieces of at most MAX_LENGTH characters, then printSub maps
 * the level to the matching android.util.Log call.
 */
package com.galravo.base.log;

import android.util.Log;

/**
 * 普通日志输出到logcat，超长内容分段打印
 */
public class BaseLog {

    /**
     * logcat单条日志的安全长度
     */
    private static final int MAX_LENGTH = 4000;

    private BaseLog() {
    }

    public static void printDefault(int level, String tag, String msg) {
        // Substituting the constant keeps the length and substring calls below from throwing on
        // null.
        if (msg == null) {
            msg = CLog.NULL;
        }
        int length = msg.length();
        if (length <= MAX_LENGTH) {
            printSub(level, tag, msg);
            return;
        }
        // Example: a 9000-character message is printed as three entries, characters 0–4000,
        // 4000–8000 and 8000–9000; the last piece is shorter because end is capped at length.
        int index = 0;
        while (index < length) {
            int end = Math.min(index + MAX_LENGTH, length);
            printSub(level, tag, msg.substring(index, end));
            index = end;
        }
    }

    private static void printSub(int level, String tag, String sub) {
        switch (level) {
            case CLog.V:
                Log.v(tag, sub);
                break;
            case CLog.D:
                Log.d(tag, sub);
                break;
            case CLog.I:
                Log.i(tag, sub);
                break;
            case CLog.W:
                Log.w(tag, sub);
                break;
            // Log has no shortcut method for ASSERT, so println is used with the level passed
            // explicitly.
            case CLog.A:
                Log.println(Log.ASSERT, tag, sub);
                break;
            // E, F and any unknown level all go to the error log, so a bad level value still gets
            // printed.
            case CLog.E:
            case CLog.F:
            default:
                Log.e(tag, sub);
                break;
        }
    }
}
