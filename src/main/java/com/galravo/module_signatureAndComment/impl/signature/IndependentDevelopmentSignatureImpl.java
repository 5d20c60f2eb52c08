/*
 * Leaves the whole signing flow to SignatureIndependentDevelopmentActivity: sign starts it with
 * the stored context and the dto unchanged, and this class sets no callbacks and sends no
 * broadcasts.
 */
package com.galravo.module_signatureAndComment.impl.signature;

import android.content.Context;

import com.galravo.module_signatureAndComment.activity.SignatureIndependentDevelopmentActivity;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.service.SignatureFoundationFunctionService;

/**
 * 描述：自研签字业务实现类
 */
public class IndependentDevelopmentSignatureImpl implements SignatureFoundationFunctionService {

    /**
     * Held only to start that screen.
     */
    private final Context context;

    public IndependentDevelopmentSignatureImpl(Context context) {
        this.context = context;
    }

    @Override
    public void sign(SignatureAndCommentDTO dto) {
        SignatureIndependentDevelopmentActivity.doStartActivity(context, dto);
    }
}
