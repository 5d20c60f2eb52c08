/*
 * Reads the newest app version's name, APK download address, APK MD5 and description from a
 * response whose inherited code is 0; for any other code all four getters return null.
 */
package com.galravo.module_login.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdateResult extends BaseResult {

    private String versionName;
    private String apkDownloadLink;
    private String apkFileMd5;
    private String description;

    @Override
    protected void parseFields() throws JSONException {
        if (code == 0) {
            JSONObject result = json.getJSONObject("result");
            // getString throws JSONException when any of the four keys is missing, so a partial
            // result fails parsing instead of yielding empty strings.
            versionName = result.getString("versionName");
            apkDownloadLink = result.getString("fileUrl");
            apkFileMd5 = result.getString("fileMd5");
            description = result.getString("description");
        }
    }

    public String getApkDownloadLink() {
        return apkDownloadLink;
    }

    public String getApkFileMd5() {
        return apkFileMd5;
    }

    public String getDescription() {
        return description;
    }

    public String getVersionName() {
        return versionName;
    }
}
