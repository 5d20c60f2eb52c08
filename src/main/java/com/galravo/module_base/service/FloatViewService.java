/*
 * Bound service that floats a draggable texture view, which renders video frames pushed through
 * its binder. Binding adds the overlay window, and updateSurface hands each frame to
 * MyTextureView.render. stopRender stops rendering and removes the window if it is still attached.
 * onDestroy calls the same stopRender, so it also runs after an earlier binder call.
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

import androidx.annotation.Nullable;

import com.galravo.app.R;
import com.galravo.rtc2.render.MyTextureView;
import com.tencent.trtc.TRTCCloudDef;

public class FloatViewService extends Service {
    private WindowManager windowManager;
    private View view;
    private WindowManager.LayoutParams layoutParams;
    private MyTextureView surfaceView;

    private void initWindow() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        view = View.inflate(this, R.layout.view_float, null);
        surfaceView = view.findViewById(R.id.surfaceView);

        // Only the root view takes drags here.
        view.setOnTouchListener(new MyFloatViewOnTouchListener());

        layoutParams = new WindowManager.LayoutParams();
        // 8.0及以上的手机, WindowManager.LayoutParams.TYPE_PHONE已过时
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Required window type from Android 8.0; TYPE_PHONE serves older releases.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // y counts upward from the bottom edge, which the drag code inverts for.
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = 460;
        layoutParams.height = 260;
        layoutParams.x = 0;
        layoutParams.y = 0;
        windowManager.addView(view, layoutParams);
    }

    private void stopRender() {
        surfaceView.stopRender();
        // Checking the token and attach state lets stopRender run twice, from the binder and then
        // from onDestroy, without removing the view twice.
        if (view.getWindowToken() != null && view.isAttachedToWindow()) {
            try {
                // A failure to remove is only logged, so shutdown goes on.
                windowManager.removeView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only the window is created here; frames appear once a client calls updateSurface.
        initWindow();
        return new MyFloatViewServiceBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRender();
    }

    private void update(boolean local, TRTCCloudDef.TRTCVideoFrame frame) {
        // The local flag is passed through with each frame.
        surfaceView.render(local, frame);
    }

    public class MyFloatViewServiceBinder extends Binder {

        public void updateSurface(boolean local, TRTCCloudDef.TRTCVideoFrame frame) {
            update(local, frame);
        }

        /**
         * Lets a client stop rendering and drop the window before the service is destroyed.
         */
        public void stopRender() {
            FloatViewService.this.stopRender();
        }
    }

    private class MyFloatViewOnTouchListener implements View.OnTouchListener {
        private int x;
        private int y;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int movedX = nowX - x;
                    // Screen y grows downward while the window's y grows upward, so the sign is
                    // flipped: moving the finger up 20 pixels adds 20 to y.
                    int movedY = y - nowY;
                    x = nowX;
                    y = nowY;
                    layoutParams.x += movedX;
                    layoutParams.y += movedY;

                    windowManager.updateViewLayout(FloatViewService.this.view, layoutParams);
                    break;
                default:
                    break;
            }
            // The event isn't consumed, so the view's own touch handling still sees it.
            return false;
        }
    }
}
