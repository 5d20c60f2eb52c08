/*
 * Opens the in-house H5 page for the transcription step. It hands the inherited
 * openIndependentDevelopmentH5 the context captured at construction together with the DTO's risk
 * prompt, and all page handling happens inside that base method.
 */
package com.galravo.module_signatureAndComment.impl.comment;

import android.content.Context;

import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.impl.base.SignatureAndCommentBaseImpl;
import com.galravo.module_signatureAndComment.service.CommentFoundationFunctionService;

/**
 * 描述：自研H5抄录业务实现类：以抄录场景带上风险提示语打开自研H5页（见 openIndependentDevelopmentH5）。
 */
public class IndependentDevelopmentH5CommentImpl extends SignatureAndCommentBaseImpl implements CommentFoundationFunctionService {

    private final Context context;

    public IndependentDevelopmentH5CommentImpl(Context context) {
        this.context = context;
    }

    @Override
    public void copy(SignatureAndCommentDTO dto) {
        // Differs from the signing implementation only in the prompt taken from the DTO, the
        // boolean, the number and the message text. How those values are used is decided in
        // openIndependentDevelopmentH5.
        openIndependentDevelopmentH5(context, dto, dto.getSignatureRiskPrompt(), true, 2, "抄录风险提示语失败，原因：");
    }
}
