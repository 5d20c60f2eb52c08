/*
 * Moves audio chunks from callers to AsrHelper through an unbounded queue that one worker thread
 * drains in arrival order. getInstance builds and starts a processor on first use. stopRecord ends
 * its thread, drops queued audio and clears the shared instance, so the next getInstance starts a
 * fresh processor.
 */
package com.galravo.rtc2.asr;

import com.galravo.base.log.CLog;
import com.galreza.asr.AsrHelper;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A端语音识别线程：TRTC 音频帧（16k 单声道 PCM）按顺序送入离线 ASR（AsrHelper）。
 * getInstance 取到的实例已在运行；stopRecord 之后再 getInstance 得到新的实例。
 */
public class AudioAsrProcessor {
    private static final String TAG = "AudioAsrProcessor";
    private static AudioAsrProcessor instance;

    private final LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();
    private volatile boolean isRunning;
    private Thread asrThread;

    private AudioAsrProcessor() {
    }

    public static synchronized AudioAsrProcessor getInstance() {
        if (instance == null) {
            instance = new AudioAsrProcessor();
            instance.start();
        }
        return instance;
    }

    private void start() {
        isRunning = true;
        asrThread = new Thread(this::asrLoop, TAG);
        asrThread.start();
    }

    /**
     * 送入一段音频，已停止时丢弃
     */
    public void setData(byte[] data) {
        if (isRunning && data != null && data.length > 0) {
            audioQueue.offer(data);
        }
    }

    /**
     * 停止送入，未处理的音频丢弃
     */
    public void stopRecord() {
        synchronized (AudioAsrProcessor.class) {
            // Clears the shared slot only if it still holds this object, so stopping an old
            // processor never discards a newer one.
            if (instance == this) {
                instance = null;
            }
        }
        isRunning = false;
        audioQueue.clear();
        if (asrThread != null) {
            asrThread.interrupt();
            asrThread = null;
        }
    }

    private void asrLoop() {
        try {
            while (isRunning) {
                // The 100 ms timeout lets the loop recheck isRunning when no audio arrives, and
                // the interrupt from stopRecord ends the wait early.
                byte[] data = audioQueue.poll(100, TimeUnit.MILLISECONDS);
                AsrHelper asrHelper = AsrHelper.getInstance();
                // 识别未开启时音频直接丢弃
                if (data == null || asrHelper == null || !asrHelper.isAsrRunning()) {
                    continue;
                }
                // The chunk is copied into a direct buffer and flipped, so position 0 and limit
                // data.length cover exactly the chunk.
                ByteBuffer buf = ByteBuffer.allocateDirect(data.length);
                buf.put(data);
                buf.flip();
                asrHelper.setAudioData(buf, data.length);
                asrHelper.sendAudioDataToSdk();
            }
        } catch (InterruptedException e) {
            CLog.e(TAG, "asr stopped");
        }
    }
}
