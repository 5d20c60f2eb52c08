/*
 * Wraps a CustomWebView with a progress bar and two overlays: refreshLayout for network or load
 * failures, and reloadLayout, shown after each page finishes when the first styled attribute is
 * true. loadUrl() remembers the last URL so tapping either overlay can retry it once the network
 * is back. onPageStarted clears both overlays, onPageFinished and the error callbacks raise them,
 * and the chrome client drives the bar. setCanScroll(false) freezes the page through touch
 * interception while still letting taps reach a visible overlay.
 */
package com.galravo.module_base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galravo.app.R;
import com.galravo.app.databinding.LayoutCustomWebViewBinding;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StNetUtil;
import com.galravo.base.util.StToastUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class CustomWebViewLayout extends ConstraintLayout {

    private LayoutCustomWebViewBinding binding;

    private final String TAG = CustomWebViewLayout.class.getSimpleName();
    /**
     * Read from attribute index 0 of the CustomWebViewLayout styleable; false when the attribute
     * is absent.
     */
    private boolean showReload = false;

    public CustomWebViewLayout(@NonNull Context context) {
        this(context, null);
    }

    public CustomWebViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWebViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CustomWebViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomWebViewLayout, 0, 0);
        showReload = typedArray.getBoolean(0, false);
        typedArray.recycle();

        init();
    }

    private void init() {
        // Inflates with this layout as parent so the bound views are attached here; every other
        // method assumes binding is already set.
        binding = LayoutCustomWebViewBinding.inflate(LayoutInflater.from(getContext()), this);
        binding.refreshLayout.setOnClickListener(clickListener);
        binding.reloadLayout.setOnClickListener(clickListener);
        // Replaces the client installed by CustomWebView.initSettings with the inner subclass,
        // which keeps the base URL rules and adds overlay handling.
        binding.webView.setWebViewClient(new CustomWebClient());
        binding.webView.setWebChromeClient(new CustomWebChromeClient());
        // Matches the 0 to 100 scale that onProgressChanged reports.
        binding.pbProgress.setMax(100);
    }

    public void destroy() {
        if (binding != null) {
            binding.webView.destroy();
        }
        removeAllViews();
    }

    /**
     * While offline, only a toast appears and the overlay stays up. Otherwise the tapped overlay
     * is hidden and the page is retried: reload() if loadUrl was never called, else the stored URL
     * is loaded again.
     */
    private final OnNonDoubleClickListener clickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int viewId = v.getId();

            if (binding == null) {
                return;
            }

            if (!StNetUtil.isNetworkAvailable(getContext())) {
                StToastUtil.showShort(getContext(), "无网络连接");
                return;
            }

            if (viewId == R.id.refreshLayout) {
                binding.refreshLayout.setVisibility(View.GONE);
            } else if (viewId == R.id.reloadLayout) {
                binding.reloadLayout.setVisibility(GONE);
            }

            if (TextUtils.isEmpty(url)) {
                binding.webView.reload();
            } else {
                binding.webView.loadUrl(url);
            }

        }
    };

    /**
     * When false, onInterceptTouchEvent takes touches away from the web view.
     */
    private boolean canScroll = true;
    /**
     * Last URL passed to loadUrl, including about:blank; empty until the first load.
     */
    private String url = "";

    /**
     * Tests the event point against v's bounds shifted by its translation, with inclusive edges.
     * Both sides are in this layout's coordinates only when v is laid out directly in it. Example:
     * with left 0, right 100 and translationX 20, x from 20 to 120 is accepted.
     */
    public boolean findChildViewUnder(View v, MotionEvent ev) {
        float translationX = v.getTranslationX();
        float translationY = v.getTranslationY();
        final float x = ev.getX();
        final float y = ev.getY();

        return ((x >= v.getLeft() + translationX && x <= v.getRight() + translationX)) && ((y >= v.getTop() + translationY && y <= v.getBottom() + translationY));

    }

    public void loadBlank() {
        CLog.e(TAG, "loadBlank");
        // This goes through loadUrl, so about:blank also becomes the URL an overlay tap retries.
        loadUrl("about:blank");
    }

    public void loadUrl(String url) {
        this.url = url;
        // The view is resumed before loading, in the same order CustomWebView.reload() uses.
        binding.webView.onResume();
        binding.webView.loadUrl(url);
        CLog.e(TAG, "url:" + url);

        // about:blank skips both the script reload and the offline check.
        if (TextUtils.equals(url, "about:blank")) {
            return;
        }
        // After the load is requested, the current document is asked to reload itself through
        // script.
        binding.webView.evaluateJavascript("javascript:window.location.reload(true)", null);

        // When offline, the refresh overlay is shown right away instead of waiting for a page
        // callback.
        if (!StNetUtil.isNetworkAvailable(getContext())) {
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch inside a visible overlay gets default interception even when canScroll is false,
        // so the overlay's retry tap still works. refreshLayout is checked first, and reloadLayout
        // only when refreshLayout is hidden.
        if (binding != null) {
            if (binding.refreshLayout.getVisibility() == VISIBLE) {
                //网络错误提示框的事件消费
                if (findChildViewUnder(binding.refreshLayout, ev)) {
                    return super.onInterceptTouchEvent(ev);
                }
            } else if (binding.reloadLayout.getVisibility() == VISIBLE) {
                if (findChildViewUnder(binding.reloadLayout, ev)) {
                    return super.onInterceptTouchEvent(ev);
                }
            }
        }

        if (!canScroll) {
            //拦截事件，子View不再接收触摸
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public LayoutCustomWebViewBinding getBinding() {
        return binding;
    }

    public void addJavascriptInterface(Object object, String name) {
        binding.webView.addJavascriptInterface(object, name);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void showError() {
        binding.refreshLayout.setVisibility(View.VISIBLE);
    }

    private class CustomWebClient extends CustomWebView.CustomWebClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Overlays are raised once the load ends: reloadLayout when showReload is set, and
            // refreshLayout when offline. onPageStarted clears both again.
            binding.pbProgress.setVisibility(View.GONE);
            if (showReload) {
                binding.reloadLayout.setVisibility(View.VISIBLE);
            }
            if (!StNetUtil.isNetworkAvailable(getContext())) {
                binding.refreshLayout.setVisibility(VISIBLE);
                return;
            }

            CLog.e(TAG, "onPageFinished url:" + s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.pbProgress.setVisibility(VISIBLE);
            binding.reloadLayout.setVisibility(View.GONE);
            CLog.e(TAG, "onPageStarted");
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // This error callback raises the overlay only below API 23; on newer versions it only
            // logs.
            if (Build.VERSION.SDK_INT < 23) {
                binding.refreshLayout.setVisibility(View.VISIBLE);
            }
            CLog.e(TAG, "onReceivedError errorCode: " + errorCode + ", description:" + description);

        }
    }

    private class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            binding.pbProgress.setProgress(i);
            // Example: a value of 45 sets the bar to 45 and keeps it visible, while 100 hides it.
            int vis = i >= 100 ? View.GONE : View.VISIBLE;
            binding.pbProgress.setVisibility(vis);
            CLog.e(TAG, "onProgressChanged:" + i);
        }

        /**
         * 接收标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Also only below API 23, a title containing 404, 500 or Error is treated as a failed
            // load.
            if (Build.VERSION.SDK_INT < 23) {
                if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                    binding.refreshLayout.setVisibility(View.VISIBLE);
                }
            }
            CLog.e(TAG, "onReceivedTitle :" + title);
        }
    }

}
