package com.galreza.ffmpeg.resample;

/**
 * 重采样后的音频（16kHz 单声道 16 位 PCM），在重采样线程回调
 */
public interface IAudioResampleListener {
    void resampledAudioCallback(byte[] data);
}
