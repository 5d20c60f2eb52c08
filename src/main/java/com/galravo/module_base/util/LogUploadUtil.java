package com.galravo.module_base.util;

import android.app.Activity;

import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.SharedPreferenceUtil;

import java.io.File;

/**
 * 日志上传: after a failed upload or recording, today's log file goes to Aliyun OSS (as
 * OrderFileUploadUtil does with order files), filed under the logged-in user.
 */
public final class LogUploadUtil {

    private LogUploadUtil() {
    }

    /**
     * Does nothing without an activity or without a log file; the outcome is only logged.
     */
    public static void autoUpload(Activity activity) {
        if (activity == null) {
            return;
        }
        File logFile = AsyncLogger.getInstance().currentFile();
        if (logFile == null || !logFile.isFile()) {
            return;
        }
        String usr = SharedPreferenceUtil.getInstance(activity).getUsr();
        OrderFileUploadUtil.uploadToOss(activity, "log/" + usr,
                success -> CLog.e("日志上传" + (success ? "成功" : "失败")), logFile);
    }
}
