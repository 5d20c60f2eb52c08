/*
 * Keeps VideoView playback from crashing when the media player turns out to be unusable at the
 * prepared callback. Construction swaps the surface callback that the parent registered for a
 * forwarding wrapper. Once a surface has been created, the wrapper replaces the parent's prepared
 * listener with one that probes getVideoWidth first. Both steps reach the parent's private fields
 * by reflection through getPrivateVar, and each step leaves the stock behaviour in place when a
 * field cannot be read.
 */
package com.galravo.base.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.VideoView;

import com.galravo.base.log.CLog;

import java.lang.reflect.Field;

/**
 * 描述：使用VideoView播放视频时，忽略准备完成回调中调用getVideoWidth出现的IllegalStateException
 */

public class StVideoView extends VideoView {

    public StVideoView(Context context) {
        super(context);
        init();
    }



    /**
     * Reads a field declared on VideoView itself rather than on getClass(), so it still finds the
     * field from subclasses of this view. Returns null when the field is absent, inaccessible or
     * of another type, and callers treat null as "change nothing".
     */
    private <T> T getPrivateVar(String name, Class<T> varClass) {
        try {
            Field f = VideoView.class.getDeclaredField(name);
            f.setAccessible(true);
            Object ret = f.get(this);
            f.setAccessible(false);
            return varClass.cast(ret);
        } catch (NoSuchFieldException | IllegalAccessException | ClassCastException e) {
            return null;
        }
    }

    /**
     * Called last in every constructor, after the parent constructor has registered its own
     * surface callback, so mSHCallback can already be read here.
     */
    private void init() {
        // 获取父类定义的SHCallback
        SurfaceHolder.Callback originalCallback = getPrivateVar("mSHCallback", SurfaceHolder.Callback.class);
        if (originalCallback == null) {
            return;
        }

        // 自定义一个Callback，转调原始mSHCallback的所有函数
        SurfaceHolder.Callback newCallback = new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                originalCallback.surfaceCreated(holder);
                //在surfaceCreated中我们才绑定OnPreparedListener
                bindPreparedListener();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                originalCallback.surfaceChanged(holder, format, width, height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                originalCallback.surfaceDestroyed(holder);
            }
        };

        // 在SurfaceHolder上添加自定义Callback
        getHolder().removeCallback(originalCallback);
        getHolder().addCallback(newCallback);
    }

    /**
     * Runs right after the original surfaceCreated, so a player the parent opened during that call
     * is visible here. With no player or listener yet, nothing is bound until the next
     * surfaceCreated.
     */
    protected void bindPreparedListener() {
        // 获取父类中的mMediaPlayer与mPreparedListener
        MediaPlayer mediaPlayer = getPrivateVar("mMediaPlayer", MediaPlayer.class);
        MediaPlayer.OnPreparedListener originalPreparedListener = getPrivateVar("mPreparedListener", MediaPlayer.OnPreparedListener.class);

        if (originalPreparedListener == null || mediaPlayer == null) {
            return;
        }

        // 自定义我们的PreparedListener，在其中忽略IllegalStateException
        MediaPlayer.OnPreparedListener newPreparedListener = mediaPlayer1 -> {
            try { //先尝试获取getVideoWidth，MediaPlayer不可用时会抛出IllegalStateException
                // Used only as a probe, and its result is discarded. The catch also covers an
                // IllegalStateException thrown from the original listener. In either case the
                // original prepared handling is skipped and only a log line is written.
                mediaPlayer1.getVideoWidth();
                originalPreparedListener.onPrepared(mediaPlayer1);
            } catch (IllegalStateException e) {
                CLog.e("由于视频原因，捕获到异常");
            }
        };

        // 设置mMediaPlayer的OnPreparedListener为自定义的
        mediaPlayer.setOnPreparedListener(newPreparedListener);
    }


    public StVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
