/*
 * Changes the base flow so the H5 signing page is built from service-supplied addresses. initSign
 * asks GetSignHelper for a sign base URL and an OCR URL and keeps them in two fields when the
 * request succeeds. buildSignCommentUrl later reads both fields: the sign URL becomes the
 * builder's base, and the OCR URL goes into a JSON config parameter. That means initSign has to
 * run, and its success callback has to fire, before any URL is built. startSignComment also adds a
 * role check before the copy path.
 */
package com.galravo.module_signatureAndComment.core;

import androidx.annotation.NonNull;

import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_recording.module_remote.helper.InitSignHelper;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.helper.GetSignHelper;
import com.galravo.module_signatureAndComment.impl.base.SignCommentSyncImpl;
import com.galravo.module_signatureAndComment.listener.IGetSignListener;

import norvaren.BaseListenerDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class SignCommentControl extends SignCommentBaseControl {
    // OCR服务基地址
    private String mOcrUrl;
    // H5签署的地址
    private String mSignUrl;

    private List<String> relationList = new ArrayList<>();

    public SignCommentControl(NorvaRenActivity activity, boolean remoteMode) {
        super(activity, remoteMode);
    }

    private void getBaseUrl(String orderRecordId) {
        // The two URL fields are written only inside onSuccess; until it runs they stay null, and
        // a failure leaves them unchanged while the error goes to BaseListenerDispatcher.
        GetSignHelper.config(activity).addListener(new IGetSignListener() {
            @Override
            public void onSuccess(String signUrl, String ocrUrl) {
                mSignUrl = signUrl;
                mOcrUrl = ocrUrl;
            }

            @Override
            public void onFailure(long code, String message) {
                BaseListenerDispatcher.notifyEvent(this, code, message);
            }

            @Override
            public void onStart() {
                BaseListenerDispatcher.notifyStart(this);
            }
        }).getSign(orderRecordId);
    }

    /**
     * signOcrType picks the values: 1 uses the customer name as username, 2 sends an empty ocrUrl
     * with the full name, and any other value sends mOcrUrl with the full name. maxTimes is always
     * 10, and a JSONException only gets logged, so whatever was already put is still returned.
     */
    private String getSunlifeConfigJson(SignatureAndCommentDTO signAndCommentDTO) {
        String uniqueKey = signAndCommentDTO.getFullName();
        String uniqueUrl = mOcrUrl;
        int signOcrType = signAndCommentDTO.getSignOcrType();
        if (signOcrType == 1) {
            uniqueKey = signAndCommentDTO.getCustomerName();
        } else if (signOcrType == 2) {
            uniqueUrl = "";
        }
        JSONObject configJo = new JSONObject();
        try {
            configJo.put("ocrUrl", uniqueUrl);
            configJo.put("username", uniqueKey);
            configJo.put("maxTimes", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return configJo.toString();
    }

    @Override
    protected String buildSignCommentUrl(@NonNull SignatureAndCommentDTO signatureAndCommentDTO, boolean isRemote) {
        SignCommentSyncImpl.SignCommentBuilder builder = new SignCommentSyncImpl.SignCommentBuilder(String.valueOf(signatureAndCommentDTO.getOrderRecordId()));
        Map<String, String> otherMap = new HashMap<>(); // 用于设置web页面中的js方法的参数
        // The builder URL-encodes config and content when it builds the URL.
        otherMap.put("config", getSunlifeConfigJson(signatureAndCommentDTO));
        // Type 1 uses scene "cfcaSign". Any other type becomes copy mode with scene "cfcaCopy" and
        // font size 75; the config parameter is added in both cases.
        if (signatureAndCommentDTO.getSignatureType() == 1) {
            builder.setScene("cfcaSign");
            otherMap.put("content", signatureAndCommentDTO.getSignaturePrompt());
        } else {
            otherMap.put("content", signatureAndCommentDTO.getSignatureRiskPrompt());
            builder.setScene("cfcaCopy");
            builder.setFontSize(75);
            builder.setCopy();
        }
        if (isRemote) { // 远程录制
            builder.setRemote(signatureAndCommentDTO.getRemoteRoomInfo());
        }
        // mSignUrl comes from the service response in getBaseUrl, so this is null if that request
        // has not succeeded yet.
        builder.setBaseUrl(mSignUrl);
        builder.builderOther(otherMap);
        return builder.buildUrl();
    }

    @Override
    public void initSign(Order order, Video video, InitSignHelper initSignHelper) {
        super.initSign(order, video, initSignHelper);
        // The base initSign runs first, and then the URL request starts for the same order record
        // id.
        getBaseUrl(String.valueOf(order.getOrderRecordId()));
    }

    @Override
    public void startSignComment(@NonNull SignatureAndCommentDTO signatureAndCommentDTO) {
        // 复述只允许 userRole 为 2 的角色，否则提示配置错误
        if (signatureAndCommentDTO.getSignatureType() == 2 && signatureAndCommentDTO.getUserRole() != 2) {
            activity.showAlertDialog("话术配置错误，请重新配置。");
            return;
        }
        // Only signatureType 2 is checked; any other value other than 1 passes and still takes the
        // copy branch of buildSignCommentUrl.
        super.startSignComment(signatureAndCommentDTO);
    }
}
