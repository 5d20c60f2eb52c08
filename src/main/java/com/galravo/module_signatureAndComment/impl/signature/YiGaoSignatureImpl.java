/*
 * Builds a signing URL from the DTO, stores it as the DTO's destination URL, and then opens the
 * third-party web view activity with that DTO.
 */
package com.galravo.module_signatureAndComment.impl.signature;

import android.content.Context;

import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_signatureAndComment.bean.YiGaoSignatureBean;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.service.SignatureFoundationFunctionService;

/**
 * descriptions:第三方网页签字（先生成签字链接）
 */

public class YiGaoSignatureImpl implements SignatureFoundationFunctionService {

    private final Context context;

    public YiGaoSignatureImpl(Context context) {
        this.context = context;
    }

    @Override
    public void sign(SignatureAndCommentDTO signatureAndCommentDTO) {
        // The URL must be set before the activity starts, because the activity receives this same
        // DTO object.
        signatureAndCommentDTO.setDestinationUrl(YiGaoSignatureBean.buildSignUrl(signatureAndCommentDTO));
        doActionThirdPart(context, signatureAndCommentDTO);
    }


    private void doActionThirdPart(Context context, SignatureAndCommentDTO dto) {
        ThirdPartWebViewShowSignatureAndCommentActivity.doStartActivity(context,dto);
    }

}
