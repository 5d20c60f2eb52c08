/*
 * Provides the base for helpers that report status on the main thread. Subclasses send START,
 * PROGRESS, SUCCESS or FAILURE messages from any thread to the shared handler. The handler then
 * calls the matching overridable hook on the main looper, but only while the weakly held context
 * is still reachable. The hooks do nothing unless overridden.
 */
package com.galravo.base.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 描述： 基类
 */
public class NorvaRenHelper {

    /**
     * Weak so the helper does not keep the context alive; subclasses read it to rebuild the
     * handler after setting it to null.
     */
    protected WeakReference<Context> contextRef;

    /**
     * Not final, because subclasses set it to null on cancel and create it again on start.
     */
    protected BaseHandler handler;

    protected NorvaRenHelper(Context context) {
        contextRef = new WeakReference<>(context);
        handler = new BaseHandler(context, this);
    }

    public static class BaseHandler extends Handler {
        public static final int START = 1;
        public static final int PROGRESS = 2;
        public static final int SUCCESS = 3;
        public static final int FAILURE = 4;

        private final WeakReference<Context> reference; // 持有当前页面的弱引用，防止内存泄漏
        /**
         * Held strongly, so the handler and the helper reference each other.
         */
        private final NorvaRenHelper norvaRenHelper;

        public BaseHandler(Context context, NorvaRenHelper norvaRenHelper) {
            super(Looper.getMainLooper());
            this.reference = new WeakReference<>(context);
            this.norvaRenHelper = norvaRenHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = reference.get();
            // Once the context has been collected, every message is dropped without calling any
            // hook.
            if (context == null) {
                // 当前界面已销毁
                return;
            }
            switch (msg.what) {
                case START:
                    norvaRenHelper.onStart2();
                    break;
                case PROGRESS:
                    // A PROGRESS message must carry an Integer in obj; a null obj throws when
                    // unboxed, and any other type throws ClassCastException.
                    norvaRenHelper.onProgress3((Integer) msg.obj);
                    break;
                case SUCCESS:
                    norvaRenHelper.onSuccess();
                    break;
                case FAILURE:
                    norvaRenHelper.onFailure2();
                    break;
                default:
                    break;
            }
        }
    }

    protected void onStart2() {
    }

    protected void onProgress3(int progress) {
    }

    protected void onSuccess() {
    }

    protected void onFailure2() {
    }
}
