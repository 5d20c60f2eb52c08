/*
 * Signs by opening the third-party web view activity with the stored context, handing it the DTO
 * unchanged.
 */
package com.galravo.module_signatureAndComment.impl.signature;

import android.content.Context;

import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.service.SignatureFoundationFunctionService;

/**
 * descriptions:第三方网页签字
 */

public class SinosigSignatureImpl implements SignatureFoundationFunctionService {

    private final Context context;

    public SinosigSignatureImpl(Context context) {
        this.context = context;
    }

    @Override
    public void sign(SignatureAndCommentDTO signatureAndCommentDTO) {
        doActionThirdPart(context,signatureAndCommentDTO);
    }


    /**
     * Takes the context as a parameter, although sign always passes the instance's own context.
     */
    private void doActionThirdPart(Context context, SignatureAndCommentDTO dto) {
        ThirdPartWebViewShowSignatureAndCommentActivity.doStartActivity(context,dto);
    }
}
