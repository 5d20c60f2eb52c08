/*
 * Polls a page loaded in the web view for signature data and hands the parsed result to a listener
 * on the UI thread. getSignatureData runs the page's getSignatureData script and, while auto retry
 * is on, reschedules itself on a main-thread handler every 2000 ms until the page replies through
 * messageHandlers.onSignatureSuccess. That reply cancels the pending retry, parses the JSON into a
 * SignCommentDataBean and passes it, or null if parsing fails, to the listener. Detaching from the
 * window also cancels the retry.
 */
package com.galravo.module_signatureAndComment.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.galravo.base.log.CLog;
import com.galravo.base.util.GsonUtils;
import com.galravo.module_base.view.CustomWebViewLayout;
import com.galravo.module_signatureAndComment.bean.SignCommentDataBean;

public class SignSyncWebView extends CustomWebViewLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so removeCallbacks can find and drop the pending retry.
     */
    private final Runnable reGetSign = this::getSignatureData;
    private boolean autoReGetSign = true;
    private Consumer<SignCommentDataBean> signSyncListener;

    public SignSyncWebView(Context context) {
        this(context, null);
    }

    public SignSyncWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignSyncWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SignSyncWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addJavascriptInterface(new messageHandlers(), "messageHandlers");
    }

    public void getSignatureData() {
        getBinding().webView.evaluateJavascript("javascript:getSignatureData()", null);
        // Dropping the earlier retry before posting keeps at most one pending, however often this
        // is called.
        removeGetSignRunnable();
        if (autoReGetSign) {
            handler.postDelayed(reGetSign, 2000);
        }
    }

    private void removeGetSignRunnable() {
        handler.removeCallbacks(reGetSign);
    }

    public void setAutoReGetSign(boolean autoReGetSign) {
        this.autoReGetSign = autoReGetSign;
    }


    public void setSignSyncListener(Consumer<SignCommentDataBean> signSyncListener) {
        this.signSyncListener = signSyncListener;
    }

    @Override
    public void loadBlank() {
        super.loadBlank();
    }

    public void syncSignAndComment(String syncUrl) {
        loadUrl(syncUrl);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeGetSignRunnable();
    }

    public class messageHandlers {
        @JavascriptInterface
        public void onSignatureSuccess(String string) {
            removeGetSignRunnable();
            try {
                SignCommentDataBean bean = GsonUtils.getInstance().fromJson(string, SignCommentDataBean.class);
                postResult(bean);
            } catch (Exception err) {
                CLog.e("SignSyncWebView onSignatureSuccess", "error:" + err.getMessage());
                postResult(null);
                if (autoReGetSign) {
                    // At the front of the queue the malformed reply is requested again right away
                    // instead of after 2000 ms.
                    handler.postAtFrontOfQueue(reGetSign);
                }
            }
        }

        private void postResult(SignCommentDataBean result) {
            if (signSyncListener != null) {
                // JavascriptInterface methods run on a WebView background thread, so delivery is
                // posted to the view's UI thread.
                post(() -> signSyncListener.accept(result));
            }
        }
    }


}
