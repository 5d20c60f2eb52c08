/*
 * Base for service calls: it holds the context and a base URL that every instance shares, sends
 * batches of event logs as a JSON array in a POST request, and downloads files, both through
 * HttpUtils.
 */
package com.galravo.module_base.impl;

import android.content.Context;

import com.galravo.base.listener.IStProgressListener;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.module_base.result.EventLogReportResult;
import com.galravo.module_base.util.JsonParser;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseServiceImpl {
    /**
     * Static, so a change through setUrl would apply to every service instance.
     */
    protected static String baseUrl = getBaseUrl();
    protected final Context context;
    /**
     * The same context under the name some subclasses read.
     */
    protected final Context mContext;

    public BaseServiceImpl(Context context) {
        this.context = context;
        this.mContext = context;
    }


    public static void setUrl(String url) {
        // isOnline always returns true here, so this assignment never runs and baseUrl keeps its
        // initial value.
        if (!isOnline()) {
            baseUrl = url;
        }
    }

    /**
     * 上传日志
     *
     * @param eventInfoList 日志列表
     */
    public EventLogReportResult reportEventLog(List<EventInfo> eventInfoList) {
        // Each EventInfo becomes one object with five keys; a JSONException while building returns
        // null instead of a result.
        JSONArray param = new JSONArray();
        try {
            for (EventInfo eventInfo : eventInfoList) {
                param.put(new JSONObject()
                        .put("eventId", eventInfo.getEventId())
                        .put("eventContent", eventInfo.getEventContent())
                        .put("eventTime", eventInfo.getEventTime())
                        .put("eventType", eventInfo.getEventType())
                        .put("traceId", eventInfo.getTraceId())
                );
            }
            HttpUtils httpUtils = new HttpUtils(context);
            // The path is appended directly, so baseUrl must end with a slash.
            String json = httpUtils.postJsonRequest(baseUrl + "eventLog/record", param.toString());
            return JsonParser.json2Result(new EventLogReportResult(), json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getBaseUrl() {
        return "https://api.service.example/cl/";
    }

    public static String getUrl() {
        return baseUrl;
    }

    public static boolean isOnline() {
        return true;
    }

    /**
     * 下载文件
     *
     * @param targetFile 待保存的文件
     * @param url        下载地址
     * @return 是否下载成功
     */
    public boolean downloadFile(File targetFile, String url, IStProgressListener progressListener) {
        HttpUtils httpUtils = new HttpUtils(context);
        // The result is whatever HttpUtils reports for the transfer.
        return httpUtils.downloadFile(targetFile, url, progressListener);
    }
}
