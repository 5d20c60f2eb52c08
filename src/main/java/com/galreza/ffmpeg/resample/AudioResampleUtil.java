/*
 * Wraps the native resampler in FfmpegEngine. The static block loads it before any instance
 * exists, and the constructor initialises the engine. Each resampleAudioData call hands the
 * engine's output to the registered listener.
 */
package com.galreza.ffmpeg.resample;

import com.galreza.ffmpeg.FfmpegEngine;

public class AudioResampleUtil {

    static {
        FfmpegEngine.load();
    }

    public void initResampleEngine() { FfmpegEngine.initResampleEngine(); }

    //1、写音频重采样方法
    public void resampleAudioData(byte[] data, int size) { resampleAudioCallback(FfmpegEngine.resampleAudioData(data, size)); }
    public void stopResample() { FfmpegEngine.stopResample(); }
    //2、暴露音频重采样给java使用
    //本地回调函数
    public void resampleAudioCallback(byte[] pcm){
        // Output produced before setListener is called is dropped.
        if(iAudioResampleListener != null){
            iAudioResampleListener.resampledAudioCallback(pcm);
        }
    }

    public AudioResampleUtil (){
        //音频重采样
        initResampleEngine();
    }

    private IAudioResampleListener iAudioResampleListener;
    public void setListener(IAudioResampleListener iAudioResampleListener) {
        this.iAudioResampleListener = iAudioResampleListener;
    }
}
