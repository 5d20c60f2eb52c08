/*
 * Draws a ring chart. onMeasure sets the outer radius from the measured width. onDraw paints one
 * filled sector per entry of mRateList, in list order and starting at startAngle, then covers the
 * middle with a white circle. The lists start as a 60/40 split from initData, and
 * setRatesAndColors replaces them and asks for a redraw. Rates are given as percentages and stored
 * as fractions of 1.
 */
package com.galravo.module_recording.module_finish.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galravo.ai.R;
import com.galravo.base.util.StDeviceInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class StPieView extends View {
    /**
     * Kept so that onDraw can resolve color resource ids and init can convert dp values.
     */
    private final Context mContext;

    //各片选的颜色集合
    private final List<Integer> mColorList = new ArrayList<>();
    //各片选的占比 0-1集合
    private final List<Float> mRateList = new ArrayList<>();
    //起始角度(顺时针:以水平向右为0度,顺时针方向增加)
    private int startAngle = 90;
    //中心点的半径
    private int centerPointRadius;
    //大圆的半径
    private float radius;

    private Paint mPaint;

    public StPieView(Context context) {
        this(context, null);
    }

    public StPieView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StPieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        init();
        // Fills the default 60/40 slices so the view can draw before setRatesAndColors is ever
        // called.
        initData();
    }

    /**
     * Sets centerPointRadius to 0 dp, so the pie's bounding box starts at the view's top-left
     * corner.
     */
    private void init() {
        //中心点的半径
        centerPointRadius = StDeviceInfoUtil.dip2px(mContext, 0);
        //文字大小
        float mTextSize = StDeviceInfoUtil.dip2px(mContext, 10);
        //画笔准备
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //画笔色
        mPaint.setColor(Color.RED);
        //画笔抗锯齿
        mPaint.setAntiAlias(true);
        //填充
        mPaint.setStyle(Paint.Style.FILL);
        //默认字体大小
        mPaint.setTextSize(mTextSize);
    }

    private void initData() {
        float[] rates = {60, 40};
        int[] colorSize = {R.color.ST_COLOR_RED_FF555B, R.color.ST_COLOR_BLUE_4C90FE};
        for (int i = 0; i < rates.length; i++) {
            // Dividing by 100 turns percentages into fractions; 60 becomes 0.6, which onDraw turns
            // into a 216° sweep.
            mRateList.add(rates[i] / 100);
            mColorList.add(colorSize[i]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //矩形:矩形左上角起始点, 矩形右下角终点
        RectF rectF = new RectF(centerPointRadius,
                centerPointRadius,
                radius * 2 + centerPointRadius,
                radius * 2 + centerPointRadius);
        // angle is an int, so each sweep is cut to whole degrees before it is added; three rates
        // of 33.3 give 119° each, leaving 3° unpainted.
        int angle = startAngle;
        for (int i = 0; i < mRateList.size(); i++) {
            mPaint.setStyle(Paint.Style.FILL);
            // mColorList holds color resource ids, which are resolved here, so callers of
            // setRatesAndColors must pass resource ids rather than ARGB values.
            mPaint.setColor(ContextCompat.getColor(mContext, mColorList.get(i)));
            //绘制扇形
            canvas.drawArc(rectF,
                    angle,
                    (int) (mRateList.get(i) * 360) - 0,
                    true,
                    mPaint);
            angle += (int) (mRateList.get(i) * 360);
        }

        mPaint.setColor(ContextCompat.getColor(mContext, R.color.ST_COLOR_WHITE_FFFFFF));
        mPaint.setStyle(Paint.Style.FILL);
        // The white circle shares the chart's center and has radius/1.3, so only an outer band of
        // about 23% of the radius stays colored.
        canvas.drawCircle(radius + centerPointRadius, radius + centerPointRadius, radius / 1.3f, mPaint);
    }

    /**
     * 测量
     *
     * @param widthMeasureSpec  x
     * @param heightMeasureSpec y
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the default measurement, radius becomes half the width spec size (integer
        // division, so 201 gives 100) minus centerPointRadius; the height spec is not consulted.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //测量尺寸
        radius = MeasureSpec.getSize(widthMeasureSpec) / 2 - centerPointRadius;
    }

    public void setRatesAndColors(int[] colors, float[] rates) {
        mColorList.clear();
        mRateList.clear();
        // The loop runs over colors.length, so rates needs at least as many entries as colors; any
        // extra rates are ignored.
        for (int i = 0; i < colors.length; i++) {
            mColorList.add(colors[i]);
            mRateList.add(rates[i] / 100);
        }
        // invalidate schedules onDraw so that the new slices replace the old ones on screen.
        invalidate();
    }
}
