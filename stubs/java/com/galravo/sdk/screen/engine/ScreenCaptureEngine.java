package com.galravo.sdk.screen.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.galravo.base.util.StActivityManager;
import com.galravo.base.util.StFileUtil;
import com.galravo.sdk.screen.listener.IRemoteScreenRecordListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the system's screen capture (MediaProjection, VirtualDisplay and the video
 * encoder behind com.galravo.sdk.screen.ScreenRecordByMCHelper), which can't run here: with no
 * system capture service, the consent result carries no projection, and ScreenRecordService hands
 * the recording to this class instead. It records NO video. What it captures is the window of the
 * app's top activity (StActivityManager), drawn with View.draw into a bitmap of the video size.
 * <ul>
 * <li>startRecord() writes the first frame to the video path, then reports ready and start.</li>
 * <li>screenShot(path) saves that window as a JPEG at path, as a real screenshot would, and adds
 * it to the video file as a frame.</li>
 * <li>stopRecord() adds a last frame and reports success with the file; stopping while not
 * recording reports failure with an empty message, as the real helpers do.</li>
 * </ul>
 * The "video" file is a plain run of JPEG frames, one after another (no MP4 container, since no
 * encoder runs here), and has no sound (no microphone here), whatever recordAudio says. The
 * listener is called on the main thread, as the real helpers call it.
 */
public class ScreenCaptureEngine {
    private static final int JPEG_QUALITY = 80;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IRemoteScreenRecordListener listener;
    private String videoPath;
    private int width;
    private int height;
    private boolean isRecording;

    private ScreenCaptureEngine() {
    }

    public static ScreenCaptureEngine config(Context context) {
        return new ScreenCaptureEngine();
    }

    public ScreenCaptureEngine setVideoParams(String videoPath, int width, int height, int dpi, boolean recordAudio) {
        this.videoPath = videoPath;
        this.width = Math.max(width, 16);
        this.height = Math.max(height, 16);
        return this;
    }

    public ScreenCaptureEngine addListener(IRemoteScreenRecordListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void startRecord() {
        onMain(() -> {
            if (isRecording || videoPath == null) {
                fail("");
                return;
            }
            if (!writeFrame(captureWindow(), false)) {
                fail("录屏文件写入失败");
                return;
            }
            isRecording = true;
            notifyListener(l -> l.onRecordScreenReady());
            notifyListener(l -> l.onRecordScreenStart());
        });
    }

    public void stopRecord() {
        onMain(() -> {
            if (!isRecording) {
                fail("");
                return;
            }
            isRecording = false;
            writeFrame(captureWindow(), true);
            File file = new File(videoPath);
            notifyListener(l -> l.onRecordScreenSuccess(file));
        });
    }

    public void screenShot(String path) {
        onMain(() -> {
            Bitmap frame = captureWindow();
            StFileUtil.getInstance().saveBitmapToJPEGFile(frame, path);
            if (isRecording) {
                writeFrame(frame, true);
            }
        });
    }

    /**
     * The top activity's window scaled to the video size, on black. Black only when there is no
     * laid-out window.
     */
    private Bitmap captureWindow() {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        Activity activity = StActivityManager.getInstance().getTopActivity();
        if (activity != null && activity.getWindow() != null) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView.getWidth() > 0 && decorView.getHeight() > 0) {
                canvas.scale((float) width / decorView.getWidth(), (float) height / decorView.getHeight());
                decorView.draw(canvas);
            }
        }
        return frame;
    }

    private boolean writeFrame(Bitmap frame, boolean append) {
        try (OutputStream out = new FileOutputStream(videoPath, append)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            return false;
        }
    }

    private void fail(String message) {
        notifyListener(l -> l.onRecordScreenFail(message));
    }

    private interface Call {
        void on(IRemoteScreenRecordListener listener);
    }

    private void notifyListener(Call call) {
        mainHandler.post(() -> {
            if (listener != null) {
                call.on(listener);
            }
        });
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
