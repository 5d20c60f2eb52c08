/*
 * Serializable holder for a list of timed sentences, each with a begin time, an end time and its
 * text.
 */
package com.galravo.module_recording.torlaRio.ktv.bean;

import java.io.Serializable;
import java.util.List;

public class SentenceBean implements Serializable {
    /**
     * Null until set, because nothing here creates the list.
     */
    private List<SentenceData> sentences;

    public List<SentenceData> getSentences() {
        return sentences;
    }

    public void setSentences(List<SentenceData> sentences) {
        this.sentences = sentences;
    }

    public static class SentenceData implements Serializable {
        /**
         * The times are kept as the strings given. Nothing here parses or orders them, so callers
         * must convert and compare them.
         */
        private String begin_time;
        private String end_time;
        private String text;

        public SentenceData(String begin_time, String end_time, String text) {
            this.begin_time = begin_time;
            this.end_time = end_time;
            this.text = text;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getText() {
            return text;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
