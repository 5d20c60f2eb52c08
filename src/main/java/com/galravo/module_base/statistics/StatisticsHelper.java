package com.galravo.module_base.statistics;

import android.content.Context;

import com.galravo.base.log.AsyncLogger;

import org.json.JSONObject;

import java.util.Map;

/**
 * 统计: records who is logged in and the events reported while they are, as lines of the app's
 * log file (which LogUploadUtil uploads).
 */
public final class StatisticsHelper {
    private static final String TAG = "统计";
    /**
     * The logged-in user, shared by every instance; null while nobody is logged in.
     */
    private static String currentUser;

    private StatisticsHelper(Context context) {
    }

    public static StatisticsHelper config(Context context) {
        return new StatisticsHelper(context);
    }

    public void login(String usr) {
        currentUser = usr;
        AsyncLogger.Logging(TAG, "login user=" + usr);
    }

    public void logout() {
        AsyncLogger.Logging(TAG, "logout user=" + currentUser);
        currentUser = null;
    }

    /**
     * One line per event: its id, the user and the parameters as JSON, e.g.
     * {@code OssVideoUpload_clientException user=u1 {"message":"timeout"}}.
     */
    public void report(String eventId, Map<String, Object> params) {
        JSONObject content = params == null ? new JSONObject() : new JSONObject(params);
        AsyncLogger.Logging(TAG, eventId + " user=" + currentUser + " " + content);
    }
}
