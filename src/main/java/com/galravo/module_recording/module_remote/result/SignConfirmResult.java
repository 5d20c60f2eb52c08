/*
 * Parses a sign confirmation reply into a download URL, a format and a nested
 * LittlePhaseFileInfoVO holding total, title, url, expiry time and image URLs. parseFields does
 * not check code and uses only opt reads, so missing keys give defaults instead of exceptions. The
 * nested object is created as soon as result exists, so it is non-null whenever result was
 * present, even when its own JSON is absent. Its setters return the instance so parseFields can
 * chain them.
 */
package com.galravo.module_recording.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignConfirmResult extends BaseResult {

    private String downloadUrl;
    private String format;
    private LittlePhaseFileInfoVO littlePhaseFileInfoVO;
    private static final String DOWNLOAD_URL = "downloadUrl";
    private static final String FORMAT = "format";
    private static final String LITTLE_PHASE_FILE_INFO_VO = "littlePhaseFileInfoVO";
    private static final String TOTAL = "total";
    private static final String TITLE = "title";
    private static final String URL = "url";
    private static final String EXPIRED_TIME = "expiredTime";
    private static final String IMAGE_URLS = "imageUrls";

    @Override
    protected void parseFields() {
        JSONObject result = json.optJSONObject("result");

        // Without a result object, downloadUrl, format and littlePhaseFileInfoVO all stay null.
        if (result == null) return;

        downloadUrl = result.optString(DOWNLOAD_URL);
        format = result.optString(FORMAT);
        // Created before checking the nested JSON, so getLittlePhaseFileInfoVO returns an object
        // with imageUrls null, total 0 and expiredTime 0 when littlePhaseFileInfoVO is absent.
        littlePhaseFileInfoVO = new LittlePhaseFileInfoVO();
        // This local shares the field's name; the calls below reach the field only through this.
        JSONObject littlePhaseFileInfoVO = result.optJSONObject(LITTLE_PHASE_FILE_INFO_VO);
        if (littlePhaseFileInfoVO == null) return;

        this.littlePhaseFileInfoVO
                .setTotal(littlePhaseFileInfoVO.optInt(TOTAL))
                .setTitle(littlePhaseFileInfoVO.optString(TITLE))
                .setUrl(littlePhaseFileInfoVO.optString(URL))
                .setExpiredTime(littlePhaseFileInfoVO.optLong(EXPIRED_TIME));

        // An absent or empty array still gets an empty list below, so imageUrls is non-null
        // whenever the nested JSON exists. For example [] gives an empty list, while ["a","b"]
        // gives a two-item list.
        JSONArray imageUrls = littlePhaseFileInfoVO.optJSONArray(IMAGE_URLS);

        List<String> data = new ArrayList<>();

        if (imageUrls == null || imageUrls.length() == 0) {
            this.littlePhaseFileInfoVO.setImageUrls(data);
            return;
        }
        for (int i = 0; i < imageUrls.length(); i++) {
            // optString turns each entry into text, so the list keeps the array's length and
            // order.
            data.add(imageUrls.optString(i));
        }
        this.littlePhaseFileInfoVO.setImageUrls(data);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFormat() {
        return format;
    }

    public LittlePhaseFileInfoVO getLittlePhaseFileInfoVO() {
        return littlePhaseFileInfoVO;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setLittlePhaseFileInfoVO(LittlePhaseFileInfoVO littlePhaseFileInfoVO) {
        this.littlePhaseFileInfoVO = littlePhaseFileInfoVO;
    }


    /**
     * Holder for the nested file info; each setter returns this so calls can be chained as in
     * parseFields.
     */
    public static class LittlePhaseFileInfoVO {
        private int total;
        private String title;
        private String url;
        /**
         * Read with optLong, so it is 0 when expiredTime is absent from the reply.
         */
        private long expiredTime;
        private List<String> imageUrls;

        public long getExpiredTime() {
            return expiredTime;
        }

        public List<String> getImageUrls() {
            return imageUrls;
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

        public LittlePhaseFileInfoVO setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
            return this;
        }

        public LittlePhaseFileInfoVO setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
            return this;
        }

        public LittlePhaseFileInfoVO setTitle(String title) {
            this.title = title;
            return this;
        }

        public LittlePhaseFileInfoVO setTotal(int total) {
            this.total = total;
            return this;
        }

        public LittlePhaseFileInfoVO setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
