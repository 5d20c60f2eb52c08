/*
 * Counts down from maxTime in one-second steps on the main thread. start reports onStart and the
 * first value, then posts a PROGRESS message carrying one less. Each message reports its value and
 * schedules the next, until a value of 0 or below triggers onCompletion. cancel removes pending
 * messages and clears the handler, and start builds a new one; lock guards running and the handler
 * across threads.
 */
package com.galravo.base.helper;

import android.content.Context;

/**
 * 描述： 倒计时工具类（针对单个任务）
 */
public class StCountdownHelper extends NorvaRenHelper {

    private boolean running;// 是否处于运行范围
    private final byte[] lock = new byte[0];

    /**
     * Number of one-second steps; each tick is posted 1000 ms after the last.
     */
    private int maxTime;

    private IStCountdownListener mStCountdownListener;

    private StCountdownHelper(Context context) {
        super(context);
    }

    @Override
    protected void onProgress3(int progress) {
        synchronized (lock) {
            // Example with maxTime 3: start reports 3, messages report 2 and 1, and the message
            // carrying 0 calls onCompletion about 3 s after start.
            if (progress <= 0) {
                if (mStCountdownListener != null) {
                    mStCountdownListener.onCompletion();
                }
                running = false;
                return;
            }

            if (mStCountdownListener != null) {
                mStCountdownListener.onProgress(progress);
            }

            int temp = progress;
            --temp;
            // The handler is null after cancel, so a tick already being handled does not schedule
            // another.
            if (handler != null) {
                handler.sendMessageDelayed(handler.obtainMessage(BaseHandler.PROGRESS, temp), 1000);
            }
        }
    }

    /**
     * 结束
     */
    public void cancel() {
        synchronized (lock) {
            if (handler != null) {
                // A null token removes every queued message, so no progress or completion arrives
                // after cancel.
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
                // If the context has been collected, contextRef returns null and the new handler
                // drops every message.
                handler = new BaseHandler(contextRef.get(), this);
            }
            // Discards ticks left over from an earlier run, so a restart does not run two chains
            // at once.
            handler.removeMessages(BaseHandler.PROGRESS);
            int progress = maxTime;
            // A maxTime of 0 or below completes at once, without calling onStart.
            if (progress <= 0) {
                if (mStCountdownListener != null) {
                    mStCountdownListener.onCompletion();
                }
                running = false;
                return;
            }

            running = true;

            if (mStCountdownListener != null) {
                mStCountdownListener.onStart();
                mStCountdownListener.onProgress(progress);
            }
            int temp = progress;
            --temp;
            handler.sendMessageDelayed(handler.obtainMessage(BaseHandler.PROGRESS, temp), 1000);
        }
    }

    /**
     * Intended for chained use: config, then addListener and setMaxTime, then start.
     */
    public static StCountdownHelper config(Context context) {
        return new StCountdownHelper(context);
    }

    public StCountdownHelper addListener(IStCountdownListener listener) {
        this.mStCountdownListener = listener;
        return this;
    }

    public StCountdownHelper setMaxTime(int maxTime) {
        this.maxTime = maxTime;
        return this;
    }

    public interface IStCountdownListener {

        void onStart();

        void onProgress(long time);

        void onCompletion();
    }
}
