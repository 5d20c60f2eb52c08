/*
 * Custom view that draws a rounded bar inside its padding. A full-width track is drawn in the
 * unreached color, then the reached part is drawn over it, sized as the progress share of the
 * track. setProgress clamps to 0-100, and each setter calls invalidate so onDraw repaints using
 * the one shared Paint and RectF.
 */
package com.galravo.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.galravo.base.util.StScreenUtil;

/**
 * 水平进度条：圆角底条（未完成颜色）上画已完成部分（完成颜色），进度0-100
 */
public class HorizontalProgressBar extends View {

    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    @ColorInt
    private int mReachedBarColor = Color.parseColor("#00D7B3");
    @ColorInt
    private int mUnreachedBarColor = Color.parseColor("#F2F2F2");
    private int mProgress = 0;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width always comes straight from the spec size, so under UNSPECIFIED it may be 0 and
        // then nothing is drawn.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // wrap_content：默认高度4dp
            height = StScreenUtil.dp2px(4) + getPaddingTop() + getPaddingBottom();
            // AT_MOST caps the 4dp-plus-padding default; for example, a 12px default with a 10px
            // limit measures 10px.
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // If padding leaves no room in either direction, neither bar is drawn.
        if (right <= left || bottom <= top) {
            return;
        }
        // Half the bar height makes both ends full semicircles.
        float radius = (bottom - top) / 2f;
        mPaint.setColor(mUnreachedBarColor);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mProgress > 0) {
            // The float width is multiplied by the int progress, then divided by MAX. For example,
            // left 0, right 200 and progress 30 give 60.
            float reachedRight = left + (right - left) * mProgress / MAX;
            mPaint.setColor(mReachedBarColor);
            // The reached part is at least one bar-height wide so that small progress still shows
            // a round cap. For example, with height 8 and width 200, progress 1 computes 2 but is
            // drawn out to 8.
            mRect.set(left, top, Math.max(reachedRight, left + radius * 2), bottom);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }

    /**
     * 设置进度，超出0-100的值按边界处理
     */
    public void setProgress(int progress) {
        // Out-of-range input is clamped, e.g. -5 becomes 0 and 150 becomes 100.
        mProgress = Math.max(0, Math.min(progress, MAX));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setmReachedBarColor(@ColorInt int reachedBarColor) {
        mReachedBarColor = reachedBarColor;
        invalidate();
    }

    public void setmUnreachedBarColor(@ColorInt int unreachedBarColor) {
        mUnreachedBarColor = unreachedBarColor;
        invalidate();
    }
}
