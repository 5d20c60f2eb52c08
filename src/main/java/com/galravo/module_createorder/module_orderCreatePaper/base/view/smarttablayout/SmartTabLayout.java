/*
 * Builds one tab per adapter page inside a horizontal LinearLayout, wires each tab's click to the
 * ViewPager, and listens for page changes. Scroll callbacks update selectedPosition and
 * selectionOffset, which dispatchDraw reads to slide the indicator between neighbouring tabs.
 * Selecting a page marks its tab as selected and scrolls that tab to the centre. setViewPager must
 * be called after the pager has its adapter; otherwise no tabs are built.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.view.smarttablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galravo.app.R;

/**
 * 可横向滚动的页签栏：每页一个页签（取 ViewPager 的页标题），选中页签下画一条指示线，
 * 点击页签切换页面。页签布局可由 stl_customTabTextLayoutId / stl_customTabTextViewId 指定。
 */
public class SmartTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's only direct child. It holds the tabs in page order, so a child's index
     * equals its page index.
     */
    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int customTabLayoutId;
    private final int customTabTextViewId;
    /**
     * The page whose tab the indicator starts from; selectionOffset is how far, from 0 to 1, the
     * indicator has moved toward the next tab.
     */
    private int selectedPosition;
    private float selectionOffset;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least the view's width when all the tabs
        // together are narrower.
        setFillViewport(true);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartTabLayout);
        // A value of 0 means the attribute was not set, and createTab then falls back to a plain
        // TextView.
        customTabLayoutId = a.getResourceId(R.styleable.SmartTabLayout_stl_customTabTextLayoutId, 0);
        customTabTextViewId = a.getResourceId(R.styleable.SmartTabLayout_stl_customTabTextViewId, 0);
        a.recycle();
        // The indicator is 3dp tall, for example 9 pixels at density 3.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        indicatorPaint.setColor(0xFF057DFF);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 指示线颜色（取第一个）
     */
    public void setSelectedIndicatorColors(int... colors) {
        if (colors != null && colors.length > 0) {
            indicatorPaint.setColor(colors[0]);
            invalidate();
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared, so calling this again rebuilds the strip for the new pager.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = createTab();
            // If a custom text view id is set, the title goes into that child of the inflated
            // layout. Otherwise the tab itself is cast to TextView, so a custom layout used
            // without a text view id must have a TextView as its root.
            TextView text = customTabTextViewId != 0 ? tab.findViewById(customTabTextViewId) : (TextView) tab;
            text.setText(adapter.getPageTitle(i));
            // position is captured on each loop pass, so each tab opens its own page.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While the user drags, position is the page on the left and positionOffset is how
                // far the next page has moved in, so the indicator follows the finger.
                selectedPosition = position;
                selectionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Once a page is chosen, the selection is settled and the offset reset to zero.
                select(position);
            }
        });
        // Applies the pager's current page to the new tabs straight away.
        select(viewPager.getCurrentItem());
    }

    private View createTab() {
        if (customTabLayoutId != 0) {
            return LayoutInflater.from(getContext()).inflate(customTabLayoutId, tabStrip, false);
        }
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return tab;
    }

    private void select(int position) {
        selectedPosition = position;
        selectionOffset = 0;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // setSelected lets selector drawables and colour state lists on each tab show which
            // one is chosen.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Scrolls to centre the tab. A 200-wide tab at left 500 in a 1000-wide view scrolls to
            // 500 - 400 = 100. HorizontalScrollView clamps targets that fall outside its scroll
            // range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The indicator is drawn after the children, so it lies over them along the bottom edge.
        View tab = tabStrip.getChildAt(selectedPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabStrip.getChildAt(selectedPosition + 1);
        if (next != null && selectionOffset > 0) {
            // A linear blend: with left 0, next left 200 and offset 0.25, left becomes 50. The
            // right edge moves the same way, so the width changes smoothly between tabs of
            // different widths.
            left += (next.getLeft() - left) * selectionOffset;
            right += (next.getRight() - right) * selectionOffset;
        }
        // The bar covers the bottom indicatorHeight pixels of the view.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
