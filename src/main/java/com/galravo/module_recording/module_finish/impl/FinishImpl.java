/*
 * Reports a recording whose video failed validation to the backend and turns the server's reply
 * into an ErrorVideoReportResult.
 */
package com.galravo.module_recording.module_finish.impl;

import android.content.Context;

import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_recording.module_finish.result.ErrorVideoReportResult;
import com.galravo.module_recording.module_finish.service.IFinishService;

import org.json.JSONException;
import org.json.JSONObject;

public class FinishImpl extends BaseServiceImpl implements IFinishService {
    public FinishImpl(Context context) {
        super(context);
    }

    /**
     * Builds a JSON body from the order and device details, posts it to order/video/invalid/report
     * under baseUrl, and waits for the response string before parsing it.
     */
    @Override
    public ErrorVideoReportResult reportErrorVideoInfo(String orderId,
                                                       long recordingTime,
                                                       String recordingBeginTime,
                                                       String deviceType,
                                                       String deviceVersion,
                                                       String appVersion) {
        JSONObject body = new JSONObject();
        try {
            // org.json's put drops a key whose value is null, so a null string argument is simply
            // left out of the body.
            body.put("orderId", orderId);
            body.put("recordingTime", recordingTime);
            body.put("recordingBeginTime", recordingBeginTime);
            body.put("deviceType", deviceType);
            body.put("deviceVersion", deviceVersion);
            body.put("appVersion", appVersion);

            HttpUtils httpUtils = new HttpUtils(context);
            String result = httpUtils.postJsonRequestWithVersion(baseUrl + "order/video/invalid/report", body.toString());

            // json2Result is handed a new, empty result object to fill from the response text.
            ErrorVideoReportResult mErrorVideoReportResult = JsonParser.json2Result(new ErrorVideoReportResult(), result);
            return mErrorVideoReportResult;
        } catch (JSONException e) {
            // A JSONException raised anywhere in the try block returns null, so callers must
            // handle a null result.
            e.printStackTrace();
            return null;
        }
    }
}
