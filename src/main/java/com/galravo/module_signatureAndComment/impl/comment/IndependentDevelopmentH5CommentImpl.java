package com.galravo.module_signatureAndComment.impl.comment;

import android.content.Context;

import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.helper.GetSignHelper;
import com.galravo.module_signatureAndComment.impl.base.SignCommentSyncImpl;
import com.galravo.module_signatureAndComment.impl.base.SignatureAndCommentBaseImpl;
import com.galravo.module_signatureAndComment.listener.IGetSignListener;
import com.galravo.module_signatureAndComment.service.CommentFoundationFunctionService;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：自研H5抄录业务实现类。先向服务端取签字页地址(signature/getSign)，再以抄录场景(situCopy)带上风险提示语打开网页，
 * 每行字数取配置；结果由网页通过 messageHandlers 回传给 ThirdPartWebViewShowSignatureAndCommentActivity 上传并广播。
 */
public class IndependentDevelopmentH5CommentImpl extends SignatureAndCommentBaseImpl implements CommentFoundationFunctionService {

    private final Context context;

    public IndependentDevelopmentH5CommentImpl(Context context) {
        this.context = context;
    }

    @Override
    public void copy(SignatureAndCommentDTO dto) {
        GetSignHelper.config(context).addListener(new IGetSignListener() {
            @Override
            public void onSuccess(String url, String ocrUrl) {
                SignCommentSyncImpl.SignCommentBuilder builder = new SignCommentSyncImpl.SignCommentBuilder(String.valueOf(dto.getOrderRecordId()));
                Map<String, String> otherMap = new HashMap<>();
                otherMap.put("content", dto.getSignatureRiskPrompt());
                builder.setScene("situCopy").setCopy();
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
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "抄录风险提示语失败，原因：" + msg)
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                        .putExtra("IDENTIFY_NUMBER", dto.getIdentifyNumber());
                sendBroadcast();
            }

            @Override
            public void onStart() {
            }
        }).getSign(String.valueOf(dto.getOrderRecordId()));
    }
}
