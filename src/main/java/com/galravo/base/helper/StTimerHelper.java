/*
 * Counts up from 0 toward maxTime on the main thread, one step every unit milliseconds. start
 * reports onStart and 0, then posts a PROGRESS message carrying 1. Each message reports its value
 * and posts the next one up, until the value reaches maxTime and onCompletion is called instead.
 * cancel and restart work as in the countdown helper, with lock guarding running and the handler.
 */
package com.galravo.base.helper;

import android.content.Context;

/**
 * 描述： 定时器工具类（针对单个任务）
 */
public class StTimerHelper extends NorvaRenHelper {

    private boolean running;// 是否处于运行范围
    private final byte[] lock = new byte[0];

    private int maxTime;

    /**
     * Delay between steps in milliseconds, 1000 unless setUnit changes it; a change applies to the
     * next step posted.
     */
    private long unit = 1000;

    private IStTimerListener mStTimerListener;

    private StTimerHelper(Context context) {
        super(context);
    }

    @Override
    protected void onProgress3(int progress) {
        synchronized (lock) {
            // After cancel the handler is null, so a tick already being handled reports nothing.
            if (handler != null) {
                // Example with maxTime 3: start reports 0, messages report 1 and 2, and the
                // message carrying 3 calls onCompletion; maxTime itself is never passed to
                // onProgress.
                if (progress >= maxTime) {
                    if (mStTimerListener != null) {
                        mStTimerListener.onCompletion();
                    }
                    running = false;
                    return;
                }

                if (mStTimerListener != null) {
                    mStTimerListener.onProgress(progress);
                }

                int temp = progress;
                ++temp;
                if (handler != null) {
                    handler.sendMessageDelayed(handler.obtainMessage(BaseHandler.PROGRESS, temp), unit);
                }
            }
        }
    }

    /**
     * 结束
     */
    public void cancel() {
        synchronized (lock) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            running = false;
        }
    }

    public boolean isRunning() {
        synchronized (lock) {
            return running;
        }
    }

    public void start() {
        synchronized (lock) {
            if (handler == null) {
                handler = new BaseHandler(contextRef.get(), this);
            }
            // Drops ticks left over from an earlier run before starting again.
            handler.removeMessages(BaseHandler.PROGRESS);

            // A maxTime of 0 or below completes at once, without calling onStart.
            if (maxTime <= 0) {
                if (mStTimerListener != null) {
                    mStTimerListener.onCompletion();
                }
                running = false;
                return;
            }

            running = true;

            if (mStTimerListener != null) {
                mStTimerListener.onStart();
                mStTimerListener.onProgress(0);
            }
            handler.sendMessageDelayed(handler.obtainMessage(BaseHandler.PROGRESS, 1), unit);
        }
    }

    public static StTimerHelper config(Context context) {
        return new StTimerHelper(context);
    }

    public StTimerHelper addListener(IStTimerListener listener) {
        this.mStTimerListener = listener;
        return this;
    }

    public StTimerHelper setMaxTime(int maxTime) {
        this.maxTime = maxTime;
        return this;
    }

    public StTimerHelper setUnit(long unit) {
        this.unit = unit;
        return this;
    }

    public interface IStTimerListener {

        void onStart();

        void onProgress(int time);

        void onCompletion();
    }
}
