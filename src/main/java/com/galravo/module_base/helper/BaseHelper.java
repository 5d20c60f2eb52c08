/*
 * Base for helpers that run work on a background thread and report back to a listener on the main
 * thread. Subclasses post message codes such as START or COMPLETION through the shared handler,
 * and its handleMessage turns each code into one of the protected on* hooks. Subclasses override
 * those hooks to call their own listener type. The listener must be set through setListener before
 * work starts, because the shared network and path checks and the default error hooks only report
 * when it is non-null.
 */
package com.galravo.module_base.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.base.util.StNetUtil;
import com.galravo.module_base.result.RootResult;

import java.lang.ref.WeakReference;

public class BaseHelper {

    protected Context context;
    /**
     * The same context under the name several subclasses read.
     */
    protected final Context mContext;

    protected boolean taskInterrupted;

    /**
     * Created in the constructor and bound to the main looper, so messages posted from pool
     * threads are handled on the UI thread.
     */
    protected BaseHandler handler;

    protected BaseHelper(Context context) {
        this.context = context;
        this.mContext = context;
        this.handler = new BaseHandler(context, this);
    }

    public boolean isTaskInterrupted() {
        return taskInterrupted;
    }

    public BaseHelper setTaskInterrupted(boolean interrupted) {
        this.taskInterrupted = interrupted;
        return this;
    }

    public Context getContext() {
        return context;
    }

    protected INorvaRenListener listener;

    /**
     * Holds the context weakly and the helper strongly; the context only serves as a liveness
     * check.
     */
    public static class BaseHandler extends Handler {

        private final WeakReference<Context> reference;
        private final BaseHelper baseHelper;

        public static final int START = 0x01;

        public static final int PROGRESS = 0x02;

        public static final int SUCCESS = 0x03;

        public static final int FAILURE = 0x04;

        public static final int CANCELED = 0x05;

        public static final int COMPLETION = 0x06;


        public static final int FILE_ERROR = 0x07;

        public BaseHandler(Context context, BaseHelper baseHelper) {
            super(Looper.getMainLooper());
            this.reference = new WeakReference<>(context);
            this.baseHelper = baseHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            final Context context = reference.get();

            // Once the context has been collected, every message, results and failures included,
            // is dropped without reaching the helper.
            if (context == null) {
                return;
            }

            switch (msg.what) {
                case START:
                    baseHelper.onStart();
                    break;
                case PROGRESS:
                    // PROGRESS must carry an Integer in obj, because the cast unboxes it.
                    baseHelper.onProgress((int) msg.obj);
                    break;
                case SUCCESS:
                    baseHelper.onSuccess();
                    break;
                case FAILURE:
                    baseHelper.onNetworkError();
                    break;
                case CANCELED:
                    baseHelper.onCancel();
                    break;
                case COMPLETION:
                    baseHelper.onResult((RootResult) msg.obj);
                    break;
                case FILE_ERROR:
                    baseHelper.onFileError();
                    break;
            }


        }
    }

    /**
     * Default handling for FAILURE: reports 9004 when the device still has a network and 9001 when
     * it has none, so callers can tell the two cases apart.
     */
    protected void onNetworkError() {
        if (listener != null) {
            if (StNetUtil.isNetworkAvailable(context)) {
                listener.onFailure(9004L, "网络超时");
            } else {
                listener.onFailure(9001L, "无网络,请检查后重试");
            }
        }
    }


    protected void onFileError() {
        if (listener != null) {
            listener.onFailure(9003L, "文件路径异常");
        }
    }

    protected void onResult(RootResult result) {

    }


    protected void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }


    protected void onProgress(int progress) {

    }

    protected void onSuccess() {

    }

    protected void onCancel() {

    }


    /**
     * Returns false only after telling the listener with 9001; helpers return early on false
     * without posting anything.
     */
    protected boolean checkNetwork() {

        if ((listener != null) && (!StNetUtil.isNetworkAvailable(context))) {
            listener.onFailure(9001L, "无网络,请检查后重试");
            return false;
        }

        return true;
    }

    /**
     * Same pattern as checkNetwork, applied to a null or empty path and reported as 9003.
     */
    protected boolean validatePath(CharSequence path) {
        if ((listener != null) && (TextUtils.isEmpty(path))) {
            this.listener.onFailure(9003L, "文件路径异常");
            return false;
        }
        return true;
    }


    protected BaseHelper setListener(INorvaRenListener listener) {
        this.listener = listener;
        return this;
    }
}
