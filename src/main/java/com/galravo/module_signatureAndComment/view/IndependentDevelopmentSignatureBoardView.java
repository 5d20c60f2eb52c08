/*
 * Captures a signature the same way as the comment board: a Path drawn by a background DrawThread
 * onto a grey-filled offscreen bitmap, plus a short[] trace of x,y pairs in which the pair (-1,0)
 * closes a stroke. Unlike the comment board, it has no input gate and no timer. Each move also
 * widens a bounding box with a 10 px margin, clamped to the view. confirm sends the unscaled
 * bitmap, the box and the trace string through ISignCallback, or calls onProgress if nothing has
 * been signed since the last reset.
 */
package com.galravo.module_signatureAndComment.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galravo.app.R;
import com.galravo.base.util.StDeviceInfoUtil;

public class IndependentDevelopmentSignatureBoardView extends SurfaceView implements SurfaceHolder.Callback {
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private ISignCallback iSignCallback;
    private SurfaceHolder mSurfaceHolder;
    private int mWidth;
    private int mHeight;
    /**
     * Volatile because the draw thread loops on it while surfaceDestroyed clears it on another
     * thread.
     */
    private volatile boolean startDraw;
    /**
     * True between down and up; the draw thread redraws only while it is set.
     */
    private volatile boolean isSigning;
    private Canvas mCanvas;
    private Canvas bitmapCanvas;
    /**
     * Allocated in surfaceCreated at the view's size and passed to the callback without being
     * copied.
     */
    private Bitmap bitmap;
    private short[] mTrace;
    /**
     * Count of filled slots in mTrace.
     */
    int traceIndex = 0;

    public IndependentDevelopmentSignatureBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void addPoint(int x, int y) {
        // The limit keeps room for a final point plus the end marker, so the last marker ends at
        // slot 4095. Once the array is full, further points are dropped.
        if (traceIndex < (4096 - 4)) {
            mTrace[traceIndex++] = (short) (x);
            mTrace[traceIndex++] = (short) (y);
        }
    }

    private void addStrokeEnd() {
        if (traceIndex < (4096 - 2)) {
            mTrace[traceIndex++] = (short) -1;
            mTrace[traceIndex++] = (short) 0;
        }
    }

    /**
     * A new array replaces the old one, so arrays handed out by getData keep their contents.
     */
    private void clearTrace() {
        traceIndex = 0;
        mTrace = new short[4096];
    }

    private void initView() {
        mTrace = new short[4096];
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        isSigned = false;

        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);
    }

    private boolean mHasStartPoint;
    /**
     * Set by any down, even one outside the surface, and cleared only by reset.
     */
    private boolean isSigned;

    private void touchStart(int x, int y) {
        mHasStartPoint = true;
        addPoint(x, y);
    }

    private void touchMove(int x, int y) {
        addPoint(x, y);
    }

    private void touchUp(int x, int y) {
        mHasStartPoint = false;
        addPoint(x, y);
        addStrokeEnd();
    }

    /**
     * Returns the live array, which keeps changing until clearStrokeView replaces it.
     */
    public short[] getData() {
        return mTrace;
    }

    public void clearStrokeView() {
        resetEventFlags();
        clearTrace();
    }

    /**
     * Without a callback, nothing happens.
     */
    public void confirm() {
        if (iSignCallback != null) {
            if (isSigned) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < traceIndex; i++) {
                    if (i == 0) {
                        stringBuilder.append(mTrace[i]);
                    } else {
                        stringBuilder.append(",");
                        stringBuilder.append(mTrace[i]);
                    }
                }
                // The box is filled only by move events, so a signature made of taps alone still
                // reports -1 for all four corners.
                iSignCallback.onSuccess(bitmap, leftTopX, leftTopY, rightDownX, rightDownY, stringBuilder.toString());
            } else {
                iSignCallback.onProgress();
            }
        }
    }

    /**
     * There is no input gate here, and the method always returns true so the view keeps the whole
     * gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                synchronized (mPath) {
                    mPath.moveTo(x, y);
                }
                isSigning = true;
                isSigned = true;
                if (x >= 0 && x <= mWidth && y >= 0 && y <= mHeight) {
                    touchStart(x, y);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // The box is updated before the bounds check, so moves outside the surface widen
                // it too, up to the clamp at the view's edges.
                updateAreaPoint(x, y);
                synchronized (mPath) {
                    mPath.lineTo(x, y);
                }
                // Leaving the surface closes the stroke once; a point after re-entering starts a
                // new stroke.
                if (x < 0 || x >= mWidth || y < 0 || y >= mHeight) {
                    //如果滑出界面则默认当前已经是抬起触摸
                    if (mHasStartPoint) {
                        touchUp(x, y);
                    }
                } else if (mHasStartPoint) {
                    touchMove(x, y);
                } else {
                    touchStart(x, y);
                }
                break;

            case MotionEvent.ACTION_UP:
                isSigning = false;
                if (mHasStartPoint) {
                    touchUp(x, y);
                }
                break;

            // A cancelled gesture closes any open stroke.
            case MotionEvent.ACTION_CANCEL:
                if (mHasStartPoint) {
                    touchUp(x, y);
                }
                break;
        }

        return true;
    }

    public void setCallback(ISignCallback signCallback) {
        iSignCallback = signCallback;
    }

    public void reset() {
        clearStrokeView();
        // Cleared so that confirm reports onProgress until the next down.
        isSigned = false;
        Canvas canvas = null;
        try {
            canvas = mSurfaceHolder.lockCanvas(null);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            mPath.reset();
            bitmapCanvas.drawPath(mPath, mPaint);
            // -1 marks the box as empty, so the next move seeds it again.
            leftTopX = -1;
            leftTopY = -1;
            rightDownX = -1;
            rightDownY = -1;
            canvas.drawBitmap(bitmap, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null)
                mSurfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        startDraw = true;
        // Sized from the view once the surface exists; reset and draw need it.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        new DrawThread().start();

        setZOrderOnTop(true);
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        startDraw = false;
        reset();
        mSurfaceHolder = null;
    }

    private class DrawThread extends Thread {
        public void run() {
            // Spins without sleeping while the surface lives and draws only during a stroke.
            while (startDraw) {
                if (isSigning) {
                    draw();
                }
            }
        }

        private void draw() {
            // Copied to a local so that the same holder is locked and unlocked even if the field
            // is nulled.
            SurfaceHolder holder = mSurfaceHolder;
            mCanvas = null;
            try {
                // 获得Cnavas对象
                mCanvas = holder.lockCanvas();
                mWidth = mCanvas.getWidth();
                mHeight = mCanvas.getHeight();
                mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                mPaint.setStrokeWidth(StDeviceInfoUtil.px2dip(getContext(), 60));
                mPaint.setColor(Color.BLACK);
                // The grey fill is painted only here, so after reset the bitmap stays transparent
                // until the next stroke is drawn.
                backgroundPaint.setColor(getResources().getColor(R.color.color_signboard_light_grey));
                backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                bitmapCanvas.drawRect(0, 0, mWidth, mHeight, backgroundPaint);
                // Shares the path's lock with onTouchEvent so a frame never draws a path being
                // changed.
                synchronized (mPath) {
                    bitmapCanvas.drawPath(mPath, mPaint);
                }
                mCanvas.drawBitmap(bitmap, 0, 0, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mCanvas != null)
                    holder.unlockCanvasAndPost(mCanvas);
            }
        }
    }

    public interface ISignCallback {
        void onSuccess(Bitmap bitmap, int leftTopX, int leftTopY, int rightDownX, int rightDownY, String points);

        void onProgress();

        void onError(String errStr);
    }

    private void resetEventFlags() {
        mHasStartPoint = false;
    }

    /**
     * -1 in a corner means no move has been seen since the last reset.
     */
    private int leftTopX = -1;
    private int leftTopY = -1;
    private int rightDownX = -1;
    private int rightDownY = -1;

    /**
     * The first point seeds both corners, and each point then pushes the box outward by 10 px. For
     * example, a first move at (50,80) gives (40,70) to (60,90). A next move at (5,200) sets the
     * left edge to max(-5,0)=0 and the bottom to min(210, height).
     */
    private void updateAreaPoint(int x, int y) {
        if (leftTopX == -1 && leftTopY == -1) {
            leftTopX = x;
            leftTopY = y;
        }
        if (rightDownX == -1 && rightDownY == -1) {
            rightDownX = x;
            rightDownY = y;
        }
        if (x - 10 < leftTopX) {
            leftTopX = Math.max(x - 10, 0);
        }
        if (y - 10 < leftTopY) {
            leftTopY = Math.max(y - 10, 0);
        }

        if (x + 10 > rightDownX) {
            rightDownX = Math.min(x + 10, getWidth());
        }
        if (y + 10 > rightDownY) {
            rightDownY = Math.min(y + 10, getHeight());
        }
    }
}
