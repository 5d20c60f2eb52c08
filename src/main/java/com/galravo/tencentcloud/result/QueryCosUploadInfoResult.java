/*
 * Parses the COS upload-info reply, filling the fields from the "result" object only when the
 * inherited code is 0. Missing string keys read as empty strings and missing times read as 0. When
 * "result" is absent every field keeps its default, and videoUrls stays null when its array is
 * absent.
 */
package com.galravo.tencentcloud.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 腾讯云 COS 上传参数查询结果（auth/cosParams）
 */
public class QueryCosUploadInfoResult extends BaseResult {

    private String region;
    private String bucket;
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    private long expiredTime;
    private long startTime;
    private String[] videoUrls;

    @Override
    protected void parseFields() {
        if (code == 0) {
            JSONObject jsonData = json.optJSONObject("result");
            if (jsonData == null) {
                return;
            }
            region = jsonData.optString("region");
            bucket = jsonData.optString("bucket");
            tmpSecretId = jsonData.optString("tmpSecretId");
            tmpSecretKey = jsonData.optString("tmpSecretKey");
            sessionToken = jsonData.optString("sessionToken");
            // optLong returns 0 for a missing or non-numeric value.
            expiredTime = jsonData.optLong("expiredTime");
            startTime = jsonData.optLong("startTime");

            JSONArray jsonArray = jsonData.optJSONArray("videoUrls");
            if (jsonArray == null) {
                return;
            }
            // The array is sized to the entry count, so an empty JSON array gives a zero-length
            // array rather than null.
            videoUrls = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                videoUrls[i] = jsonArray.optString(i);
            }
        }
    }

    public String getRegion() {
        return region;
    }

    public String getBucket() {
        return bucket;
    }

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String[] getVideoUrls() {
        // Returns the stored array itself, so callers share it.
        return videoUrls;
    }
}
