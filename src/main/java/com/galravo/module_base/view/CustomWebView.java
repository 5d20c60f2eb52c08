/*
 * Extends the SDK WebView with shared settings, one scroll-change callback, a switch that can
 * swallow long presses, and a client that keeps network links in the same view and cancels loads
 * on certificate errors. Every constructor runs initSettings(), which installs the default client
 * and long-press handler; CustomWebViewLayout later swaps in a subclass of that client. destroy()
 * detaches clients and child views before the platform teardown.
 */
package com.galravo.module_base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.CallSuper;

import com.galravo.base.log.CLog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Called from the constructor, so an override runs before the subclass's own field
        // initializers; @CallSuper requires overrides to keep these base settings.
        initSettings();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initSettings();
    }

    @Override
    public void destroy() {
        // Cleanup failures are logged and swallowed, and finally guarantees super.destroy() still
        // runs.
        try {
            stopLoading();
            setWebViewClient(null);
            setWebChromeClient(null);
            getSettings().setJavaScriptEnabled(false);
            removeAllViewsInLayout();
            removeAllViews();
        } catch (Exception e) {
            CLog.e("");
        } finally {
            super.destroy();
        }
    }

    public int getRealHeight() {
        CLog.e("content height:" + getContentHeight() + ", computeVerticalScrollRange:" + computeVerticalScrollRange());
        // The returned value is computeVerticalScrollRange, the full scrollable content height in
        // pixels; getContentHeight is only logged for comparison.
        return computeVerticalScrollRange();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @CallSuper
    protected void initSettings() {
        WebSettings settings = getSettings();

        settings.setSupportZoom(true);// 支持缩放
        settings.setSavePassword(false);

        //打开js支持
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setPluginState(WebSettings.PluginState.ON);
        //设置webview缓存
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes page loads bypass the HTTP cache, while the application cache below
        // stays enabled in the app's cache directory.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAppCachePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        //设置屏幕缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);

        //允许加载网络图片
        settings.setBlockNetworkImage(false);
        //混合内容兼容模式：不加载不安全的脚本
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Default client; a container may replace it, as CustomWebViewLayout does with a subclass.
        setWebViewClient(new CustomWebClient());

        // Installed on every instance; canLongClick, false by default, decides whether the press
        // is swallowed.
        setOnLongClickListener(new CustomLongClick());
    }

    private OnScrollChangeListener mOnScrollChangeListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only one listener is kept: setting another replaces it, and null turns the callback off.
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public void setOnCustomScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.mOnScrollChangeListener = onScrollChangeListener;
    }

    @Override
    public void reload() {
        // The view is resumed first so that a paused instance handles the reload; loadUrl in
        // CustomWebViewLayout follows the same order.
        onResume();
        super.reload();
    }

    private boolean canLongClick = false;

    public void setCanLongClick(boolean canLongClick) {
        this.canLongClick = canLongClick;
    }

    public interface OnScrollChangeListener {
        void onScrollChange(WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private class CustomLongClick implements OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the press, so default long-press handling never runs while
            // canLongClick is false.
            if (!canLongClick) {
                return true;
            }
            HitTestResult hitTestResult = getHitTestResult();
            // When long presses are allowed, false is returned on both paths, leaving the press to
            // default handling.
            if (hitTestResult == null) {
                return false;
            }

            hitTestResult.getType();

            return false;
        }
    }

    //重写shouldOverrideUrlLoading时，当url为“about:blank”需要返回false
    public static class CustomWebClient extends WebViewClient {

        /**
         * 拦截点击事件直接加载url，不跳转到系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CLog.e("shouldOverrideUrlLoading:" + url);
            // Empty URLs are consumed, so nothing loads.
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            // about:blank returns false so the view loads it itself, as the note above the class
            // requires.
            if (TextUtils.equals(url, "about:blank")) {
                return false;
            }
            // http and https links stay in this view, and returning true keeps them from being
            // handled elsewhere. For example, tapping a link to the page already shown calls
            // reload() instead of loadUrl().
            if (URLUtil.isNetworkUrl(url)) {
                //如果当前连接上的Url与View webView中的url相等, 则进行刷新
                if (TextUtils.equals(url, view.getUrl())) {
                    view.reload();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
            // Any other scheme is consumed without loading anything.
            return true;
        }

        /**
         * The cancel applies to every SslError regardless of its type, and subclasses such as the
         * one in CustomWebViewLayout inherit it.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书错误时不继续加载
            handler.cancel();
        }

    }

}
