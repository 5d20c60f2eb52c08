/*
 * Text view whose look follows its selected state. Selected text is 18sp, bold and in the
 * configured main color; unselected text is 16sp, normal and gray. The style is applied in onDraw
 * after the superclass draws, so it tracks whatever setSelected last set.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galravo.ai.R;
import com.galravo.insurance.config.helper.ConfigDataHelper;

/**
 * @desc 改变选中时TextView的大小尺寸
 */

public class SizeTextView extends AppCompatTextView {
    private int defaultColor;
    /**
     * Read once from ConfigDataHelper when the view is constructed, so a later change to that
     * value does not reach an existing view.
     */
    private int mainTextColor = ConfigDataHelper.getInstance().getMainColor();

    public SizeTextView(Context context) {
        super(context);
        defaultColor = context.getResources().getColor(R.color.ST_COLOR_GRAY_A5A5A5);
    }

    public SizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        defaultColor = context.getResources().getColor(R.color.ST_COLOR_GRAY_A5A5A5);
    }

    public SizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultColor = context.getResources().getColor(R.color.ST_COLOR_GRAY_A5A5A5);
    }

    private void initSize() {
        if (isSelected()) {
            setTextSize(18);
            setTextColor(mainTextColor);
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else {
            setTextSize(16);
            setTextColor(defaultColor);
            setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The style is set after drawing, so a change made here appears on the next draw;
        // setTextColor and setTextSize request that redraw when they change a value.
        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures exactly as the superclass does, with no size adjustment here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
