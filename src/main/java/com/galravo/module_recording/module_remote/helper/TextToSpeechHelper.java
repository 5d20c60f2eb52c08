/*
 * Asks the server to turn an order's text into speech and saves the audio to a file on a pool
 * thread. It reports progress and completion through an ITextToSpeechListener. textToSpeech checks
 * the network, posts message 1, and starts the download through RemoteImpl. Each progress value is
 * forwarded as message 2 carrying that value. Afterwards it posts message 3 or 4. The onProgress
 * and onSuccess overrides pass events to the listener's onProgress and onCompletion, and do
 * nothing while no listener is set.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.ITextToSpeechListener;

import java.io.File;

public final class TextToSpeechHelper extends BaseHelper {
    private ITextToSpeechListener mTextToSpeechListener;

    /**
     * Stores the listener in the base class and in a typed field, which the two overrides read.
     * Returns this so the call can be chained after config.
     */
    public TextToSpeechHelper addListener(ITextToSpeechListener listener) {
        super.setListener(listener);
        this.mTextToSpeechListener = listener;
        return this;
    }

    @Override
    public void onProgress(int progress) {
        if (mTextToSpeechListener != null) {
            mTextToSpeechListener.onProgress(progress);
        }
    }

    @Override
    public void onSuccess() {
        if (mTextToSpeechListener != null) {
            mTextToSpeechListener.onCompletion();
        }
    }

    /**
     * 将文本转成语音并下载语音文件
     *
     * @param orderRecordId     订单ID
     * @param recordingBeginTime 音频开始时间戳
     * @param rate              语速
     * @param file              保存的语音文件地址
     */
    public void textToSpeech(long orderRecordId, long recordingBeginTime, int rate, File file) {
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                // The progress callback runs on the pool thread, so each value goes through the
                // handler as message 2 instead of calling the listener directly.
                boolean result = new RemoteImpl(context).textToSpeechAndDownload(orderRecordId, recordingBeginTime, rate, file,
                        progress -> handler.obtainMessage(2, progress).sendToTarget());
                // Success needs both a true return and a file that exists afterwards. A null file,
                // or a true return that left no file, still posts message 4.
                if (result && file != null && file.exists()) {
                    handler.obtainMessage(3).sendToTarget();
                } else {
                    handler.obtainMessage(4).sendToTarget();
                }
            });
        }
    }

    /**
     * Private so that config is the only way to create a helper.
     */
    private TextToSpeechHelper(Context context) {
        super(context);
    }

    public static TextToSpeechHelper config(Context context) {
        return new TextToSpeechHelper(context);
    }
}
