/*
 * Captures handwritten strokes for a comment. Each touch feeds a Path, which a background
 * DrawThread renders into an offscreen bitmap and copies to the surface. Each touch also feeds a
 * short[] trace of x,y pairs, in which the pair (-1,0) closes a stroke. Input is ignored until
 * startInput. Lifting the finger arms a timer whose listener submits the word, or nextWord submits
 * it at once. Both send the bitmap, scaled to widthAndHeight, and the trace string through
 * ICommentCallback and then call reset. The surface callbacks create the bitmap, start the thread
 * and stop it.
 */
package com.galravo.module_signatureAndComment.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StToastUtil;

public class IndependentDevelopmentCommentBoardView extends SurfaceView implements SurfaceHolder.Callback {
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    /**
     * Package-private so the timer listener can read it and submit without going through nextWord.
     */
    ICommentCallback iCommentCallback;
    private SurfaceHolder mSurfaceHolder;
    private int mWidth;
    private int mHeight;
    /**
     * Volatile because the draw thread loops on it while surfaceDestroyed clears it on another
     * thread.
     */
    private volatile boolean startDraw;
    private boolean isReadyToWrite;
    /**
     * True between down and up; the draw thread only redraws while it is set, so the last frame
     * stays on screen after a lift.
     */
    private volatile boolean isSigning;
    private Canvas mCanvas;
    private Canvas bitmapCanvas;
    /**
     * Allocated in surfaceCreated at the view's size; it is null until the surface exists.
     */
    Bitmap bitmap;
    short[] mTrace;
    /**
     * Count of filled slots; zero means nothing has been written, which nextWord treats as an
     * empty word.
     */
    int traceIndex = 0;
    private StTimerHelper mTimerHelper;
    /**
     * Side length of the square bitmap handed to the callback; it stays 0 until setWidthAndHeight
     * is called.
     */
    private int widthAndHeight;
    /**
     * Armed when the timer starts and read by the listener, so a submission only happens for a
     * countdown that was not cancelled.
     */
    boolean isCountdown;
    /**
     * True while a stroke is open in the trace, that is, after a start point and before its end
     * marker.
     */
    private boolean mHasStartPoint;

    public IndependentDevelopmentCommentBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void addPoint(int x, int y) {
        // The limit keeps room for one more point plus an end marker: at index 4091 the point
        // fills slots up to 4093 and the marker fills up to 4095. Once the array is full, further
        // points are dropped silently.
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
     * A fresh array is allocated instead of zeroing, so an array returned earlier by getData keeps
     * its contents.
     */
    private void clearTrace() {
        traceIndex = 0;
        mTrace = new short[4096];
    }

    /**
     * Scales to a widthAndHeight square whatever the aspect ratio; with widthAndHeight 200, a
     * 600x300 source gets scales 0.333 and 0.667 and comes out 200x200.
     */
    final Bitmap getScaledBitmap(Bitmap source) {
        final int width = source.getWidth();
        final int height = source.getHeight();
        int yourwidth = widthAndHeight;
        int yourheight = widthAndHeight;
        float scaleWidth = ((float) yourwidth) / width;
        float scaleHeight = ((float) yourheight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }

    private void initView() {
        mTrace = new short[4096];
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        // 抬笔一秒后自动提交当前的字
        IndependentDevelopmentCommentBoardView$1 timerListener = new IndependentDevelopmentCommentBoardView$1();
        // The listener reads this view's fields directly, so the back reference must be set before
        // the timer can run.
        timerListener.boardView = this;
        mTimerHelper = StTimerHelper.config(getContext()).setMaxTime(2).addListener(timerListener);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);
    }

    private void startTimer() {
        if (mTimerHelper != null) {
            isCountdown = true;
            mTimerHelper.start();
        }
    }


    /**
     * isCountdown is cleared only when the timer is still running.
     */
    private void stopTimer() {
        if (mTimerHelper != null && mTimerHelper.isRunning()) {
            isCountdown = false;
            mTimerHelper.cancel();
        }
    }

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
     * Returns the live array, which keeps changing until clearStrokeView swaps in a new one.
     */
    public short[] getData() {
        return mTrace;
    }

    public void clearStrokeView() {
        resetEventFlags();
        clearTrace();
    }

    /**
     * Without a callback, a non-empty word is neither submitted nor cleared.
     */
    public void nextWord() {
        if (traceIndex == 0) {
            StToastUtil.showShort(getContext(), "请您将确认信息输入完毕");
        } else {
            if (iCommentCallback != null) {
                // 手动提交后不再自动提交
                stopTimer();
                StringBuilder stringBuilder = new StringBuilder();
                // After one tap at (5,7), traceIndex is 6 and the string is "5,7,5,7,-1,0".
                for (int i = 0; i < traceIndex; i++) {
                    if (i == 0) {
                        stringBuilder.append(mTrace[i]);
                    } else {
                        stringBuilder.append(",");
                        stringBuilder.append(mTrace[i]);
                    }
                }
                iCommentCallback.onSuccess(getScaledBitmap(bitmap), stringBuilder.toString());
                reset();
            }
        }
    }

    /**
     * Always returns true so the view keeps the whole gesture; before startInput, events are
     * consumed and ignored. getAction is not masked, so multi-touch pointer actions match no case.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isReadyToWrite) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The path records every position, but the trace only records positions inside the
                // surface.
                synchronized (mPath) {
                    mPath.moveTo(x, y);
                }
                // A new touch during the wait cancels the pending automatic submission.
                stopTimer();
                isSigning = true;
                if (x >= 0 && x <= mWidth && y >= 0 && y <= mHeight) {
                    touchStart(x, y);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                synchronized (mPath) {
                    mPath.lineTo(x, y);
                }

                // Leaving the surface closes the stroke once. A point after re-entry starts a new
                // stroke.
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
                // Each lift restarts the countdown, so the word is submitted only after the pause
                // that follows the last stroke.
                startTimer();
                isSigning = false;
                if (mHasStartPoint) {
                    touchUp(x, y);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture closes any open stroke but does not start the timer.
                if (mHasStartPoint) {
                    touchUp(x, y);
                }
                break;
        }

        return true;
    }

    public void setCallback(ICommentCallback signCallback) {
        iCommentCallback = signCallback;
    }

    public void setWidthAndHeight(int widthAndHeight) {
        this.widthAndHeight = widthAndHeight;
    }

    public void reset() {
        // The trace is cleared before the try, so it empties even if drawing below throws, for
        // example when lockCanvas returns null before the surface exists.
        clearStrokeView();
        Canvas canvas = null;
        try {
            canvas = mSurfaceHolder.lockCanvas(null);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            mPath.reset();
            // Drawing the just-reset empty path adds nothing, so the bitmap stays blank.
            bitmapCanvas.drawPath(mPath, mPaint);
            canvas.drawBitmap(bitmap, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public void startInput() {
        isReadyToWrite = true;
    }

    /**
     * Disabling input also wipes the current strokes from the trace and the screen.
     */
    public void stopInput() {
        isReadyToWrite = false;

        reset();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        // Set before the thread starts so its loop does not exit on the first check.
        startDraw = true;
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        new DrawThread().start();

        // A translucent surface on top lets cleared pixels show the content beneath.
        setZOrderOnTop(true);
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
        mWidth = width;
        // These sizes drive the in-bounds checks in onTouchEvent.
        mHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        startDraw = false;
        // Runs before the holder is nulled because reset locks a canvas through it.
        reset();
        mSurfaceHolder = null;
    }

    private class DrawThread extends Thread {
        public void run() {
            // Spins without sleeping while the surface lives and draws only while a stroke is in
            // progress.
            while (startDraw) {
                if (isSigning) {
                    draw();
                }
            }
        }

        private void draw() {
            // Copied to a local so that the holder unlocked in finally is the same one that was
            // locked.
            SurfaceHolder holder = mSurfaceHolder;
            mCanvas = null;
            try {
                // 获得Cnavas对象
                mCanvas = holder.lockCanvas();
                mWidth = mCanvas.getWidth();
                mHeight = mCanvas.getHeight();
                mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // The whole path is redrawn into a cleared bitmap every frame, then the bitmap is
                // copied to the surface.
                bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(StDeviceInfoUtil.px2dip(getContext(), 90));
                mPaint.setColor(Color.BLACK);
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

    public interface ICommentCallback {
        void onSuccess(Bitmap bitmap, String points);

        void onError(String errStr);
    }

    /**
     * Closes the open stroke flag without writing an end marker.
     */
    private void resetEventFlags() {
        mHasStartPoint = false;
    }
}
