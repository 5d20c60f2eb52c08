/*
 * Draws a vertical list of strings as a wheel whose middle row is the selection, with the scroll
 * position kept in pixels in offset. Dragging moves offset directly, and a fling or a short snap
 * then runs on an OverScroller. On each frame, computeScroll copies the scroller position into
 * offset, and when the scroller stops it snaps to the nearest row through select. setCurrentItem
 * silently sets selectedIndex and offset together, while select wraps it and notifies the
 * listener. Row height comes from the centre paint's font metrics.
 */
package com.galravo.stpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.galravo.stpickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：一列文字，中间一行为选中项。拖动、快速滑动后停在最近的一行；点按某一行即选中该行；
 * 无触摸的点击（performClick）选中下一行，到底后回到第一行。
 */
public class WheelView extends View {

    /**
     * 分割线：FULL 横贯整列，WRAP 只与选中文字同宽
     */
    public enum DividerType {
        FULL, WRAP
    }

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private List<String> items = new ArrayList<>();
    private int visibleCount = 5;
    private float lineSpacingMultiplier = 1.6f;
    private boolean alphaGradient;
    private DividerType dividerType = DividerType.FULL;

    /* 第i项居中时 offset == i * itemHeight */
    private float offset;
    private int selectedIndex;
    private OnItemSelectedListener listener;

    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private boolean dragged;
    private boolean settling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintDivider.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        setTextSize(18);
        setTextColorCenter(0xFF2A2A2A);
        setTextColorOut(0xFFA8A8A8);
        setDividerColor(0xFFD5D5D5);
        setClickable(true);
    }

    /**
     * 设置数据；选中项保持在范围内
     */
    public void setAdapter(List<?> data) {
        // Each element is stored as String.valueOf of itself, and a null list gives an empty
        // wheel.
        items = new ArrayList<>();
        if (data != null) {
            for (Object o : data) {
                items.add(String.valueOf(o));
            }
        }
        // Keeps the previous index if it still fits and otherwise moves to the last item; the
        // listener is not told.
        setCurrentItem(Math.min(selectedIndex, Math.max(0, items.size() - 1)));
        requestLayout();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        settling = false;
        // Clamps into range, so index 7 on 5 items gives 4; an empty list forces 0.
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        offset = selectedIndex * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * @param size 文字大小，单位dp
     */
    public void setTextSize(float size) {
        // Converts dp to px by display density, so 18 at density 3 gives 54 px.
        float px = size * getResources().getDisplayMetrics().density;
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type == null ? DividerType.FULL : type;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
        }
    }

    /**
     * 可见行数，取奇数，使选中项居中
     */
    public void setItemsVisibleCount(int count) {
        if (count > 0) {
            // An even count is raised by one, so 4 becomes 5; zero or negative counts are ignored.
            visibleCount = count % 2 == 0 ? count + 1 : count;
            requestLayout();
        }
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full text height, which is then
        // scaled by the spacing multiplier.
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private float maxOffset() {
        return Math.max(0, items.size() - 1) * itemHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * visibleCount);
        float textWidth = 0;
        for (String item : items) {
            textWidth = Math.max(textWidth, paintCenter.measureText(item));
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        // Row height may have changed with text size or spacing, so offset is rebuilt from
        // selectedIndex to keep the selection in the middle.
        offset = selectedIndex * itemHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // 分割线
        float lineLeft = 0;
        float lineRight = getWidth();
        if (dividerType == DividerType.WRAP && !items.isEmpty()) {
            float w = paintCenter.measureText(items.get(selectedIndex)) + h / 2;
            lineLeft = centerX - w / 2;
            lineRight = centerX + w / 2;
        }
        // The two lines bracket the middle row, half a row above and below centre, and they are
        // drawn even when the list is empty.
        canvas.drawLine(lineLeft, centerY - h / 2, lineRight, centerY - h / 2, paintDivider);
        canvas.drawLine(lineLeft, centerY + h / 2, lineRight, centerY + h / 2, paintDivider);
        if (items.isEmpty() || h <= 0) {
            return;
        }
        // Draws only the rows that fall within the view, with the range rounded outward: offset
        // 300, centerY 250 and h 100 give rows 0 to 6, clamped to the list.
        int first = Math.max(0, (int) Math.floor((offset - centerY) / h));
        int last = Math.min(items.size() - 1, (int) Math.ceil((offset + centerY) / h));
        for (int i = first; i <= last; i++) {
            float y = centerY + i * h - offset;
            float distance = Math.abs(y - centerY);
            boolean center = distance < h / 2;
            Paint paint = center ? paintCenter : paintOuter;
            int alpha = 255;
            if (!center && alphaGradient) {
                // Fades linearly with distance from the middle down to a floor of 15%: a distance
                // of 100 with centerY 200 gives 127.
                alpha = (int) (255 * Math.max(0.15f, 1 - distance / centerY));
            }
            int baseAlpha = Color.alpha(paint.getColor());
            // The fade multiplies the colour's own alpha, and that alpha is restored after drawing
            // so the next row starts from the configured colour.
            paint.setAlpha(alpha * baseAlpha / 255);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the glyphs vertically
            // on y.
            canvas.drawText(items.get(i), centerX, y - (fm.ascent + fm.descent) / 2, paint);
            paint.setAlpha(baseAlpha);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = downY = event.getY();
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging starts only once the finger has moved more than touch slop from the
                // down point; smaller moves end as a tap.
                if (!dragged && Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    // Moving the finger up raises offset and brings later items to the middle, and
                    // offset stays between 0 and maxOffset.
                    offset = Math.max(0, Math.min(maxOffset(), offset + lastY - event.getY()));
                    invalidate();
                }
                // lastY follows every move, so the first drag step applies only the latest delta
                // and not the whole slop distance.
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float vy = velocityTracker.getYVelocity();
                    if (Math.abs(vy) > minFlingVelocity) {
                        // Velocity is negated because offset grows opposite to the finger's y; the
                        // fling is bounded by 0 and maxOffset, and computeScroll snaps to a row
                        // when it stops.
                        scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, 0, (int) maxOffset());
                        settling = true;
                        postInvalidateOnAnimation();
                    } else {
                        smoothScrollTo(Math.round(offset / itemHeight()));
                    }
                } else {
                    // 点按：选中被点的那一行
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    // The tap's distance from the middle, in rounded rows, shifts the selection:
                    // with height 500, row height 100 and y 420, round(1.7) gives 2 rows down.
                    smoothScrollTo(selectedIndex + rows);
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                smoothScrollTo(Math.round(offset / itemHeight()));
                recycleTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (!items.isEmpty()) {
            // Advances one row and wraps, so index 2 of 3 goes to 0; the listener is told through
            // select.
            select((selectedIndex + 1) % items.size());
        }
        return true;
    }

    private void smoothScrollTo(int index) {
        int target = Math.max(0, Math.min(index, items.size() - 1));
        // This is the pixel distance to the target row, truncated to int; zero means the row is
        // already in place, so it is selected at once.
        int dy = (int) (target * itemHeight() - offset);
        if (dy == 0) {
            select(target);
            return;
        }
        scroller.startScroll(0, (int) offset, 0, dy, 200);
        settling = true;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (!settling) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
            if (!scroller.isFinished()) {
                postInvalidateOnAnimation();
                return;
            }
        }
        settling = false;
        // When the scroll ends, rounds to the nearest row and sets offset exactly onto it through
        // setCurrentItem.
        select(Math.round(offset / itemHeight()));
    }

    private void select(int index) {
        int old = selectedIndex;
        setCurrentItem(index);
        // Notifies only on an actual index change, so snapping back to the same row stays silent.
        if (listener != null && old != selectedIndex) {
            listener.onItemSelected(selectedIndex);
        }
    }
}
