/*
 * Converts the "result" array of a response into AiOrderFile entries, one per element, copying
 * size, name, MD5 and URL as strings. Parsing runs only when code is 0. Otherwise the list stays
 * null.
 */
package com.galravo.module_recording.torlaRio.result;

import com.galravo.module_base.result.BaseResult;
import com.galravo.module_recording.torlaRio.entity.AiOrderFile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AiOrderFileListQueryResult extends BaseResult {

    private List<AiOrderFile> aiOrderFileList;

    @Override
    protected void parseFields() {
        if (code == 0) {
            // When code is 0 but the array is missing, the result is an empty list rather than
            // null.
            aiOrderFileList = new ArrayList<>();
            JSONArray items = json.optJSONArray("result");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // optString turns each missing key into an empty string, so entries are created
                // even when fields are absent.
                AiOrderFile aiOrderFile = new AiOrderFile()
                        .setFileSize(item.optString("fileSize"))
                        .setFileName(item.optString("fileName"))
                        .setFileMd5(item.optString("fileMd5"))
                        .setOssUrl(item.optString("ossUrl"));
                aiOrderFileList.add(aiOrderFile);
            }
        }
    }

    public List<AiOrderFile> getAiOrderFileList() {
        return aiOrderFileList;
    }
}
