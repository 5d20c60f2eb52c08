package com.galravo.module_recording.torlaRio.ktv.bean;

import java.io.Serializable;

/**
 * One sentence of a TTS mp3 as KTVHelper steps through it: its duration in milliseconds, its
 * begin and end times and its text, all kept as the strings they came in.
 */
public class Mp3Bean implements Serializable {
    private final String duration;
    private final String beginTime;
    private final String endTime;
    private final String text;

    public Mp3Bean(String duration, String beginTime, String endTime, String text) {
        this.duration = duration;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.text = text;
    }

    public String getDuration() {
        return duration;
    }

    public String getText() {
        return text;
    }
}
