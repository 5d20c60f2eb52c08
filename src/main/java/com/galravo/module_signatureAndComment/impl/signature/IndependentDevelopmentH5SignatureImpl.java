package com.galravo.module_signatureAndComment.impl.signature;

import android.content.Context;

import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.helper.GetSignHelper;
import com.galravo.module_signatureAndComment.impl.base.SignCommentSyncImpl;
import com.galravo.module_signatureAndComment.impl.base.SignatureAndCommentBaseImpl;
import com.galravo.module_signatureAndComment.listener.IGetSignListener;
import com.galravo.module_signatureAndComment.service.SignatureFoundationFunctionService;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：自研H5签字业务实现类。先向服务端取签字页地址(signature/getSign)，再带上签名提示打开网页签字，
 * 结果由网页通过 messageHandlers 回传给 ThirdPartWebViewShowSignatureAndCommentActivity 上传并广播。
 */
public class IndependentDevelopmentH5SignatureImpl extends SignatureAndCommentBaseImpl implements SignatureFoundationFunctionService {

    private final Context context;

    public IndependentDevelopmentH5SignatureImpl(Context context) {
        this.context = context;
    }

    @Override
    public void sign(SignatureAndCommentDTO dto) {
        GetSignHelper.config(context).addListener(new IGetSignListener() {
            @Override
            public void onSuccess(String url, String ocrUrl) {
                SignCommentSyncImpl.SignCommentBuilder builder = new SignCommentSyncImpl.SignCommentBuilder(String.valueOf(dto.getOrderRecordId()));
                Map<String, String> otherMap = new HashMap<>();
                otherMap.put("content", dto.getSignaturePrompt());
                if (!dto.isLocal()) {
                    builder.setRemote(dto.getRemoteRoomInfo());
                }
                builder.setBaseUrl(url);
                builder.builderOther(otherMap);
                dto.setDestinationUrl(builder.buildUrl());
                ThirdPartWebViewShowSignatureAndCommentActivity.doStartActivity(context, dto);
            }

            @Override
            public void onFailure(long code, String msg) {
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字失败，原因：" + msg)
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                        .putExtra("IDENTIFY_NUMBER", dto.getIdentifyNumber());
                sendBroadcast();
            }

            @Override
            public void onStart() {
            }
        }).getSign(String.valueOf(dto.getOrderRecordId()));
    }
}
