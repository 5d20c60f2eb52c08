/*
 * Grid view that replaces the parent's height limit with a nearly unbounded AT_MOST bound, so it
 * measures tall enough for all its rows.
 */
package com.galravo.module_createorder.module_orderCreatePaper.newOrder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重新定义高度；可以改变大小
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置的高度为最大的高度
        int heightMeasureSpecNew = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Shifting by two keeps the size inside the 30 bits a MeasureSpec leaves beside its two
        // mode bits.
        super.onMeasure(widthMeasureSpec, heightMeasureSpecNew);
    }
}
