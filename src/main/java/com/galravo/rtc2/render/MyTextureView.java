/*
 * Draws I420 video frames onto a TextureView as bitmaps and can hand one bitmap per second to a
 * listener. In render, each frame passes a stop flag and then a size check whose flips are
 * reported to the listener. A last check skips conversion when the surface is not ready and no
 * bitmap is wanted. The surface callbacks set the availability flag that decides whether draw
 * runs. draw center-crops the bitmap to the view's aspect ratio.
 */
package com.galravo.rtc2.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.galravo.rtc2.NV21ToBitmap;
import com.tencent.trtc.TRTCCloudDef;

/**
 * TextureView 渲染器：把 TRTC 的自定义渲染帧（I420 字节数组）画到画布上，居中裁剪铺满；
 * 本地画面旋转 180 度。需要时每隔一段时间把整帧位图回调给监听者（用于人脸识别）。
 * SurfaceViewTemplate 的 TextureView 版本。
 */
public class MyTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * 两次位图回调的最小间隔（毫秒）
     */
    private static final long FRAME_CALLBACK_INTERVAL = 1000L;

    private final NV21ToBitmap mNV21ToBitmap;
    private final Paint mPaint = new Paint();
    private IFrameBitmapListener mFrameBitmapListener;
    /**
     * Time of the last bitmap handed out; its start value of 0 lets the first wanted frame qualify
     * at once.
     */
    private long lastFrameCallbackTimestamp = 0;
    private volatile boolean isAvailable = false;
    private volatile boolean isStopped = false;
    /**
     * Starts false, so a run of valid frames reports nothing and the first invalid one reports
     * true.
     */
    private boolean lastFrameInvalid = false;

    public MyTextureView(Context context) {
        this(context, null);
    }

    public MyTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNV21ToBitmap = new NV21ToBitmap(context);
        // 第一帧到来之前透出底色
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public void setListener(IFrameBitmapListener listener) {
        mFrameBitmapListener = listener;
    }

    /**
     * 渲染一帧。只处理 I420 字节数组帧；画面未就绪或已停止渲染时丢弃。
     */
    public void render(boolean isLocal, TRTCCloudDef.TRTCVideoFrame frame) {
        if (isStopped || frame == null) {
            return;
        }
        // I420 needs width * height * 3 / 2 bytes; a shorter frame cannot be drawn
        boolean invalid = frame.data == null || frame.width <= 0 || frame.height <= 0
                || frame.data.length < frame.width * frame.height * 3 / 2;
        // Reported before the drop, so the listener learns of each switch even though the invalid
        // frame is discarded.
        notifyFrameInvalid(invalid);
        if (invalid) {
            return;
        }
        // At 30 frames per second with a listener asking for bitmaps, about one frame in thirty
        // passes, since the timestamp is refreshed only when a bitmap is delivered.
        boolean needBitmap = mFrameBitmapListener != null && mFrameBitmapListener.needBitmap()
                && System.currentTimeMillis() - lastFrameCallbackTimestamp >= FRAME_CALLBACK_INTERVAL;
        // Conversion is skipped entirely when nothing will use the bitmap.
        if (!isAvailable && !needBitmap) {
            return;
        }
        Bitmap bitmap;
        try {
            bitmap = mNV21ToBitmap.i420ToBitmap(frame.data, frame.width, frame.height);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (bitmap == null) {
            return;
        }
        if (isLocal) {
            // 本地画面旋转 180 度
            Matrix m = new Matrix();
            m.setScale(-1, -1);
            // The flipped copy replaces the bitmap for both drawing and the listener callback.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        if (isAvailable) {
            draw(bitmap);
        }
        if (needBitmap) {
            lastFrameCallbackTimestamp = System.currentTimeMillis();
            mFrameBitmapListener.onBitmapCallback(bitmap);
        }
    }

    /**
     * 帧有效/无效变化时通知一次
     */
    private void notifyFrameInvalid(boolean invalid) {
        if (invalid != lastFrameInvalid) {
            lastFrameInvalid = invalid;
            if (mFrameBitmapListener != null) {
                mFrameBitmapListener.onFrameInvalid(invalid);
            }
        }
    }

    private void draw(Bitmap bitmap) {
        Canvas c = null;
        try {
            // lockCanvas can return null while the surface is not usable; the frame is then
            // dropped and nothing is unlocked.
            c = lockCanvas();
            if (c == null) {
                return;
            }
            int cw = getWidth();
            int ch = getHeight();
            int iw = bitmap.getWidth();
            int ih = bitmap.getHeight();
            if (cw <= 0 || ch <= 0) {
                return;
            }
            Rect dst = new Rect(0, 0, cw, ch);
            Rect src;
            // 居中裁剪为画布的宽高比
            if (iw * ch / ih > cw) {
                src = new Rect((iw - cw * ih / ch) / 2, 0, iw - (iw - cw * ih / ch) / 2, ih);
            } else if (ih * cw / iw > ch) {
                src = new Rect(0, (ih - iw * ch / cw) / 2, iw, ih - (ih - iw * ch / cw) / 2);
            } else {
                src = new Rect(0, 0, iw, ih);
            }
            c.drawBitmap(bitmap, src, dst, mPaint);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                // Posted in finally so a failed draw still releases the canvas.
                unlockCanvasAndPost(c);
            }
        }
    }

    /**
     * 停止渲染，之后到达的帧全部丢弃
     */
    public void stopRender() {
        isStopped = true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        isAvailable = true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        isAvailable = false;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public interface IFrameBitmapListener {
        /**
         * 是否需要位图回调
         */
        boolean needBitmap();

        void onBitmapCallback(@Nullable Bitmap bitmap);

        /**
         * 收到的帧无法绘制（无数据或长度不足）为 true，恢复后为 false
         */
        void onFrameInvalid(boolean frameInvalid);
    }
}
