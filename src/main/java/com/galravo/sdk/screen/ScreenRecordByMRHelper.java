/*
 * Records the screen to an MP4 with MediaRecorder and can grab still frames, both fed by mirror
 * virtual displays of one MediaProjection. startRecord works on a pool thread: it lazily builds
 * the ImageReader, configures and prepares the recorder, then creates one display onto the
 * recorder's surface and one onto the reader's surface before starting. Progress reaches the
 * listener through RecordScreenHandler on the main thread as 1 ready, 2 started, 3 saved and 4
 * failed, the last always with an empty message. setVideoParams and setMediaProjection must come
 * before startRecord, and screenShot needs the reader and display that startRecord creates.
 */
package com.galravo.sdk.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galravo.base.log.CLog;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.sdk.screen.listener.IRemoteScreenRecordListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class ScreenRecordByMRHelper {
    private static String TAG = "ScreenRecordByMRHelper";

    private String mVideoPath;
    private int mWidth;
    private int mHeight;
    private int mDpi;
    private boolean recordAudio;
    private IRemoteScreenRecordListener mRemoteScreenRecordListener;
    private RecordScreenHandler recordScreenHandler;
    private MediaRecorder mediaRecorder;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private VirtualDisplay imageVirtualDisplay;
    /**
     * volatile because startRecord sets it on a pool thread while stopRecord and isRecording read
     * it from the caller's thread.
     */
    private volatile boolean isRecording = false;
    /**
     * Set by initRecorder; startRecord checks it so the displays are created and the recorder is
     * started only after prepare succeeded.
     */
    private boolean recorderPrepared = false;
    /**
     * Created once, sized by the width and height in effect at the first startRecord, and holding
     * at most 2 frames; later size changes do not resize it.
     */
    private ImageReader mImageReader;

    private ScreenRecordByMRHelper(Context context) {
        mediaRecorder = new MediaRecorder();
        recordScreenHandler = new ScreenRecordByMRHelper.RecordScreenHandler(context, this);
    }

    /**
     * 获取图片数据
     *
     * @return 图片
     */
    @SuppressLint("WrongConstant")
    private Bitmap getLatestBitmap() {
        Bitmap bitmap;
        // acquireLatestImage returns null when no new frame is waiting, and drops any older
        // frames.
        Image image = mImageReader.acquireLatestImage();
        if (image == null) {
            return null;
        }

        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();
        //每个像素的间距
        int pixelStride = planes[0].getPixelStride();
        //总的间距
        int rowStride = planes[0].getRowStride();
        // Rows can be wider than the image: with width 1080, pixelStride 4 and rowStride 4352,
        // rowPadding is 32 bytes. The bitmap is then made 1080 + 32/4 = 1088 pixels wide to match
        // the buffer layout, and the createBitmap call below crops it back to 1080.
        int rowPadding = rowStride - pixelStride * width;
        bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        // The image goes back to the reader right after the copy so its 2-frame queue does not
        // fill up.
        image.close();
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);

        return bitmap;
    }

    private void initImageVirtualDisplay() {
        // A second mirror of the same screen feeds the ImageReader, so screenShot can read frames
        // while the recorder keeps its own surface.
        imageVirtualDisplay = mediaProjection.createVirtualDisplay("MainScreen", mWidth, mHeight, mDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
    }

    /**
     * Sets up H.264 video at 1,000,000 bit/s and 16 fps, plus mono AAC at 16 kHz and 64,000 bit/s
     * when recordAudio is set; a prepare failure posts 4 and leaves recorderPrepared false, and
     * success posts 1.
     */
    private void initRecorder() {
        /*这两行必须先设置*/
        if (recordAudio) {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        // MediaRecorder throws IllegalStateException unless sources come before the output format,
        // and the format before the output file, size and encoders.
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(mVideoPath);
        mediaRecorder.setVideoSize(mWidth, mHeight);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoEncodingBitRate(1000000);
        mediaRecorder.setVideoFrameRate(16);
        if (recordAudio) {
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setAudioSamplingRate(16 * 1000);
            mediaRecorder.setAudioEncodingBitRate(64 * 1000);
        }

        try {
            mediaRecorder.prepare();
        } catch (Exception e) {
            recorderPrepared = false;
            recordScreenHandler.sendEmptyMessage(4);
            return;
        }
        recorderPrepared = true;
        recordScreenHandler.sendEmptyMessage(1);
    }

    /**
     * 创建virtualDisplay
     */
    private void initVirtualDisplay() {
        // The recorder's input surface exists only after prepare, which is why startRecord calls
        // this only once initRecorder has succeeded.
        virtualDisplay = mediaProjection.createVirtualDisplay("MainScreen", mWidth, mHeight, mDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
    }

    private void recordFail() {
        if (mRemoteScreenRecordListener != null)
            mRemoteScreenRecordListener.onRecordScreenFail("");
    }

    private void recordReady() {
        if (mRemoteScreenRecordListener != null)
            mRemoteScreenRecordListener.onRecordScreenReady();
    }

    private void recordStart() {
        if (mRemoteScreenRecordListener != null)
            mRemoteScreenRecordListener.onRecordScreenStart();
    }

    private void recordSuccess() {
        if (mRemoteScreenRecordListener != null)
            mRemoteScreenRecordListener.onRecordScreenSuccess(new File(mVideoPath));
    }

    public void initImageReader() {
        if (mImageReader == null) {
            mImageReader = ImageReader.newInstance(mWidth, mHeight, PixelFormat.RGBA_8888, 2);
        }
    }

    /**
     * Saves only when a new frame is available; otherwise it logs and returns without telling the
     * listener.
     */
    public void screenShot(String path) {
        Bitmap bitmap = getLatestBitmap();
        if (bitmap == null) {
            CLog.e(TAG, "mediaRecorder截屏失败");
            return;
        }
        StFileUtil.getInstance().saveBitmapToJPEGFile(bitmap, path);
    }

    public ScreenRecordByMRHelper setVideoParams(String videoPath, int width, int height, int dpi, boolean isRecordAudio) {
        this.mVideoPath = videoPath;
        this.mWidth = width;
        this.mHeight = height;
        this.mDpi = dpi;
        this.recordAudio = isRecordAudio;
        return this;
    }

    public void stopRecord() {
        if (!isRecording) {
            recordScreenHandler.sendEmptyMessage(4);
            return;
        }

        // The flag is cleared first, and the recorder's listeners and preview are detached before
        // stop is called.
        isRecording = false;
        boolean stopped = true;
        try {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.setPreviewDisplay(null);
            // MediaRecorder.stop throws if the recorder was never started or captured no data. In
            // that case the displays and projection are still released and code 4 is reported.
            mediaRecorder.stop();
        } catch (Exception e) {
            stopped = false;
        }
        // reset runs whether or not stop threw, returning the recorder to its idle state so a
        // later initRecorder can configure it again; both displays and the projection are then
        // released, and 3 or 4 is posted according to stopped.
        mediaRecorder.reset();
        virtualDisplay.release();
        imageVirtualDisplay.release();
        mediaProjection.stop();
        recordScreenHandler.sendEmptyMessage(stopped ? 3 : 4);
    }

    public static ScreenRecordByMRHelper config(Context context) {
        return new ScreenRecordByMRHelper(context);
    }

    public ScreenRecordByMRHelper addListener(IRemoteScreenRecordListener remoteScreenRecordListener) {
        this.mRemoteScreenRecordListener = remoteScreenRecordListener;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    /**
     * 开始录屏
     */
    @SuppressLint("NewApi")
    public void startRecord() {
        // All setup runs on a pool thread, and its results reach the listener only through the
        // handler on the main thread.
        StThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Fails with code 4 when no projection is set or a recording is already running.
                if (mediaProjection == null || isRecording) {
                    recordScreenHandler.sendEmptyMessage(4);
                    return;
                }

                initImageReader();
                initRecorder();
                if (!recorderPrepared) {
                    return;
                }
                initVirtualDisplay();
                initImageVirtualDisplay();
                mediaRecorder.start();
                isRecording = true;
                recordScreenHandler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Dispatches the same way as ScreenRecordByMCHelper's handler: it runs on the main looper,
     * holds the Context weakly and drops messages once it is collected, but reports code 4 without
     * any message text.
     */
    protected static class RecordScreenHandler extends Handler {
        private WeakReference<Context> reference;
        private ScreenRecordByMRHelper mScreenRecordByMRHelper;

        RecordScreenHandler(Context context, ScreenRecordByMRHelper screenRecordByMRHelper) {
            super(Looper.getMainLooper());
            this.reference = new WeakReference<>(context);
            this.mScreenRecordByMRHelper = screenRecordByMRHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = reference.get();
            if (context == null)
                return;
            switch (msg.what) {
                case 1: {
                    mScreenRecordByMRHelper.recordReady();
                    break;
                }
                case 2: {
                    mScreenRecordByMRHelper.recordStart();
                    break;
                }
                case 3: {
                    mScreenRecordByMRHelper.recordSuccess();
                    break;
                }
                case 4: {
                    mScreenRecordByMRHelper.recordFail();
                    break;
                }
            }
        }
    }
}
