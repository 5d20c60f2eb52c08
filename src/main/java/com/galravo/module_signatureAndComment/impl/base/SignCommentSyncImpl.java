/*
 * Builds the query-string URL that opens the signing web page for signatures or copied comments.
 * SignCommentBuilder collects fixed fields, optional remote-room fields, theme colour fields and
 * caller extras into one insertion-ordered map, then joins them after a base URL chosen by
 * environment. Remote and extra values go through encodeValues, colours are percent-encoded by
 * colorToStr, and the fixed fields are appended as given. Setters may be called in any order
 * before buildUrl, which reads the builder state at that moment.
 */
package com.galravo.module_signatureAndComment.impl.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.galravo.app.R;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.rtc2.entity.RemoteRoomInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SignCommentSyncImpl {
    // placeholder for the real-time communication SDK app id
    private static final int sdkAppId = 0;

    /**
     * Picks the production page when EnvironmentHelper.isOnline() is true and the staging page
     * otherwise; a builder reads this once, when it is created.
     */
    private static String getBaseUrl() {
        String url;
        if(EnvironmentHelper.isOnline()){
            url ="https://signature.signing.example/sign/#/";
        }else{
            url = "https://signature-staging.signing.example/sign/#/";
        }
        return url;
    }
    /**
     * Returns an empty map for a null info, so a remote build then adds no room fields although
     * the role is still switched to player.
     */
    public static Map<String, String> buildRemoteParams(RemoteRoomInfo info) {
        Map<String, String> params = new HashMap<>();
        if (info == null) {
            return params;
        }
        params.put("roomId", String.valueOf(info.getRoomId()));
        params.put("userId", info.getUserId());
        params.put("userSig", info.getUserSig());
        params.put("sdkAppId", String.valueOf(sdkAppId));
        return params;
    }

    /**
     * 字数控制
     */
    private static String getLineCount(){
        String lineCount = String.valueOf(MainApplication.getGlobalConfig().getIndependentDevelopmentCommentWordsNumberEachLine());
        return lineCount;
    }


    /**
     * Gives the theme colours as ready-encoded values: the configured main colour has its "#"
     * replaced by "%23", and the others come from colorToStr. buildUrl does not encode these again
     * and adds them before the extras, so an extra with the same key replaces one.
     */
    private static Map<String, String> buildUiParams() {
        String ZZColor = ConfigDataHelper.getInstance().getMainColors();
        ZZColor = ZZColor.replace("#", "%23");
        Map<String, String> params = new HashMap<>();
        params.put("mainColor", ZZColor);
        params.put("lightColor", colorToStr(R.color.color_sign_light));
        params.put("color", colorToStr( com.galravo.ai.R.color.white));
        params.put("bgColor", colorToStr( R.color.view_color_f6));
        params.put("borderColor", colorToStr( com.galravo.ai.R.color.white));
        return params;
    }


    ///////////////////////////////////////////////////////////////////////////
    // 颜色工具方法
    ///////////////////////////////////////////////////////////////////////////

    public static String colorToStr(@ColorRes int id) {
        return colorToStr(MainApplication.getInstance(), id);
    }

    /**
     * Drops the alpha byte and writes the RGB part as six lowercase hex digits after "%23", the
     * encoded "#"; for example a colour int 0xFF1A2B3C becomes "%231a2b3c".
     */
    public static String colorToStr(Context context, @ColorRes int id) {
        return URLEncoder.encode("#") + String.format("%06x", ContextCompat.getColor(context, id) & 0x00ffffff);
    }

    /**
     * Encodes each value as UTF-8 form data and then turns "+" into "%20", so "a b" becomes
     * "a%20b", while a literal "+" has already become "%2B" and is left alone. Null values stay
     * null, and the source order is kept.
     */
    private static Map<String, String> encodeValues(Map<String, String> source) {
        Map<String, String> encoded = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : source.entrySet()) {
            String value = entry.getValue();
            if (value != null) {
                try {
                    value = URLEncoder.encode(value, "UTF-8").replace("+", "%20");
                } catch (UnsupportedEncodingException ignored) {
                }
            }
            encoded.put(entry.getKey(), value);
        }
        return encoded;
    }


    /**
     * Params is a LinkedHashMap, so the query lists keys in first-insertion order; a later put of
     * an existing key changes its value but not its position.
     */
    public static class SignCommentBuilder {
        private final String orderId;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, String> otherParams = new LinkedHashMap<>();
        private String baseUrl = getBaseUrl();
        private String role = "recorder"; // recorder player
        private String scene = "situSign";
        private String lineCount;
        private boolean remote;
        private RemoteRoomInfo info;
        private int fontSize = 100;

        public SignCommentBuilder(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Adds the fixed fields first, then remote fields, UI colours and extras. lineCount is
         * sent only when setCopy has set a non-empty value, and a resultBgColor put by setCopy
         * before this call leads the query. A null value is appended as the text "null".
         */
        public String buildUrl() {
            params.put("role", role);
            params.put("scene", scene);
            params.put("orderId", orderId);
            if (!TextUtils.isEmpty(lineCount)) {
                params.put("lineCount", lineCount);
            }
            params.put("fontSize", String.valueOf(fontSize));
            StringBuilder sb = new StringBuilder();
            if (remote) {
                params.putAll(encodeValues(buildRemoteParams(info)));
            }
            params.putAll(buildUiParams());
            if (!otherParams.isEmpty()) {
                params.putAll(encodeValues(otherParams));
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                // Keys and values are joined as given; remote and extra values were encoded when added.
                sb.append(entry.getKey()).append("=").append(entry.getValue());
            }
            return baseUrl + "?" + sb;
        }

        public SignCommentBuilder setBaseUrl(String baseUrl) {
            if (!TextUtils.isEmpty(baseUrl)) {
                this.baseUrl = baseUrl;
            }
            return this;
        }

        public SignCommentBuilder setCopy() {
            this.lineCount = SignCommentSyncImpl.getLineCount();
            this.params.put("resultBgColor", colorToStr( com.galravo.ai.R.color.white));
            return this;
        }

        public SignCommentBuilder setRemote(RemoteRoomInfo info) {
            this.role = "player";
            this.remote = true;
            this.info = info;
            return this;
        }

        public SignCommentBuilder setScene(String scene) {
            if (!TextUtils.isEmpty(scene)) {
                this.scene = scene;
            }
            return this;
        }

        public SignCommentBuilder builderOther(Map<String, String> params) {
            if (params != null) {
                otherParams.putAll(params);
            }
            return this;
        }
        public SignCommentBuilder setFontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }
    }
}
