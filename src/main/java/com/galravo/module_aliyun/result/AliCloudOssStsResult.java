/*
 * Parses an STS response into fields read by getters. When the inherited code is 0, it reads
 * credentials, bucket, endpoint, expiration and a path list from the result object. For any other
 * code, every field stays null.
 */
package com.galravo.module_aliyun.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class AliCloudOssStsResult extends BaseResult {

    private String accessKeyId;
    private String accessKeySecret;
    private String bucketName;
    private String endpoint;
    private String expiration;
    private String[] ossPathArray;
    private String securityToken;

    @Override
    protected void parseFields() {
        if (code == 0) {
            JSONObject jsonData = json.optJSONObject("result");
            // A missing result object leaves every field null even though the code is 0.
            if (jsonData == null) {
                return;
            }

            // optString returns an empty string, not null, for a missing key, so these fields are
            // non-null once this point is reached.
            accessKeyId = jsonData.optString("accessKeyId");
            accessKeySecret = jsonData.optString("accessKeySecret");
            bucketName = jsonData.optString("bucketName");
            endpoint = jsonData.optString("endpoint");
            expiration = jsonData.optString("expiration");
            securityToken = jsonData.optString("securityToken");

            JSONArray jsonArray = jsonData.optJSONArray("videoUrls");
            // Without videoUrls the credentials stay set, but ossPathArray remains null.
            if (jsonArray == null) {
                return;
            }
            // Example: videoUrls ["a","b"] gives a two-element array in the same order.
            ossPathArray = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                ossPathArray[i] = jsonArray.optString(i);
            }
        }
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Parsed and exposed here, but the helper's success callback does not pass it on.
     */
    public String getExpiration() {
        return expiration;
    }

    public String[] getOssPathArray() {
        return ossPathArray;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
