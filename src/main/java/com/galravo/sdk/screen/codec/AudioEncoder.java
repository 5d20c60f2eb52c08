/*
 * Records mono 16-bit PCM from the microphone at 44.1 kHz and feeds it to an AAC encoder on its
 * own thread. prepareCodec builds the AudioRecord and MediaCodec, startRenderer starts the record
 * loop, and signalEndOfStream asks the loop to stop. The loop then queues the end flag and drains
 * the rest through the base class. Timestamps come from the bytes read, anchored to the first
 * timestamp taken on the System.nanoTime clock.
 */
package com.galravo.sdk.screen.codec;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import androidx.annotation.NonNull;

import com.galravo.base.log.CLog;

import java.nio.ByteBuffer;

/**
 * @Description 音频编码：麦克风 PCM（44.1kHz 单声道 16 位）编码为 AAC
 */
public class AudioEncoder extends MediaEncoder {
    private static final String TAG = "AudioEncoder";
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC;
    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 64 * 1000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final long TIMEOUT_US = 10 * 1000;

    private AudioRecord audioRecord;
    private int bufferSize;
    private Thread recordThread;
    private volatile boolean stopRequested = false;
    // 第一次读到数据的时间，与视频的时间戳同一基准（System.nanoTime）
    private long startTimeUs = -1;
    private long readBytes = 0;

    public AudioEncoder(String name, IEncoderListener listener) {
        super(name, listener);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected boolean prepareCodec(@NonNull MediaEncoderEngine.Controller owner) {
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        // Uses at least 4096 bytes per read even when the device minimum is smaller; the same size
        // also caps codec input.
        bufferSize = Math.max(minBufferSize, 4096);
        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG,
                    AUDIO_FORMAT, bufferSize * 2);
            // A non-positive minimum or an uninitialized recorder is turned into an exception so
            // it takes the same catch path, which releases the recorder and reports failure.
            if (minBufferSize <= 0 || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("AudioRecord not initialized");
            }
            mediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
            mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaCodec.start();
        } catch (Exception e) {
            CLog.e(TAG, "prepare failed: " + e);
            releaseAudioRecord();
            if (listener != null) {
                listener.onEncoderEnd(MediaEncoderEngine.ENCODE_FAILURE_CODE, "音频编码器启动失败，请检查录音权限后重新开始双录。");
            }
            return false;
        }
        return true;
    }

    /**
     * 录音线程：读麦克风数据送入编码器，直到结束
     */
    @Override
    protected void startRenderer() {
        // Returns early if preparation failed or the thread already exists, so a second start
        // cannot open a second record loop.
        if (mediaCodec == null || recordThread != null) {
            return;
        }
        recordThread = new Thread(this::record, name);
        recordThread.start();
    }

    @Override
    protected void signalEndOfStream() {
        stopRequested = true;
        // 录音线程会送出结束标志；没有开始过就在这里送
        if (recordThread == null) {
            releaseAudioRecord();
            queueEndOfStream();
            drain(true, true);
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        releaseAudioRecord();
    }

    private void record() {
        try {
            audioRecord.startRecording();
            while (!stopRequested) {
                int index = mediaCodec.dequeueInputBuffer(TIMEOUT_US);
                if (index >= 0) {
                    ByteBuffer input = mediaCodec.getInputBuffer(index);
                    input.clear();
                    // Reads at most one codec input buffer. A negative result, which is an
                    // AudioRecord error code, is queued as an empty buffer so the input index
                    // still goes back to the codec.
                    int read = audioRecord.read(input, Math.min(input.capacity(), bufferSize));
                    if (read < 0) {
                        read = 0;
                    }
                    mediaCodec.queueInputBuffer(index, 0, read, presentationTimeUs(), 0);
                    readBytes += read;
                }
                drain(false, false);
            }
            // The recorder is released before the end flag is queued. The final drain then waits
            // for the encoder's end flag or for the base class timeout.
            releaseAudioRecord();
            queueEndOfStream();
            drain(true, true);
        } catch (Exception e) {
            CLog.e(TAG, "record failed: " + e);
            releaseAudioRecord();
            queueEndOfStream();
            drain(true, true);
        }
    }

    private long presentationTimeUs() {
        if (startTimeUs < 0) {
            startTimeUs = System.nanoTime() / 1000;
        }
        // Bytes divided by 2 gives samples for 16-bit mono; e.g. 88200 bytes read is 44100
        // samples, which adds 1000000 µs to the start time.
        return startTimeUs + readBytes / 2 * 1000000L / SAMPLE_RATE;
    }

    private void queueEndOfStream() {
        if (mediaCodec == null) {
            return;
        }
        try {
            int index = -1;
            // Tries up to 100 times, each wait up to 10 ms, about one second in all. If no input
            // buffer frees up, no end flag is queued and the drain falls back on its own timeout.
            for (int i = 0; i < 100 && index < 0; i++) {
                index = mediaCodec.dequeueInputBuffer(TIMEOUT_US);
            }
            if (index >= 0) {
                mediaCodec.queueInputBuffer(index, 0, 0, presentationTimeUs(), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
        } catch (IllegalStateException e) {
            CLog.e(TAG, "end of stream: " + e);
        }
    }

    private void releaseAudioRecord() {
        if (audioRecord != null) {
            try {
                // Stops only while recording, and errors from stop are swallowed so release still
                // runs.
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
            } catch (Exception e) {
                // ignore
            }
            audioRecord.release();
            audioRecord = null;
        }
    }
}
