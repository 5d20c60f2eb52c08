/*
 * Collects small app helpers: reading the version name, creating and closing the loading dialog,
 * running work on the main thread, and asking for garbage collection. The two run methods share a
 * single Handler bound to the main looper.
 */
package com.galravo.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.galravo.base.widget.dialog.StLoadingDialog;

/**
 * 应用相关工具：版本号、加载框、主线程执行
 */
public class StAppUtil {

    /**
     * Created with the main looper, so anything posted here runs on the UI thread no matter which
     * thread posts it.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private StAppUtil() {
    }

    /**
     * 应用版本名称，如 "1.2.3"；取不到时返回空字符串
     */
    public static String getVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // versionName can be absent from the manifest, so null is mapped to the same empty
            // string used for the other failure cases.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static StLoadingDialog getLoadingDialog(Activity activity) {
        return new StLoadingDialog(activity);
    }

    /**
     * 页面还在时关闭对话框
     */
    public static void closeDialog(Activity activity, Dialog dialog) {
        // Does nothing for a missing or already hidden dialog, which makes repeated calls
        // harmless.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // Skips the dismiss once the activity is destroyed, since its window may already be gone
        // by then.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * 在主线程执行：已在主线程时直接执行
     */
    public static void runOnUiThread(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread; in that case the
        // runnable runs at once, synchronously, instead of waiting in the queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        // Always posts, even from the main thread, so the runnable never runs before the call
        // returns.
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * 提示虚拟机回收内存
     */
    public static void memoryGc() {
        // Runs pending finalizers first so that objects they release can be collected by the
        // following gc request.
        System.runFinalization();
        System.gc();
    }
}
