/*
 * Builds the query-string URL that opens a PDF in a web page. PdfWebViewUtil passes an order's
 * record id and an optional base address to a Builder. The Builder starts from an
 * environment-dependent default base and collects fixed reading defaults, optional room
 * credentials, UI colors and caller extras into one ordered map. It then joins them as key=value
 * pairs after a "?". The three instance build methods differ only in room handling:
 * buildLocalRemote adds room keys with role recorder, buildRemote adds them with role player, and
 * buildUrl adds none.
 */
package com.galravo.module_recording.torlaRio.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.galravo.ai.R;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.rtc2.entity.RemoteRoomInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PdfWebViewUtil {
    private final NorvaRenActivity activity;
    private final boolean remote;
    /**
     * Always sent as the sdkAppId value "0" by buildRemoteParams.
     */
    private static final int sdkAppId = 0;
    /**
     * Null until setBaseUrl is called; a null or empty value here leaves each Builder on the
     * default from getBaseUrl.
     */
    private String baseUrl;

    public PdfWebViewUtil(NorvaRenActivity activity, boolean remote) {
        this.activity = activity;
        this.remote = remote;
    }

    /**
     * Returns an empty map when info is null, so a remote Builder without room info adds no room
     * keys. roomId and sdkAppId are turned into strings, while userId and userSig go in as
     * returned.
     */
    public static Map<String, String> buildRemoteParams(RemoteRoomInfo info) {
        Map<String, String> params = new HashMap<>();
        if (info != null) {
            params.put("roomId", String.valueOf(info.getRoomId()));
            params.put("userId", info.getUserId());
            params.put("userSig", info.getUserSig());
            params.put("sdkAppId", String.valueOf(sdkAppId));
        }
        return params;
    }

    private static Map<String, String> buildUiParams() {
        // Each '#' in the configured main color becomes '%23', the same encoded prefix that
        // colorToStr produces, so the color can stand as a query value.
        String mainColor = ConfigDataHelper.getInstance().getMainColors().replace("#", "%23");

        Map<String, String> params = new HashMap<>();
        params.put("mainColor", mainColor);
        params.put("color", PdfWebViewUtil.colorToStr(R.color.white));
        params.put("resultBgColor", PdfWebViewUtil.colorToStr(R.color.white));
        params.put("resultHolderColor", PdfWebViewUtil.colorToStr(com.galravo.app.R.color.color5));
        return params;
    }

    public static String colorToStr(@ColorRes int id) {
        return colorToStr(MainApplication.getInstance(), id);
    }

    /**
     * Recorder-side URL: role stays recorder and the room credentials are added.
     */
    public String buildLocalRemote(Order order, RemoteRoomInfo info, String urls) {
        return new Builder(String.valueOf(order.getOrderRecordId()))
                .setLocalRemote(info)
                .setBaseUrl(baseUrl)
                .setUrls(urls)
                .buildUrl();
    }

    /**
     * Same as buildLocalRemote except that the Builder switches role to player.
     */
    public String buildRemote(Order order, RemoteRoomInfo info, String urls) {
        return new Builder(String.valueOf(order.getOrderRecordId()))
                .setRemote(info)
                .setBaseUrl(baseUrl)
                .setUrls(urls)
                .buildUrl();
    }

    /**
     * Adds no room keys, so the URL carries only the fixed, color and urls parameters with role
     * recorder.
     */
    public String buildUrl(Order order, String urls) {
        return new Builder(String.valueOf(order.getOrderRecordId()))
                .setBaseUrl(baseUrl)
                .setUrls(urls)
                .buildUrl();
    }

    public static String colorToStr(Context context, @ColorRes int id) {
        // Masking with 0x00ffffff drops the alpha byte, and %06x pads to six lowercase hex digits.
        // For example, ARGB 0xFF00A0FF becomes "%2300a0ff", where URLEncoder.encode("#") supplies
        // the "%23".
        return URLEncoder.encode("#") + String.format("%06x", ContextCompat.getColor(context, id) & 0x00ffffff);
    }

    private static String getBaseUrl() {
        String baseUrl;
        // Read each time a Builder is constructed, so every new Builder starts from the base for
        // the current environment.
        if (EnvironmentHelper.isOnline()) {
            // 正式环境地址
            baseUrl = "https://signature.example/1.0.0/#/";
        } else {
            // 预发布环境和内部测试环境
            baseUrl = "https://signature-staging.example/1.0.0/#/";
        }
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Collects URL parameters through chainable setters in any order. setUrls must come before
     * buildUrl, because URLEncoder.encode throws on a null string.
     */
    public static class Builder {
        private final String scene;
        private final String orderId;
        private String role;
        /**
         * Insertion-ordered, so the query lists keys in the order buildUrl puts them. A repeated
         * key keeps its first position but takes the latest value.
         */
        private final Map<String, String> params;
        private final Map<String, String> otherParams;

        private boolean remote;
        private RemoteRoomInfo info;
        private int minPage;
        private int stayTime;
        private boolean prefetch;
        private String baseUrl;
        private String urls;

        public Builder(String orderId) {
            this.params = new LinkedHashMap<>();
            this.otherParams = new LinkedHashMap<>();
            this.minPage = 9999;
            this.stayTime = 5;
            this.prefetch = true;
            this.baseUrl = getBaseUrl();
            this.role = "recorder";
            this.scene = "pdfReader";

            this.orderId = orderId;
        }

        /**
         * Puts the fixed keys first, then the room keys when remote, then the UI colors, then the
         * caller extras, so a later group overrides an earlier one on the same key. For example,
         * builderOther with role=viewer replaces recorder. With the defaults and order id 42, the
         * URL is base +
         * "?role=recorder&scene=pdfReader&orderId=42&urls=...&minPage=9999&stayTime=5&prefetch=true"
         * followed by the color keys.
         */
        public String buildUrl() {
            params.put("role", role);
            params.put("scene", scene);
            params.put("orderId", orderId);
            // Only urls is percent-encoded here; every other value is appended as it stands.
            params.put("urls", URLEncoder.encode(urls));
            params.put("minPage", String.valueOf(minPage));
            params.put("stayTime", String.valueOf(stayTime));
            params.put("prefetch", String.valueOf(prefetch));

            StringBuilder webUrl = new StringBuilder();
            if (remote) {
                params.putAll(buildRemoteParams(info));
            }
            params.putAll(buildUiParams());
            if (!otherParams.isEmpty()) {
                params.putAll(otherParams);
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Puts the separator before every pair except the first.
                if (webUrl.length() > 0) {
                    webUrl.append("&");
                }
                webUrl.append(entry.getKey());
                webUrl.append("=");
                webUrl.append(entry.getValue());
            }
            return baseUrl + "?" + webUrl;
        }

        public Builder setBaseUrl(String baseUrl) {
            // Null or empty input is ignored, so the environment default set in the constructor
            // stays in place.
            if (!TextUtils.isEmpty(baseUrl)) {
                this.baseUrl = baseUrl;
            }
            return this;
        }

        public Builder setLocalRemote(RemoteRoomInfo info) {
            //recorder 开始录制 player回放
            this.role = "recorder";
            this.remote = true;
            this.info = info;
            return this;
        }

        public Builder setRemote(RemoteRoomInfo info) {
            //recorder 开始录制 player回放
            this.role = "player";
            this.remote = true;
            this.info = info;
            return this;
        }

        /**
         * Null is ignored. Entries accumulate across calls, with the latest value winning per key,
         * and buildUrl applies them last.
         */
        public Builder builderOther(Map<String, String> otherParams) {
            if (otherParams != null) {
                this.otherParams.putAll(otherParams);
            }
            return this;
        }

        public Builder setMinPage(int minPage) {
            this.minPage = minPage;
            return this;
        }

        public Builder setPreloadPage(boolean prefetch) {
            this.prefetch = prefetch;
            return this;
        }

        public Builder setStayTime(int stayTime) {
            this.stayTime = stayTime;
            return this;
        }

        public Builder setUrls(String urls) {
            this.urls = urls;
            return this;
        }
    }
}
