/*
 * A web view layout used by the preload view, carrying an integer id that ties it to the page it
 * currently holds, with -1 meaning none. reset returns it to that empty state so it can be reused.
 */
package com.galravo.module_base.util.h5preload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galravo.module_base.view.CustomWebView;
import com.galravo.module_base.view.CustomWebViewLayout;
import com.tencent.smtt.sdk.WebSettings;

public class CustomPreLoadLayout extends CustomWebViewLayout {

    private int mUniqueIdentification = -1;

    public CustomPreLoadLayout(Context context) {
        this(context, null);
    }

    public CustomPreLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPreLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Turns off built-in zoom controls and wide viewport for every preloaded page.
     */
    private void init() {
        WebSettings webSettings = getBinding().webView.getSettings();

        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
    }

    /**
     * Empties the layout for reuse: scroll at top, invisible, no scroll listener, id -1, and a
     * blank page loaded so the previous content is gone.
     */
    public void reset() {
        if (getBinding() != null) {
            View view = getBinding().webView.getView();
            view.scrollTo(0, 0);
        }

        hide();
        setOnCustomScrollChangeListener(null);
        setUniqueIdentification(-1);
        loadBlank();
    }

    public int getUniqueIdentification() {
        return mUniqueIdentification;
    }

    /**
     * INVISIBLE rather than GONE, so the layout keeps its place in the parent's layout.
     */
    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void refresh() {
        // HINT：刷新h5页面
        getBinding().webView.reload();
    }

    public void setOnCustomScrollChangeListener(CustomWebView.OnScrollChangeListener onCustomScrollChangeListener) {
        getBinding().webView.setOnCustomScrollChangeListener(onCustomScrollChangeListener);
    }

    public void setUniqueIdentification(int uniqueIdentification) {
        this.mUniqueIdentification = uniqueIdentification;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

}
