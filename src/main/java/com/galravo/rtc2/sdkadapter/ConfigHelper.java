/*
 * Holds one lazily created, process-wide set of audio, video and cross-room settings. The same
 * three objects are returned on every call, so a change made through one caller, such as
 * TRTCCloudManager, is seen by all others.
 */
package com.galravo.rtc2.sdkadapter;

import com.galravo.rtc2.sdkadapter.feature.AudioConfig;
import com.galravo.rtc2.sdkadapter.feature.PkConfig;
import com.galravo.rtc2.sdkadapter.feature.VideoConfig;

/**
 * 房间设置（音频、视频、跨房连麦）的全局入口
 */
public class ConfigHelper {
    private static ConfigHelper instance;

    private final AudioConfig audioConfig = new AudioConfig();
    private final VideoConfig videoConfig = new VideoConfig();
    private final PkConfig pkConfig = new PkConfig();

    public static synchronized ConfigHelper getInstance() {
        if (instance == null) {
            instance = new ConfigHelper();
        }
        return instance;
    }

    public AudioConfig getAudioConfig() {
        return audioConfig;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public PkConfig getPkConfig() {
        return pkConfig;
    }
}
