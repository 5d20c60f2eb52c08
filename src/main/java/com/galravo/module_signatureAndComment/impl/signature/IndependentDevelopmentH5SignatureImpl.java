/*
 * Opens the in-house H5 page for the signing step. It hands the inherited
 * openIndependentDevelopmentH5 the context captured at construction together with the DTO's
 * signature prompt, and all page handling happens inside that base method.
 */
package com.galravo.module_signatureAndComment.impl.signature;

import android.content.Context;

import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.impl.base.SignatureAndCommentBaseImpl;
import com.galravo.module_signatureAndComment.service.SignatureFoundationFunctionService;

/**
 * 描述：自研H5签字业务实现类：带上签名提示打开自研H5页（见 openIndependentDevelopmentH5）。
 */
public class IndependentDevelopmentH5SignatureImpl extends SignatureAndCommentBaseImpl implements SignatureFoundationFunctionService {

    private final Context context;

    public IndependentDevelopmentH5SignatureImpl(Context context) {
        this.context = context;
    }

    @Override
    public void sign(SignatureAndCommentDTO dto) {
        // Uses the signature prompt, not the risk prompt used by the transcription implementation,
        // and passes false, 1 and a signing failure message text.
        openIndependentDevelopmentH5(context, dto, dto.getSignaturePrompt(), false, 1, "签字失败，原因：");
    }
}
