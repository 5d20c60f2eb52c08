/*
 * Displays a stream of NV21 video frames on a SurfaceView. Producers call addData, which queues a
 * frame only when the queue is empty and drops or clears frames while one waits or when the user
 * id changes. A DrawThread takes queued frames, converts them through NV21ToBitmap, turns local
 * frames, halves them, center-crops them to the view's aspect ratio and draws them. The surface
 * callback switches drawing on and off, and detaching from the window interrupts and replaces the
 * thread. A registered listener receives the full-size bitmap at most once per
 * FRAME_CALLBACK_INTERVAL milliseconds.
 */
package com.galravo.rtc2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galravo.base.log.CLog;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 自定义surface view
 */
public class SurfaceViewTemplate extends SurfaceView {

    private SurfaceHolder mSurfaceHolder;
    private Context mContext;
    private DrawThread mThread = null;
    private LinkedBlockingQueue<SurfaceViewData> linkedBlockingQueue;
    private NV21ToBitmap mNV21ToBitmap;
    private IFrameBitmapListener mFrameBitmapListener;
    /**
     * Minimum gap in milliseconds between listener callbacks; because lastFrameCallbackTimestamp
     * starts at 0, the first drawn frame always triggers one.
     */
    private static long FRAME_CALLBACK_INTERVAL = 1000L;
    private long lastFrameCallbackTimestamp = 0;
    /**
     * Starts empty, so the first frame from any non-empty user id is flagged as a first frame.
     */
    private String mCurrentUserId = "";//当前用户id

    public SurfaceViewTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
        linkedBlockingQueue = new LinkedBlockingQueue<>();
        mContext = context;
        mNV21ToBitmap = new NV21ToBitmap(context);
        initView();
    }

    private byte[] I420ToNV21(byte[] I420, int width, int height) {
        // Same plane reordering as in NV21ToBitmap, but the output is exactly as long as the
        // input.
        byte[] NV21 = new byte[I420.length];
        int i, j;
        int Y = width * height;
        int U = Y * 5 / 4;

        // Y
        System.arraycopy(I420, 0, NV21, 0, Y);
        // U V
        for (i = 0; i < Y / 4; i++) {

            j = Y + i * 2;

            NV21[j] = I420[U + i];
            NV21[j + 1] = I420[i + Y];
        }
        return NV21;
    }

    private void initView() {
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(callback);
        mThread = new DrawThread(mSurfaceHolder);
    }

    private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The thread is started once while the view is attached; when the surface is recreated
            // later, drawing simply resumes.
            mThread.setDrawingStatus(true);
            if (!mThread.isRunning()) {
                mThread.start();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mThread.setDrawingStatus(false);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The draw thread ends with the view; a new one starts when the surface is created again.
        mThread.interrupt();
        // A Thread object can be started only once, so a fresh DrawThread is needed for the next
        // surfaceCreated to start.
        mThread = new DrawThread(mSurfaceHolder);
    }

    /**
     * 绘制线程
     */
    public class DrawThread extends Thread {
        private SurfaceHolder mHolder;
        private Paint mPaint;
        /**
         * Both flags are written on one thread and read on another, and volatile makes each update
         * visible to the other thread.
         */
        private volatile boolean isDrawing = false;
        private volatile boolean isRunning = false;

        public DrawThread(SurfaceHolder holder) {
            mHolder = holder;
            mPaint = new Paint();
        }

        @Override
        public void run() {
            isRunning = true;
            // When drawing is off or the queue is empty, the loop spins without blocking until
            // interrupted; take runs only once a frame is present.
            while (!isInterrupted()) {
                if (isDrawing && !linkedBlockingQueue.isEmpty()) {
                    try {
                        System.currentTimeMillis();
                        SurfaceViewData viewData = linkedBlockingQueue.take();
                        System.currentTimeMillis();

                        if (viewData.getData() == null) {
                            continue;
                        }

                        // Frames flagged by addData after a user id change are discarded without
                        // being drawn.
                        if (viewData.isFirstFrame()) {
                            continue;
                        }

                        Bitmap bitmap = mNV21ToBitmap.nv21ToBitmap(viewData.getData(), viewData.getWidth(), viewData.getHeight());
                        if (viewData.isLocal()) {
                            // Scaling by (1, -1) and then by (-1, 1) flips the local frame
                            // vertically and then horizontally, which together turn it by 180
                            // degrees.
                            Matrix m = new Matrix();
                            m.setScale(1, -1);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                            m.setScale(-1, 1);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                        }

                        System.currentTimeMillis();

                        if (bitmap == null) {
                            continue;
                        }
                        // Halving happens after the turn, so a 640x480 frame becomes 320x240.
                        Bitmap scaledBitmap = scaleBitmap(bitmap, 0.5f);
                        if (scaledBitmap == null) {
                            continue;
                        }

                        int cw = getWidth();
                        int ch = getHeight();
                        int iw = scaledBitmap.getWidth();
                        int ih = scaledBitmap.getHeight();
                        viewData.getRotation();

                        Canvas c = null;

                        // 绘制对象锁
                        synchronized (mHolder) {
                            try {
                                c = mHolder.lockCanvas();

                                Rect dsrc = new Rect(0, 0, cw, ch);

                                Rect srcL = null;

                                // Chooses a source rectangle that center-crops the image to the
                                // view's aspect ratio using integer math. For a 1080x1920 view and
                                // a 320x240 image, 320*1920/240 = 2560 > 1080, so the kept width
                                // is 1080*240/1920 = 135, the margin is (320-135)/2 = 92, and srcL
                                // is (92, 0, 228, 240).
                                if (iw * ch / ih > cw) {
                                    srcL = new Rect((iw - cw * ih / ch) / 2, 0, iw - (iw - cw * ih / ch) / 2, ih);
                                } else if (ih * cw / iw > ch) {
                                    srcL = new Rect(0, (ih - iw * ch / cw) / 2, iw, ih - (ih - iw * ch / cw) / 2);
                                } else {
                                    // Same ratio within integer rounding, so the whole image is
                                    // stretched to the view.
                                    srcL = new Rect(0, 0, iw, ih);
                                }

                                c.drawBitmap(scaledBitmap, srcL, dsrc, mPaint);

                                // The listener gets the full-size turned bitmap, not the halved
                                // one, and it is called on the draw thread while mHolder is
                                // locked.
                                if (mFrameBitmapListener != null && System.currentTimeMillis() - lastFrameCallbackTimestamp >= FRAME_CALLBACK_INTERVAL) {
                                    lastFrameCallbackTimestamp = System.currentTimeMillis();
                                    mFrameBitmapListener.onBitmapCallback(bitmap);
                                }
                            } catch (Exception ex) {
                                // Any drawing failure, including a null canvas from lockCanvas, is
                                // printed and the frame is skipped; the finally block posts only a
                                // canvas that was actually locked.
                                ex.printStackTrace();
                            } finally {
                                if (c != null) {
                                    //通知系统绘图结束
                                    mHolder.unlockCanvasAndPost(c);
                                }
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt during take ends the thread; at other points the loop
                        // condition sees the interrupt flag instead.
                        break;
                    }
                }
            }
        }

        public boolean isRunning() {
            return isRunning;
        }

        public void setDrawingStatus(boolean statu) {
            isDrawing = statu;
        }
    }

    private Bitmap scaleBitmap(Bitmap origin, float ratio) {
        if (origin == null) {
            return null;
        }
        // A ratio of 1 or more returns the original bitmap; on failure the result is null, which
        // run treats as a skipped frame.
        if (ratio >= 1) {
            return origin;
        }

        Bitmap newBM = null;
        try {
            int width = origin.getWidth();
            int height = origin.getHeight();
            Matrix matrix = new Matrix();
            matrix.preScale(ratio, ratio);
            newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newBM;
    }

    /**
     * userId must be non-null because equals is called on it. With current user "a", a frame from
     * "b" is flagged; if a frame is still queued, the queue is cleared and this frame is dropped
     * without switching user. The next "b" frame then finds the queue empty, becomes current and
     * is queued, still flagged, so drawing resumes with the frame after it.
     */
    public void addData(String userId, SurfaceViewData data) {
        if (!userId.equals(mCurrentUserId)) {
            CLog.e("视频首帧");
            data.setFirstFrame(true);
        }

        if (linkedBlockingQueue.isEmpty()) {
            mCurrentUserId = userId;
            linkedBlockingQueue.add(data);
        } else {
            if (!userId.equals(mCurrentUserId)) {
                linkedBlockingQueue.clear();
            }
        }
    }

    public void setListener(IFrameBitmapListener frameBack) {
        mFrameBitmapListener = frameBack;
    }

    public interface IFrameBitmapListener {
        void onBitmapCallback(Bitmap bitmap);
    }
}
