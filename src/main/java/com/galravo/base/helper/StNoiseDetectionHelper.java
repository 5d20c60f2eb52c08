/*
 * Measures ambient noise by recording from the microphone at 8000 Hz in 16-bit PCM on a pooled
 * thread for about durationTime milliseconds. It works in 100 ms steps, and each step converts a
 * buffer's mean square to decibels. Positive readings are summed and counted, and on SUCCESS the
 * listener receives their average. Start and failure are also delivered through the base handler,
 * so all listener calls run on the main thread.
 */
package com.galravo.base.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.galravo.base.util.StThreadPoolUtil;

/**
 * 描述： 噪音检测
 */
public class StNoiseDetectionHelper extends NorvaRenHelper {

    //采样率
    private final int SAMPLE_RATE_IN_HZ = 8000;
    //缓冲区字节大小
    private final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);

    private AudioRecord mAudioRecord;

    /**
     * Running sum of the positive decibel readings from the current run.
     */
    private double mVolume;

    /**
     * Recording length in milliseconds; each loop step uses up 100 of it.
     */
    private int durationTime;

    /**
     * Number of readings added to mVolume, used as the divisor in onSuccess.
     */
    private int mRecordCount;

    private IStNoiseDetectionListener mStNoiseDetectionListener;

    private StNoiseDetectionHelper(Context context) {
        super(context);
    }

    @Override
    protected void onFailure2() {
        if (mStNoiseDetectionListener != null) {
            mStNoiseDetectionListener.onFailure();
        }
    }

    @Override
    protected void onStart2() {
        if (mStNoiseDetectionListener != null) {
            mStNoiseDetectionListener.onStart();
        }
    }

    @Override
    protected void onSuccess() {
        if (mStNoiseDetectionListener != null) {
            // Example: a summed volume of 400 with mRecordCount 10 reports 40.
            mStNoiseDetectionListener.onCompletion((int) (mVolume / mRecordCount));
        }
    }

    /**
     * 开始噪音检测
     */
    @SuppressLint("MissingPermission")
    public void start() {

        // Reset at the start so that repeated runs do not mix their readings.
        mVolume = 0;
        mRecordCount = 0;

        //实例化AudioRecord
        //参数说明
        //1.音频源（设备麦克风）
        //2.音频采样率
        //3.音频通道（默认）
        //4.音频格式
        //5.缓冲区字节大小
        try {
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT,
                    AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        } catch (Exception ignored) {
            // If the recorder cannot be constructed, only FAILURE is posted and START is never
            // sent.
            handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            return;
        }
        handler.obtainMessage(BaseHandler.START).sendToTarget();
        // The worker uses this local copy, so a later start that replaces mAudioRecord does not
        // affect a recording already running.
        final AudioRecord audioRecord = mAudioRecord;
        //开始采集
        StThreadPoolUtil.getInstance().execute(() -> {
            //判断初始化状态
            if (audioRecord == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }
            // A recorder that did not initialize is released before FAILURE is posted, so the
            // microphone is not left held.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }
            // 开始录音
            audioRecord.startRecording();
            short[] buffer = new short[BUFFER_SIZE];
            long millis = durationTime;
            // Example: durationTime 250 gives three steps (250, 150, 50 ms left), and 0 skips the
            // loop and posts SUCCESS at once.
            while (millis >= 1) {
                final long start = SystemClock.elapsedRealtime();
                //从缓冲区读取采样数据buffer
                int soundLen = audioRecord.read(buffer, 0, BUFFER_SIZE);
                long voiceValue = 0;
                //计算声音瞬时值并求和
                for (int i = 0; i < BUFFER_SIZE; i++) {
                    voiceValue += (buffer[i] * buffer[i]);
                }
                //均方根处理，再转分贝
                double volume = 10 * Math.log10(voiceValue / ((double) soundLen));
                // Zero or negative results, as from silence, are left out of both the sum and the
                // count.
                if (volume > 0) {
                    mVolume += volume;
                    mRecordCount++;
                }
                final long end = SystemClock.elapsedRealtime();
                millis -= 100;
                final long offset = end - start;
                // Pads each step to at least 100 ms; a step that runs longer is not made up later.
                if (offset < 100) {
                    SystemClock.sleep(100 - offset);
                }
            }
            //退出录制
            audioRecord.release();
            // The recorder is released before SUCCESS is posted, so the microphone is free by the
            // time onCompletion runs.
            handler.obtainMessage(BaseHandler.SUCCESS).sendToTarget();
        });

    }

    public static StNoiseDetectionHelper config(Context context) {
        return new StNoiseDetectionHelper(context);
    }

    public StNoiseDetectionHelper addListener(IStNoiseDetectionListener listener) {
        this.mStNoiseDetectionListener = listener;
        return this;
    }

    public StNoiseDetectionHelper setDurationTime(int durationTime) {
        this.durationTime = durationTime;
        return this;
    }

    public interface IStNoiseDetectionListener {

        void onStart();

        void onFailure();

        void onCompletion(int volume);
    }
}
