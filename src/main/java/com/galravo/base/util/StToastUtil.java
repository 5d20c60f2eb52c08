package com.galravo.base.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.galravo.base.CommonApplication;
import com.galravo.base.log.CLog;

import java.lang.ref.WeakReference;

/**
 * Toast Util
 * Use of this is simple
 * . build Tool class
 */
public class StToastUtil {

    /**
     * A weak reference, so keeping the last toast does not keep it alive; once it has been
     * collected, cancel() has nothing to cancel.
     */
    private static WeakReference<Toast> toast;

    /**
     * Cancel the toast showing now
     */
    private static void cancel() {
        if (toast != null) {
            Toast toasts = toast.get();
            if (toasts != null) {
                toasts.cancel();
            }
        }
    }

    /**
     * @param msg msg
     */
    public static void showLong(CharSequence msg) {
        new Builder(msg).setLong().show();
    }

    /**
     * @param msg The msg
     */
    public static void showShort(CharSequence msg) {
        new Builder(msg).show();
    }

    /**
     * @param context The context
     * @param msg     The msg
     * @param time The time
     */
    private static void toastFactory(Context context, CharSequence msg, int time) {
        // Cancels the previous toast first so toasts replace each other instead of queuing.
        cancel();
        Toast toasts = Toast.makeText(context, "", time);
        toast = new WeakReference<>(toasts);
        toasts.setText(msg);
        toasts.show();
    }

    /**
     * Uniquely display current toast
     *
     * @param toastCurrent how to show
     */
    public static void toastShow(Toast toastCurrent) {
        cancel(); // Cancel the last Toast, and display the current incoming Toast
        WeakReference<Toast> toastCur = new WeakReference<>(toastCurrent);
        toast = toastCur;
        toastCurrent.show(); // Show current Toast
    }

    /**
     * @param context Context
     * @param msg     The msg
     */
    public static void showLong(Context context, CharSequence msg) {
        new Builder(msg).setContext(context).setLong().show();
    }

    /**
     * @param context Context
     * @param msg     The msg
     */
    public static void showShort(Context context, CharSequence msg) {
        new Builder(msg).setContext(context).show();
    }

    /**
     * @param resid The resid
     * @see #showShort(CharSequence)
     */
    public static void showLong(@StringRes int resid) {
        new Builder(resid).setLong().show();
    }

    /**
     * @param resid The resid
     * @see #showShort(CharSequence)
     */
    public static void showShort(@StringRes int resid) {
        new Builder(resid).show();
    }

    /**
     * @param context The context
     * @param resid The resid
     * @see #showShort(Context, CharSequence)
     * @see #showShort(int)
     */
    private static void showLong(Context context, @StringRes int resid) {
        new Builder(resid).setContext(context).setLong().show();
    }

    /**
     * @see #showShort(Context, CharSequence)
     */
    private static void showShort(Context context, @StringRes int resid) {
        new Builder(resid).setContext(context).show();
    }

    /**
     * Holds either a message or a string resource. A non-zero resId replaces msg when show() runs.
     */
    public static class Builder {

        @StringRes
        private int resId;

        private CharSequence msg;

        private boolean isShort = true;

        private Context context;

        public Builder(CharSequence msg) {
            this.msg = msg;
        }

        public Builder(@StringRes int resid) {
            resId = resid;
        }

        /**
         * @param context The context
         * @return return Builder
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * @return return Long
         */
        public Builder setLong() {
            isShort = false;
            return this;
        }

        /**
         * Finally calls {@link StToastUtil#toastFactory(Context, CharSequence, int)} on the main thread;
         * calls from other threads are posted to the main thread.
         */
        public void show() {
            // A null context falls back to the application instance. Either way, only the
            // application context is used, so the toast never holds an Activity.
            if (context == null) {
                context = CommonApplication.getInstance();
            }
            context = context.getApplicationContext();
            // resId 0 means no resource was set. If the lookup fails, msg is left unchanged, which
            // is null for a resId builder, so nothing is shown.
            if (resId != 0) {
                try {
                    msg = context.getString(resId);
                } catch (Exception ex) {
                    CLog.e("StToastUtil", "" + ex.getMessage());
                }
            }
            if (TextUtils.isEmpty(msg)) {
                // Nothing to show
                return;
            }
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                // The toast is created on the main thread. Calls from other threads are posted
                // there with the message and duration captured now.
                StAppUtil.runOnUiThread(()-> toastFactory(context, msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG));
            } else {
                toastFactory(context, msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            }
        }

    }
}
