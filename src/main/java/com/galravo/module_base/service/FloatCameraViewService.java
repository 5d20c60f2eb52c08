/*
 * Bound service that floats a draggable camera preview above other apps. The first bind adds the
 * overlay window, then sets up CameraViewManager in video mode and resumes it. Unbind pauses the
 * camera and rebind resumes it. Destroy releases the camera, removes the window and tells the
 * IServiceCallback. onUnbind returns true so that later binds reach onRebind, which resumes the
 * camera.
 */
package com.galravo.module_base.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.galravo.app.R;
import com.galravo.module_recording.torlaRio.util.CameraViewManager;
import com.galravo.rtc2.SurfaceViewData;

public class FloatCameraViewService extends Service {
    private WindowManager windowManager;
    private View view;
    private WindowManager.LayoutParams layoutParams;
    /**
     * 相机界面
     */
    private CameraView mCameraView;

    protected final CameraViewManager cameraViewManager = new CameraViewManager();

    /**
     * Must run after initWindow, which sets mCameraView.
     */
    private void initCameraViewManager() {

        // Picture and video results are ignored; only orientation changes are forwarded.
        cameraViewManager.initVideoMode(mCameraView, new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {

            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {

            }

            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
                cameraViewManager.setCameraOrientation(orientation);
            }
        });

        // Starts the preview as soon as the service is bound.
        cameraViewManager.onResume();

    }

    private void initWindow() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        view = View.inflate(this, R.layout.cameraview_float, null);
        mCameraView = view.findViewById(R.id.cameraView);
        // The preview itself takes the drag too (CameraView 2.7.2 has no setSmallCameraViewIsMovable);
        // one listener for both, so the window moves once per touch.
        View.OnTouchListener floatViewOnTouchListener = new MyFloatViewOnTouchListener();
        mCameraView.setOnTouchListener(floatViewOnTouchListener);

        view.setOnTouchListener(floatViewOnTouchListener);

        layoutParams = new WindowManager.LayoutParams();
        // 8.0及以上的手机, WindowManager.LayoutParams.TYPE_PHONE已过时
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY is required from Android 8.0; both types need the
            // draw-over-other-apps permission.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // NOT_FOCUSABLE leaves key input to the window below, and NOT_TOUCH_MODAL lets touches
        // outside the preview pass to it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With START|BOTTOM, x counts from the start edge and y counts upward from the bottom
        // edge, which is why the drag code inverts y.
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Sizes are in pixels, so the preview's physical size changes with screen density.
        layoutParams.width = 460;
        layoutParams.height = 260;
        layoutParams.x = 0;
        layoutParams.y = 0;
        windowManager.addView(view, layoutParams);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The window and camera are set up on the first bind, not in onCreate.
        initWindow();
        initCameraViewManager();
        return new MyFloatViewServiceBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera is released before its view leaves the window; the callback runs last.
        cameraViewManager.onDestroy();
        windowManager.removeView(view);
        if (iServiceCallback != null) {
            iServiceCallback.onDestroy();
        }

    }

    private void update(SurfaceViewData surfaceViewData) {

    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind when a client binds again.
        cameraViewManager.onPause();
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        cameraViewManager.onResume();
    }

    /**
     * Clients reach the service through getService, for example to set the callback.
     */
    public class MyFloatViewServiceBinder extends Binder {

        public void updateSurface(String userId, SurfaceViewData surfaceViewData) {

            update(surfaceViewData);
        }

        public FloatCameraViewService getService() {
            return FloatCameraViewService.this;
        }
    }

    /**
     * Called at the end of onDestroy, after the window is removed.
     */
    public interface IServiceCallback {
        void onDestroy();
    }

    private IServiceCallback iServiceCallback;

    public void setServiceCallback(IServiceCallback serviceCallback) {
        this.iServiceCallback = serviceCallback;
    }

    private class MyFloatViewOnTouchListener implements View.OnTouchListener {
        /**
         * Last raw touch position, in screen pixels.
         */
        private int x;
        private int y;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // getAction is not masked, so multi-touch pointer events fall to default and are
            // ignored.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int movedX = nowX - x;
                    // Example: moving from (100, 500) to (130, 480) gives movedX 30 and movedY 20,
                    // so the window moves right and up, since its y grows upward.
                    int movedY = y - nowY;
                    x = nowX;
                    y = nowY;
                    layoutParams.x += movedX;
                    layoutParams.y += movedY;

                    windowManager.updateViewLayout(FloatCameraViewService.this.view, layoutParams);
                    break;
                default:
                    break;
            }
            // Returning false leaves each event to the view's own touch handling.
            return false;
        }
    }
}
