/*
 * Shows a sequence of H5 pages using only two web view layouts: one on screen, the next loading in
 * the background. viewList holds the two inflated layouts, with the current page at the head and
 * the preloaded one at the tail; modelList queues the URLs still to load. setData must run first
 * and loads the first two models. show(id) then either keeps the head or rotates it to the tail,
 * loading the next queued URL into it. remoteScroll drives the current page's scroll position by a
 * fraction, through a Scroller that computeScroll advances frame by frame.
 */
package com.galravo.module_base.util.h5preload;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.app.databinding.LayoutH5PreloadViewBinding;
import com.galravo.base.util.StNetUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.module_base.view.CustomWebView;

import java.util.LinkedList;
import java.util.List;

public class CustomH5PreLoadView extends FrameLayout {

    /**
     * Queue of pages not yet given to a layout; each rotation consumes one.
     */
    private final LinkedList<UrlModel> modelList = new LinkedList<>();
    /**
     * Always holds the two layouts added in init; rotation moves the head to the tail, so the head
     * is the visible page and the tail the preloaded one.
     */
    private final LinkedList<CustomPreLoadLayout> viewList = new LinkedList<>();

    /**
     * Real content height of the current page; show sets it to 0 until remoteScroll reads it
     * again.
     */
    private int currentHeight = 0;
    private Scroller mScroller;
    /**
     * Set by remoteEnd so that later remoteScroll calls are ignored until the next show.
     */
    private boolean remoteEnd = false;
    /**
     * Last percent handled, so a repeated value does not restart the scroll.
     */
    private float lastPercent;
    private int screenHeight;

    public CustomH5PreLoadView(@NonNull Context context) {
        this(context, null);
    }

    public CustomH5PreLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomH5PreLoadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private View getCurrentView() {
        CustomWebView webView = getCurrentWebView();
        if (webView != null) {
            return webView.getView();
        }
        return null;
    }

    private CustomWebView getCurrentWebView() {
        CustomPreLoadLayout layout = viewList.peek();
        if (layout != null && layout.getBinding() != null) {
            return layout.getBinding().webView;
        }
        return null;
    }

    private void init() {
        LayoutH5PreloadViewBinding binding = LayoutH5PreloadViewBinding.inflate(LayoutInflater.from(getContext()), this);
        viewList.add(binding.view1);
        viewList.add(binding.view2);

        mScroller = new Scroller(getContext());

    }

    /**
     * An empty URL leaves the layout blank and marks it -1, the same value reset sets.
     */
    private void loadData(@Nullable CustomPreLoadLayout layout, @Nullable UrlModel urlModel) {
        if (layout == null || urlModel == null) {
            return;
        }
        if (TextUtils.isEmpty(urlModel.url)) {
            layout.setUniqueIdentification(-1);
        } else {
            layout.loadUrl(urlModel.url);
            layout.setUniqueIdentification(urlModel.identityNum);
        }
    }

    /**
     * Recycles the current layout: it is reset, given the next queued model if there is one, and
     * moved behind the other layout, which becomes the current one.
     */
    private void removeFirstToLast() {
        CustomPreLoadLayout layout = viewList.poll();
        if (layout == null) {
            return;
        }
        layout.reset();
        loadData(layout, modelList.poll());
        viewList.offer(layout);
    }

    private void scrollToTop() {
        View currentView = getCurrentView();
        if (currentView != null) {
            currentView.scrollTo(0, 0);
        }
    }

    /**
     * Shows the head layout, in its error state when there is no network, and hides the tail.
     */
    private void showFirst() {
        CustomPreLoadLayout webViewLayout = viewList.peek();
        if (webViewLayout != null) {
            webViewLayout.show();
            if (!StNetUtil.isNetworkAvailable(getContext())) {
                webViewLayout.showError();
            }
        }
        CustomPreLoadLayout second = viewList.peekLast();
        if (second != null) {
            second.hide();
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame moves the current web view to the scroller's position and asks for another
        // frame, until the scroll finishes.
        if (mScroller.computeScrollOffset()) {
            View currentView = getCurrentView();
            if (currentView != null) {
                currentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
                currentView.invalidate();
            }
            invalidate();
        }
    }

    public boolean isCurrentViewNotFullScreen() {
        CustomWebView webView = getCurrentWebView();
        // Also true when there is no current web view, so a missing page counts as fitting the
        // screen.
        return webView == null || webView.getRealHeight() <= StScreenUtil.getScreenHeight(getContext());
    }

    public void refreshSignatureShowH5() {
        CustomPreLoadLayout currentLayout = viewList.peek();
        CustomPreLoadLayout lastLayout = viewList.peekLast();

        if (currentLayout != null) {
            currentLayout.refresh();
        }
        if (lastLayout != null) {
            lastLayout.refresh();
        }
    }

    /**
     * Destroys both layouts; the head and the tail are the only two in viewList.
     */
    public void release() {
        CustomPreLoadLayout currentLayout = viewList.peek();
        CustomPreLoadLayout lastLayout = viewList.peekLast();

        if (currentLayout != null) {
            currentLayout.destroy();
        }
        if (lastLayout != null) {
            lastLayout.destroy();
        }
    }

    public void remoteEnd() {
        this.remoteEnd = true;
    }

    /**
     * 按进度滚动当前页面
     *
     * @param percent 0 - 1
     */
    public void remoteScroll(float percent) {
        if (remoteEnd) {
            return;
        }
        CustomWebView currentWebView = getCurrentWebView();

        // The height is read again while it does not exceed the screen, since the page may still
        // be growing as it loads; once it is taller, it is kept until show resets it.
        if (currentHeight == 0 || currentHeight <= screenHeight) {
            if (currentWebView != null) {
                currentHeight = currentWebView.getRealHeight();
            }
        }

        if (screenHeight <= 0) {
            screenHeight = StScreenUtil.getScreenHeight(getContext());
        }

        // A page no taller than the screen has nothing to scroll.
        if (currentHeight <= screenHeight) {
            return;
        }

        if (currentWebView == null) {
            return;
        }

        View currentView = currentWebView.getView();
        if (currentView == null) {
            return;
        }

        if (lastPercent == percent) {
            return;
        }
        lastPercent = percent;

        int currentScrollY = currentView.getScrollY();

        // Target offset as a share of the scrollable range. For example, height 3000, screen 2000
        // and percent 0.5 give 500; from scrollY 200 the scroller then moves by 300.
        int modelLength = (int) ((currentHeight - screenHeight) * percent);

        int direction = modelLength - currentScrollY;

        // Uses the Scroller's default duration; computeScroll applies each step.
        mScroller.startScroll(0, currentScrollY, 0, direction);
        invalidate();
    }

    public void setCanScroll(boolean enable) {
        CustomPreLoadLayout currentLayout = viewList.peek();
        CustomPreLoadLayout lastLayout = viewList.peekLast();

        if (currentLayout != null) {
            currentLayout.setCanScroll(enable);
        }
        if (lastLayout != null) {
            lastLayout.setCanScroll(enable);
        }

    }

    /**
     * Layouts are reset before loading, so no previous page or id survives; the head gets the
     * first model and the tail the second. With fewer models, the unused layouts keep id -1.
     */
    public void setData(List<UrlModel> modelList) {
        this.modelList.clear();
        if (modelList != null) {
            this.modelList.addAll(modelList);
        }

        for (CustomPreLoadLayout layout : viewList) {
            layout.reset();
        }

        // 显示两个，首个、最后一个
        loadData(viewList.peek(), this.modelList.poll());// hint
        loadData(viewList.peekLast(), this.modelList.poll());// preload
    }

    /**
     * 切换显示视图
     *
     * @param uniqueIdentification 唯一标志
     * @return 当前展示的view
     */
    public CustomPreLoadLayout show(int uniqueIdentification) {
        // Per-page scroll state is cleared so remoteScroll starts fresh for the page being shown.
        lastPercent = 0f;
        remoteEnd = false;

        currentHeight = 0;

        CustomPreLoadLayout currentViewItem = viewList.peek();
        CustomPreLoadLayout lastViewItem = viewList.peekLast();

        if (currentViewItem != null) {
            int identificationA = currentViewItem.getUniqueIdentification();
            if (identificationA == uniqueIdentification) {
                showFirst();
                return currentViewItem;
            }
            // The head did not match, so it is recycled with the next queued URL and the old tail
            // becomes the head. For example, with head id 1 and tail id 2, show(2) rotates here
            // and then matches the former tail below.
            removeFirstToLast();
        }

        // lastViewItem was read before the rotation, so it is now the head; showFirst shows it and
        // hides the recycled layout.
        if (lastViewItem != null) {
            int identificationB = lastViewItem.getUniqueIdentification();
            if (identificationB == uniqueIdentification) {
                if (currentViewItem != null) {
                    showFirst();
                } else {
                    lastViewItem.show();
                }
                return lastViewItem;
            }
        }

        // Neither layout matched, yet the head has already been recycled.
        return null;
    }

    /**
     * 隐藏视图<p>
     * 注意：只隐藏当前视图，将滚动位置重置为0即可
     */
    public void hide() {
        // Visibility is left unchanged.
        scrollToTop();
    }
}
