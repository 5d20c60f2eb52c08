/*
 * Builds URLs for a web signing page and a comment-copying page, each in a local and a
 * room-synchronized variant. Every public builder fills one static template with request data and
 * passes the result through appendSignUi, which appends theme colors taken from configuration and
 * app resources. The signing variants also embed the URL-encoded JSON from getConfig and the
 * encoded public key. The templates are fixed at class load, so the base address chosen then stays
 * in use for the rest of the process.
 */
package com.galravo.module_signatureAndComment.bean;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.galravo.app.R;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;

import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 易高移动端调用
 */
public class YiGaoSignatureBean {
    /**
     * Reaches URLs only through getPublicKey, which URL-encodes it for the query string.
     */
    private static final String YIGAO_PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMWJ0NioQZpMMuZc1QGgoYTwDxBuFnnWn1m/JcaRI8DWGPaB4NBp0DrQyDDQhMmo8vnFGoPJekx7WWsI/mnECSan3uatOyf5VKsUzDIxgIiIfprx2tM5k75pAkFVY5HXQVeSjEHRj69hbePeGJZ5hpNtn5pm5AFK12O5HpYodObQIDAQAB";
    /**
     * Formatted with %s into the synchronized URLs, so the sdkAppId parameter always reads 0.
     */
    private static final int sdkAppId = 0;
    private String base64;

    private String data;
    /**
     * The static initializer calls getBaseUrl here, so all four templates share the base chosen at
     * class load; later environment changes do not reach them.
     */
    private static final String YIGAO_SIGN_URL = getBaseUrl()
            + "#/sign/yigao?platform=android&orderId=%s&config=%s&publicKey=%s";
    private static final String YIGAO_COMMENT_URL = getBaseUrl()
            + "#/copy/situ?platform=android&content=%s&lineCount=%d&fontSize=30";

    private static final String YIGAO_SYNC_SIGN = getBaseUrl()
            + "#/sign-play/yigao?platform=android&orderId=%s&config=%s&publicKey=%s&roomId=%s&sdkAppId=%s&userId=%s&userSig=%s";

    private static final String YIGAO_SYNC_COMMENT = getBaseUrl()
            + "#/copy-play/situ?platform=android&content=%s&lineCount=%d&fontSize=30&roomId=%s&sdkAppId=%s&userId=%s&userSig=%s";


    /**
     * Requires getRemoteRoomInfo() to be non-null, because it is dereferenced for the room id,
     * user id and user sig; the prompt is inserted as the request returns it.
     */
    public static String buildSyncCommentUrl(SignatureAndCommentDTO request) {
        return appendSignUi(String.format(Locale.getDefault(),
                YIGAO_SYNC_COMMENT,
                request.getSignatureRiskPrompt(),
                MainApplication.getGlobalConfig().getIndependentDevelopmentCommentWordsNumberEachLine(),
                request.getRemoteRoomInfo().getRoomId(),
                sdkAppId,
                request.getRemoteRoomInfo().getUserId(),
                request.getRemoteRoomInfo().getUserSig()
        ));
    }


    /**
     * Has the same room requirements as the synchronized comment URL; orderId, config and
     * publicKey fill the first three slots in the same order as the local signing template.
     */
    public static String buildSyncSignUrl(SignatureAndCommentDTO request) {
        return appendSignUi(String.format(Locale.getDefault(),
                YIGAO_SYNC_SIGN,
                request.getOrderRecordId(),
                getConfig(request),
                getPublicKey(),
                request.getRemoteRoomInfo().getRoomId(),
                sdkAppId,
                request.getRemoteRoomInfo().getUserId(),
                request.getRemoteRoomInfo().getUserSig()
        ));
    }


    // 评论
    public static String buildCommentUrl(SignatureAndCommentDTO request) {
        // Encodes the prompt before formatting, and %d takes the configured words per line, so a
        // value of 12 yields lineCount=12.
        return appendSignUi(String.format(Locale.getDefault(),
                YIGAO_COMMENT_URL,
                URLEncoder.encode(request.getSignatureRiskPrompt()),
                MainApplication.getGlobalConfig().getIndependentDevelopmentCommentWordsNumberEachLine()));
    }


    // 签署
    public static String buildSignUrl(SignatureAndCommentDTO request) {
        return appendSignUi(String.format(Locale.getDefault(), YIGAO_SIGN_URL, request.getOrderRecordId(), getConfig(request), getPublicKey()));
    }

    /**
     * Produces the keyword-strategy JSON the signing page reads and URL-encodes it into one query
     * value; any exception yields an empty string, which leaves config empty in the URL.
     */
    private static String getConfig(SignatureAndCommentDTO request) {
        try {
            JSONObject signature = new JSONObject();
            // 策略
            signature.put("type", "keyword");

            // 关键字定位规则
            JSONObject rulePointData = new JSONObject();
            // Users with role 2 are anchored at one keyword and every other role at the other, so
            // each party signs at its own spot.
            rulePointData.put("keyword", request.getUserRole() == 2 ? "bbbb1" : "aaaa1");
            JSONObject keywordParamEntity = new JSONObject();
            // The fixed offset from the keyword match is x of 1 and y of -3.
            keywordParamEntity.put("x", 1);
            keywordParamEntity.put("y", -3);
            rulePointData.put("offset", keywordParamEntity);
            signature.put("rule", rulePointData);

            // 签署人
            JSONObject signer = new JSONObject();
            signer.put("username", request.getFullName());
            signer.put("cardnumber", request.getIdCardNum());
            signer.put("type", buildIdCardType(request.getIdCardType()));
            signature.put("signer", signer);


            // 签名大小
            signature.put("sign_width", 100);
            signature.put("sign_height", 100);


            return URLEncoder.encode(signature.toString());
        } catch (Exception e) {
            return "";
        }
    }

    private static String getBaseUrl() {

        if (EnvironmentHelper.isOnline()) {
            return "https://signature.example/sign/";
        } else {
            return "https://signature-staging.example/sign/";
        }
    }

    public static String getPublicKey() {
        return URLEncoder.encode(YIGAO_PUBLIC_KEY);
    }

    private static String buildIdCardType(int idCardType) {
        // 易高的证件类型
        // enum:1:身份证;2:军官证;3:港澳通行证;4:台湾通行证;5:护照;6:户口簿;7:香港身份证明编号;8:澳门身份证明编号;9:台湾身份证明编号;10港澳居住证;11海外中文护照
        int type = 7;
        // Unlisted codes keep the default 7: for example 0 maps to "1", 10 to "3" and 7 to "5",
        // while 3 falls through and returns "7".
        switch (idCardType) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 4;
                break;
            case 2:
                type = 2;
                break;
            case 10:
                type = 3;
                break;
            case 4:
                type = 6;
                break;
            case 7:
                type = 5;
                break;
            default:
                break;
        }
        return String.valueOf(type);
    }

    /**
     * The templates already contain a query string, so the color parameters are joined with &.
     */
    private static String appendSignUi(String url) {
        return appendSignUi("&", url);
    }

    private static String appendSignUi(String p, String url) {
        // Any # in the configured main color becomes %23, the same encoded form colorToStr
        // produces, so it stays inside the query value.
        String mainColor = ConfigDataHelper.getInstance().getMainColors().replace("#", "%23");
        String lightColor = colorToStr(R.color.color_sign_light);
        String color = colorToStr(com.galravo.ai.R.color.white);
        String bgColor = colorToStr(R.color.view_color_f6);
        String cancel = colorToStr(com.galravo.ai.R.color.white);
        String param = String.format(
                Locale.getDefault()
                , "mainColor=%s&lightColor=%s&color=%s&bgColor=%s&borderColor=%s",
                mainColor,
                lightColor,
                color,
                bgColor,
                cancel);
        return url + p + param;
    }

    private static String colorToStr(@ColorRes int colorId) {
        return colorToStr(MainApplication.getInstance(), colorId);
    }

    private static String colorToStr(Context cxt, @ColorRes int colorId) {
        // Masks off the alpha byte and prints six lowercase hex digits, so an ARGB int of
        // 0xFF336699 becomes %23336699.
        return URLEncoder.encode("#") + String.format("%06x", ContextCompat.getColor(cxt, colorId)
                & 0x00ffffff);
    }


    /**
     * The instance fields base64 and data are plain holders; none of the static URL builders read
     * or write them.
     */
    public String getBase64() {
        return base64;
    }

    public String getData() {
        return data;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setData(String data) {
        this.data = data;
    }
}
