/*
 * Declares a static notifyProgress method that takes a timer listener and a progress value.
 */
package com.galravo.base.helper;

public final class TimerListenerUtil {
    public static void notifyProgress(StTimerHelper.IStTimerListener listener, int progress) {
    }
}
