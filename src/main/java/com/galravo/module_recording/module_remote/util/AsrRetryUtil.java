/*
 * Supplies a local file path for the ASR retry audio. A pool thread looks up the retry directory
 * and reuses a non-empty file already there. Otherwise it copies the bundled raw resource into
 * that directory. The outcome is handed to the caller's consumer on the UI thread. The class is a
 * lazily built singleton and keeps no mutable state of its own.
 */
package com.galravo.module_recording.module_remote.util;

import android.content.Context;

import androidx.core.util.Consumer;

import com.galravo.app.R;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.database.AiResourceFileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Description：asr 重试音频文件获取工具类
 *
 */
public class AsrRetryUtil {
    /**
     * File name inside the retry directory; a file with this name and non-zero length counts as a
     * finished copy.
     */
    private static final String ASR_NAME = "asr_retry.mp3";

    private AsrRetryUtil() {
    }

    public static AsrRetryUtil getInstance() {
        return AsrRetryUtil.Inner.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is built only when getInstance first touches Inner, and JVM class
     * initialization makes that happen once.
     */
    private static class Inner {
        private static final AsrRetryUtil INSTANCE = new AsrRetryUtil();
    }

    /**
     * A null consumer means nothing is posted; otherwise the callback runs on the UI thread, not
     * on the pool thread that found the path.
     */
    private void sendResult(String voicePath, Consumer<String> consumer) {
        if (consumer != null) {
            StAppUtil.runOnUiThread(() -> consumer.accept(voicePath));
        }
    }

    /**
     * The work runs on a pool thread. The consumer gets an absolute path, or null when no ASR
     * retry directory exists or the copy throws an IOException.
     */
    public void getAsrVoicePath(Context ctx, Consumer<String> consumer) {
        StThreadPoolUtil.getInstance().execute(() -> {
            File fileFolder = AiResourceFileManager.getInstance().queryAsrRetryDir();
            if (fileFolder == null) {
                sendResult(null, consumer);
                return;
            }
            File file = new File(fileFolder, ASR_NAME);
            InputStream is = null;
            FileOutputStream os = null;
            try {
                // A zero-length file is not reused and is overwritten by a fresh copy of the raw
                // resource.
                if (file.exists() && file.length() != 0) {
                    sendResult(file.getAbsolutePath(), consumer);
                    return;
                }

                is = ctx.getResources().openRawResource(R.raw.asr_retry);
                os = new FileOutputStream(file);
                StFileUtil.copyFile(is, os);
                sendResult(file.getAbsolutePath(), consumer);
            } catch (IOException e) {
                CLog.e("getAsrVoicePath error:" + e.getMessage());
                // Removes a partial copy so that a later call's existence and length check does
                // not pick up a half-written file.
                file.delete();
                sendResult(null, consumer);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }

                // Closing happens here so the streams are released whichever way the try exits;
                // failures while closing are ignored.
                if (os != null) {
                    try {
                        os.flush();
                        os.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }
}
