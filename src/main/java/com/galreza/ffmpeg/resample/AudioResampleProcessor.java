/*
 * Runs a background thread that takes audio chunks from a blocking queue in arrival order and
 * passes each chunk to AudioResampleUtil. start spawns the thread, and setData enqueues chunks
 * while the processor is running. stopResample clears the flag, drops queued chunks, interrupts
 * the thread and waits for it, and the engine is stopped in the loop's finally block.
 */
package com.galreza.ffmpeg.resample;

import com.galravo.base.log.CLog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 音频重采样线程：setData 送入的音频按顺序重采样，结果交给监听
 */
public class AudioResampleProcessor {
    private static final String TAG = "AudioResampleProcessor";
    private final AudioResampleUtil audioResampleUtil;
    private final LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();
    /**
     * volatile so the loop sees a stop made from another thread.
     */
    private volatile boolean isRunning = false;
    private Thread resampleThread;

    public AudioResampleProcessor() {
        audioResampleUtil = new AudioResampleUtil();
    }

    public AudioResampleProcessor setListener(IAudioResampleListener listener) {
        audioResampleUtil.setListener(listener);
        return this;
    }

    /**
     * 启动重采样线程
     */
    public void start() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        resampleThread = new Thread(this::resampleLoop, TAG);
        resampleThread.start();
    }

    /**
     * 送入一段音频，线程未启动或已停止时丢弃
     */
    public void setData(byte[] data) {
        if (isRunning && data != null && data.length > 0) {
            audioQueue.offer(data);
        }
    }

    /**
     * 停止线程，未处理的音频丢弃；重采样引擎在线程结束时释放
     */
    public void stopResample() {
        isRunning = false;
        audioQueue.clear();
        if (resampleThread != null) {
            Thread thread = resampleThread;
            resampleThread = null;
            thread.interrupt();
            // Skips the join when stop is called from the resample thread itself, which would
            // otherwise wait on itself forever.
            if (thread != Thread.currentThread()) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private void resampleLoop() {
        try {
            while (isRunning) {
                // The bounded wait lets the loop recheck isRunning at least every 100 ms.
                byte[] data = audioQueue.poll(100, TimeUnit.MILLISECONDS);
                // Rechecked so that a chunk taken just after a stop is not processed.
                if (data != null && isRunning) {
                    audioResampleUtil.resampleAudioData(data, data.length);
                }
            }
        } catch (InterruptedException e) {
            CLog.e(TAG, "resample stopped");
        } finally {
            audioResampleUtil.stopResample();
        }
    }
}
