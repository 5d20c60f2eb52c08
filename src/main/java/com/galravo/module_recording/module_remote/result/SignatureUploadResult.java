/*
 * Parses a signature upload reply into a file path and a nested FileInfoBoData with resolution,
 * title, total and url. As in SignConfirmResult, parseFields ignores code and uses only opt reads,
 * so missing keys give defaults. The public constants name the JSON keys it reads.
 */
package com.galravo.module_recording.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONObject;

public class SignatureUploadResult extends BaseResult {
    /**
     * Constant names differ from the keys they hold, for example CA_URL_PATH holds filePath and
     * CA_FILE_INFO holds littlePhaseFileInfoBO.
     */
    public static final String CA_URL_PATH = "filePath";
    public static final String CA_FILE_INFO = "littlePhaseFileInfoBO";
    public static final String CA_FILE_INFO_TOTAL = "total";
    public static final String CA_FILE_INFO_TITLE = "title";
    public static final String CA_FILE_INFO_RESOLUTION = "resolution";
    public static final String CA_FILE_INFO_URL = "url";

    private String filePath;
    private FileInfoBoData littlePhaseFileInfoBO;

    @Override
    protected void parseFields() {
        JSONObject data = json.optJSONObject("result");

        // With no result object, filePath and littlePhaseFileInfoBO both stay null.
        if (data == null) return;

        filePath = data.optString(CA_URL_PATH);
        // Created before the nested check, so getLittlePhaseFileInfoBO is non-null once result
        // exists, holding null strings and total 0 if littlePhaseFileInfoBO is absent.
        littlePhaseFileInfoBO = new FileInfoBoData();

        JSONObject dto = data.optJSONObject(CA_FILE_INFO);

        if (dto == null) return;

        // Each setter returns the same FileInfoBoData; missing keys give empty strings and a total
        // of 0.
        littlePhaseFileInfoBO.setResolution(dto.optString(CA_FILE_INFO_RESOLUTION))
                .setTitle(dto.optString(CA_FILE_INFO_TITLE))
                .setTotal(dto.optInt(CA_FILE_INFO_TOTAL))
                .setUrl(dto.optString(CA_FILE_INFO_URL));
    }


    public String getFilePath() {
        return filePath;
    }

    public FileInfoBoData getLittlePhaseFileInfoBO() {
        return littlePhaseFileInfoBO;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLittlePhaseFileInfoBO(FileInfoBoData littlePhaseFileInfoBO) {
        this.littlePhaseFileInfoBO = littlePhaseFileInfoBO;
    }

    /**
     * Holder for the nested file info; its setters return this for chaining.
     */
    public static class FileInfoBoData {
        private String resolution;
        private String title;
        private int total;
        private String url;

        public String getResolution() {
            return resolution;
        }

        public String getTitle() {
            return title;
        }

        public int getTotal() {
            return total;
        }

        public String getUrl() {
            return url;
        }

        public FileInfoBoData setResolution(String resolution) {
            this.resolution = resolution;
            return this;
        }

        public FileInfoBoData setTitle(String title) {
            this.title = title;
            return this;
        }

        public FileInfoBoData setTotal(int total) {
            this.total = total;
            return this;
        }

        public FileInfoBoData setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
