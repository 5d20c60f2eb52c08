// Stand-in for the BJCA AnySign SDK (cn.org.bjca.anysign), which is not served on Maven Central.
package cn.org.bjca.anysign.android.api.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/** Finger drawing area of the signing dialogs: strokes in one pen colour and width. */
class SignaturePadView extends View {
    private static final int MARGIN = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF inkBounds = new RectF();
    private boolean hasInk;

    SignaturePadView(Context context, int penColor, float penSize) {
        super(context);
        paint.setColor(penColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(penSize, 1f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    boolean hasInk() {
        return hasInk;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                // a dot for a tap without movement
                path.lineTo(x + 0.1f, y + 0.1f);
                addInk(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    addInk(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                path.lineTo(x, y);
                addInk(x, y);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void addInk(float x, float y) {
        if (!hasInk) {
            inkBounds.set(x, y, x, y);
            hasInk = true;
        } else {
            inkBounds.union(x, y);
        }
    }

    /** The strokes on a transparent bitmap cut to the inked area (plus pen width), or null. */
    Bitmap getSignatureBitmap() {
        if (!hasInk) {
            return null;
        }
        float pad = paint.getStrokeWidth() / 2 + MARGIN;
        int left = (int) Math.max(0, Math.floor(inkBounds.left - pad));
        int top = (int) Math.max(0, Math.floor(inkBounds.top - pad));
        int right = (int) Math.ceil(inkBounds.right + pad);
        int bottom = (int) Math.ceil(inkBounds.bottom + pad);
        if (getWidth() > 0 && getHeight() > 0) {
            right = Math.min(right, getWidth());
            bottom = Math.min(bottom, getHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, right - left), Math.max(1, bottom - top), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-left, -top);
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
