/*
 * Encodes captured screen content to H.264. prepareCodec sets up a surface-input AVC encoder,
 * wraps its input surface in an EglRenderer and mirrors the MediaProjection into a virtual display
 * that draws onto the renderer's decode surface. On each renderer callback a pending screenshot is
 * read from GL and saved as JPEG, then encoder output is drained. handleOutputBuffer drops output
 * until a key frame appears, then passes everything on while requesting sync frames at most about
 * once per second. setVideoParams and setMediaProjection must be called before prepareCodec, since
 * the format and virtual display use them.
 */
package com.galravo.sdk.screen.codec;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.sdk.screen.opengl.EglRenderer;

import java.nio.ByteBuffer;

/**
 * @Description 视频编码
 */
public class VideoEncoder extends MediaEncoder {
    // 交互式刷新率
    private static final int FRAME_RATE = 15;
    // 关键帧间隔（秒）
    private static final int IFRAME_INTERVAL = 5;
    // 码率
    private static final int BITRATE = 1000 * 1000;
    // I帧间隔时间
    private static final int IFRAME_INTERVAL_TIME = 1000;
    // 视频编码的MIME
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    //是否发现了关键帧
    private boolean mSyncFrameFound = false;
    private MediaProjection mediaProjection;
    private volatile String mScreenImagePath;
    /**
     * Starting at 0 makes the first check after the initial key frame request a sync frame
     * immediately.
     */
    private long lastIframeTimeMillis = 0;
    private int mDpi;
    private int mWidth;
    private int mHeight;
    private EglRenderer eglRenderer;
    private VirtualDisplay virtualDisplay;
    /**
     * Set by the caller's thread and read in the renderer callback, hence volatile.
     */
    private volatile boolean isScreenShotStarted = false;

    public VideoEncoder(String name, IEncoderListener listener) {
        super(name, listener);
    }

    @Override
    protected boolean prepareCodec(@NonNull MediaEncoderEngine.Controller owner) {
        // Width and height come from setVideoParams; without that call they are 0.
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
        // Surface color format means frames arrive through createInputSurface, not input buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BITRATE);
        format.setInteger(MediaFormat.KEY_BITRATE_MODE,
                MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
        // The level key is only set from API 23 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel31);
        }
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        // 每5秒一个关键帧
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);
        try {
            mediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        } catch (Exception e) {
            listener.onEncoderEnd(MediaEncoderEngine.ENCODE_FAILURE_CODE, "视频编码器启动失败，为保证视频正常，请重新开始双录。");
            return false;
        }
        // MediaCodec requires createInputSurface after configure and before start.
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        Surface surface = mediaCodec.createInputSurface();
        eglRenderer = new EglRenderer(surface, mWidth, mHeight, FRAME_RATE);
        eglRenderer.addCallback(() -> {
            //允许截图
            if (isScreenShotStarted) {
                Bitmap screenBitmap = screenShot();
                StFileUtil.getInstance().saveBitmapToJPEGFile(screenBitmap, mScreenImagePath);
                // The flag is cleared after saving, so one setScreenImagePath call yields one
                // image.
                isScreenShotStarted = false;
            }
            drain(true, false);
        });
        mediaCodec.start();
        // Created after the codec starts; it renders into the renderer's decode surface, and the
        // renderer feeds the codec surface.
        virtualDisplay = mediaProjection.createVirtualDisplay("screen-codec", mWidth,
                mHeight, mDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                eglRenderer.getDecodeSurface(), null, null);
        return true;
    }

    @Override
    protected void signalEndOfStream() {
        // The renderer is stopped first so no frames are drawn after end of input, then the final
        // drain flushes remaining output.
        if (eglRenderer != null) {
            eglRenderer.stop();
        }
        mediaCodec.signalEndOfInputStream();
        drain(true, true);
    }

    @Override
    protected void releaseResources() {
        // Base resources are released first; stopping the projection ends the capture session.
        super.releaseResources();
        //ToDo 这里目前没有生成的bitmap释放
        virtualDisplay.release();
        mediaProjection.stop();
    }

    @Override
    protected void handleOutputBuffer(OutputBufferPool bufferPool, @NonNull OutputBuffer buffer) {
        if (!mSyncFrameFound) {
            boolean isSyncFrame = ((buffer.info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) == MediaCodec.BUFFER_FLAG_KEY_FRAME);
            if (isSyncFrame) {
                mSyncFrameFound = true;
                super.handleOutputBuffer(bufferPool, buffer);
            } else {
                // Output before the first key frame is discarded and a sync frame is requested, so
                // the first video sample written is a key frame.
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                mediaCodec.setParameters(params);
                bufferPool.recycle(buffer);
            }
        } else {
            // Example: if the last request was 1200 ms ago, 1200 > 1000, so another sync frame is
            // requested, which gives key frames about every second rather than every
            // IFRAME_INTERVAL seconds.
            if (System.currentTimeMillis() - lastIframeTimeMillis > IFRAME_INTERVAL_TIME) {
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                mediaCodec.setParameters(params);
                lastIframeTimeMillis = System.currentTimeMillis();
            }
            super.handleOutputBuffer(bufferPool, buffer);
        }
    }

    @Override
    protected void startRenderer() {
        // The renderer starts on a pool thread, so this call returns without waiting.
        StThreadPoolUtil.getInstance().execute(() -> {
            if (eglRenderer != null) {
                eglRenderer.start();
            }
        });
    }

    private Bitmap screenShot() {
        //获取bitmap
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        // 4 bytes per RGBA pixel; 720x1280 needs 3,686,400 bytes.
        ByteBuffer buf = ByteBuffer.allocateDirect(mWidth * mHeight * 4);
        GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        // copyPixelsFromBuffer reads from the buffer's position, so it is reset to 0.
        buf.rewind();
        bitmap.copyPixelsFromBuffer(buf);

        //垂直翻转
        Matrix matrix = new Matrix();
        // glReadPixels returns rows bottom-up, so the image is flipped vertically to be upright.
        matrix.setScale(1f, -1f);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    protected void setScreenImagePath(String imagePath) {
        // The path is written before the volatile flag, so a callback that sees the flag set also
        // sees this path.
        mScreenImagePath = imagePath;
        isScreenShotStarted = true;
    }

    public void setVideoParams(int width, int height, int dpi) {
        this.mWidth = width;
        this.mHeight = height;
        this.mDpi = dpi;
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }
}
